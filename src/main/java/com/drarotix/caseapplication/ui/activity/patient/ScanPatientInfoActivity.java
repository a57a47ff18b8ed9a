/*
 * Shows the details of the single patient named by the PATIENT_ID extra. init sets the click
 * handlers and starts getPatientInfo. Its callback stores the response in data, loads the avatar
 * as a circle with a grey placeholder, and fills in the name, gender, birthday, phone, creation
 * time and remarks. Tapping the background hides the keyboard, and the back icon closes the
 * screen.
 */
package com.drarotix.caseapplication.ui.activity.patient;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.req.SickInfoReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.SickInfoForModify;
import com.drarotix.caseapplication.net.API;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.datepicker.TimePickerView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanPatientInfoActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.etName)
    TextView etName;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.etPhone)
    TextView etPhone;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvCreateTime)
    EditText tvCreateTime;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    private String patientId;
    /**
     * Holds the last successful response; it stays null until the request returns a body with
     * data.
     */
    private SickInfoForModify data;

    private LocalMedia avatarMedia;
    private String path;
    private TimePickerView pvTime;
    private int clickId;


    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_scan;
    }

    @Override
    protected void init() {
        rlRoot.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        patientId = getIntent().getStringExtra("PATIENT_ID");


        getPatientInfo();
    }

    private void getPatientInfo() {
        SickInfoReq req = new SickInfoReq();
        req.setUserCaseCode(patientId);
        API api = RetrofitUtil.getInstance().initRetrofit();
        // Only this request fills the screen; until it returns, every field shows its layout
        // default.
        api.getSickInfo(req).enqueue(new Callback<BaseRespones<SickInfoForModify>>() {
            @Override
            public void onResponse(Call<BaseRespones<SickInfoForModify>> call, Response<BaseRespones<SickInfoForModify>> response) {
                if (null != response.body() && "0000".equals(response.body().getCode())) {
                    data = response.body().getData();
                    if (null != data) {
                        // DiskCacheStrategy.ALL stores both the original and the transformed image
                        // on disk, so reopening the screen avoids a new download.
                        Glide.with((Context) mContext)
                                .load(data.getHead())
                                .apply(new RequestOptions().circleCrop().placeholder(R.color.color_D8D8D8).diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(ivAvatar);

                        etName.setText(data.getName());
                        // A gender of 1 is shown as male (男), and every other value as female (女).
                        tvGender.setText(data.getGender() == 1 ? "男" : "女");
                        tvBirthday.setText(StringUtils.isEmpty(data.getBirthday()) ? "" : data.getBirthday());
                        etPhone.setText(data.getMobile());

                        // An empty creation time is shown as blank text.
                        tvCreateTime.setText(!StringUtils.isEmpty(data.getCreateTime()) ? data.getCreateTime() : "");

                        // Each remark is written on its own line with a trailing newline; for
                        // example, ["a","b"] becomes "a\nb\n". A null or empty list leaves the
                        // field as it was.
                        List<String> remarks = data.getRemarks();
                        StringBuffer sb = new StringBuffer();
                        if (null != remarks && remarks.size() > 0) {
                            for (int i = 0; i < remarks.size(); i++) {
                                sb.append(remarks.get(i));
                                sb.append("\n");
                            }

                            etRemark.setText(sb.toString());
                        }

                    }
                } else {
                    // Falls back to a generic retry message when there is no body or no server
                    // message.
                    Toast.makeText(mContext, null == response.body() || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" :
                            response.body().getMsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<BaseRespones<SickInfoForModify>> call, Throwable t) {
                // A network failure shows the same fallback message and leaves every field
                // unchanged.
                Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }





    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rlRoot:
                // Tapping outside the inputs hides the soft keyboard.
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.ivBack:  //返回
                finish();
                break;
        }
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }
}
