/*
 * Lets the user type a note for one patient and send it to the server, either as a remark (type 0)
 * or as a return-visit record (any other type). init reads the intent extras and sets the title,
 * hint and length limit from the type. It also attaches a TextWatcher that keeps the counter label
 * and the outLimit flag in step with the text length. Tapping confirm runs submitInfo, which
 * checks the text again, builds an AddRemarkReq and picks one of two API calls by type. A "0000"
 * reply sets result 10017 and closes the screen; the 300/30 limits appear in both init and
 * submitInfo and must agree.
 */
package com.drarotix.caseapplication.ui.activity.patient;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.req.AddRemarkReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.net.API;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddRecordActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.etRemark)
    EditText etRemark;

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @BindView(R.id.tvLimit)
    TextView tvLimit;

    /**
     * Only 0 selects the remark title, hint, 300-character limit and addSickRemark; every other
     * value selects the return-visit texts, the 30-character limit and addReturnVisit.
     */
    private int type; // 0 顾客备注  1 回访
    /**
     * Sent as the request's userCaseCode; getStringExtra returns null when the caller did not put
     * "PATIENT_ID".
     */
    private String patientId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_record;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void init() {
        // A caller that passes no "type" extra gets the remark mode, because the default is 0.
        type = getIntent().getIntExtra("type",0);
        patientId = getIntent().getStringExtra("PATIENT_ID");

        tvTitle.setText(type == 0 ?
                mContext.getString(R.string.add_remarks) : mContext.getString(R.string.add_backvisit));

        etRemark.setHint(type == 0 ?
                mContext.getString(R.string.input_remarks_300) : mContext.getString(R.string.input_backvisit_30));

        // A local that is never reassigned, so the anonymous TextWatcher below can capture it.
        int limit = type == 0 ? 300 : 30;

        tvLimit.setText("0/"+limit);

        // Starting at false makes the first edit that goes over the limit show the warning and
        // toast.
        outLimit = false;

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Worked case with limit 30: the 31st character gives length 31 > 30, so the label
                // turns warning-coloured, shows the limit text and one toast appears. Further
                // characters only keep outLimit true, so the toast does not repeat. Deleting back
                // to 30 takes the else branch and shows "30/30".
                if(editable.length() > limit){
                    if (!outLimit){
                        tvLimit.setTextColor(ContextCompat.getColor(mContext,R.color.color_d000000));
                        tvLimit.setText("内容不得超过"+limit+"个字");
                        Toast.makeText(mContext, "内容不得超过" + limit + "个字", Toast.LENGTH_SHORT).show();
                    }
                    outLimit = true;
                }else {
                    // The colour is reset only on the way back under the limit, the one moment it
                    // can still be the warning colour.
                    if (outLimit){
                        tvLimit.setTextColor(ContextCompat.getColor(mContext,R.color.color_1B1B1B));
                    }
                    tvLimit.setText(editable.length() + "/" + limit);
                    outLimit = false;
                }
            }
        });

        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

    }

    /**
     * Read and written only by the watcher in init; true means the text was over the limit after
     * the last change.
     */
    private boolean outLimit;

    /**
     * Receives clicks from ivBack and tvConfirm, which init registers with this activity as their
     * listener.
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvConfirm:
                submitInfo();
                break;
        }
    }

    /**
     * The watcher only warns and does not cut the text, so the EditText can hold more than the
     * limit. This method checks again before any request is built.
     */
    private void submitInfo(){
        String content = etRemark.getText().toString();
        if (StringUtils.isEmpty(content)){
            Toast.makeText(mContext, "输入内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Same split as init: 0 checks against 300, any other type against 30, and the toast
        // reuses the hint string for that mode.
        if (type == 0){
            if (content.length() > 300){
                Toast.makeText(mContext,mContext.getString(R.string.input_remarks_300), Toast.LENGTH_SHORT).show();
                return;
            }
        }else{
            if (content.length() > 30){
                Toast.makeText(mContext,mContext.getString(R.string.input_backvisit_30), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        API api = RetrofitUtil.getInstance().initRetrofit();
        AddRemarkReq req = new AddRemarkReq();
        req.setUserCaseCode(patientId);
        req.setContent(content);

        Call<BaseRespones<Object>> call;
        // The same request object goes to either endpoint; only the API method differs by type.
        if (type == 0){
            call = api.addSickRemark(req);
        }else{
            call = api.addReturnVisit(req);
        }
        // Runs asynchronously. The screen stays open, with its text, until a reply arrives.
        call.enqueue(new Callback<BaseRespones<Object>>() {
            @Override
            public void onResponse(Call<BaseRespones<Object>> call, Response<BaseRespones<Object>> response) {
                // Only code "0000" takes the success branch. The success toast shows the server
                // message from the body, or "添加成功" when that is empty.
                if (response.body() == null){
                    // Retrofit gives a null body for non-2xx HTTP replies, so those end here. The
                    // text stays in place for another try.
                    Toast.makeText(mContext, "添加失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("0000".equals(response.body().getCode())){
                    // The application context is used here because finish() follows at once.
                    Toast.makeText(mContext.getApplicationContext(),
                            StringUtils.isEmpty(response.body().getMsg())? "添加成功" : response.body().getMsg(),
                            Toast.LENGTH_SHORT).show();
                    // Result code 10017 tells the calling screen a record was added; no data
                    // Intent is attached.
                    setResult(10017);
                    finish();
                }else{
                    // Any code other than "0000" keeps the screen open and shows the server
                    // message, or the generic failure text when that is empty.
                    Toast.makeText(mContext,
                            StringUtils.isEmpty(response.body().getMsg()) ?
                                    "添加失败，请重试" : response.body().getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<Object>> call, Throwable t) {
                // Network or conversion errors land here; nothing is reset, so the user can tap
                // confirm again.
                Toast.makeText(mContext.getApplicationContext(),"请求失败，请重试",Toast.LENGTH_SHORT).show();
            }


        });

    }
}
