/*
 * Shows one image loaded from an intent URL and offers, from a bottom picker, to delete it or
 * change its stick state on the server. init reads the "URL" and "FROM" extras into fields that
 * both the picker and modify rely on. The picker callback passes the chosen index to modify, which
 * builds an HonorImgReq and sends it through the Retrofit API. On a "0000" response code, modify
 * sets result code 10017 and closes the activity.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.req.HonorImgReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.net.API;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBack;
import com.drarotix.caseapplication.view.dialog.BottomPickerDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocIpImgActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSubmit)
    ImageView ivSubmit;
    @BindView(R.id.ivMain)
    ImageView ivMain;
    /**
     * Taken from the "URL" extra. It is both the displayed image and the picture field of every
     * request.
     */
    private String url;
    BottomPickerDialog pickerDialog;
    /**
     * Read from the "FROM" extra, defaulting to 0. It picks the second picker label and the
     * stickType values sent in modify.
     */
    private int from;

    @Override
    protected void init() {
        ivSubmit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        url = getIntent().getStringExtra("URL");
        from = getIntent().getIntExtra("FROM", 0);
        Glide.with(mContext).load(url).into(ivMain);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSubmit:
                // The dialog is created once and reused, but its items and callback are replaced
                // on every tap.
                if (pickerDialog == null)
                    pickerDialog = new BottomPickerDialog(mContext);
                pickerDialog.show();
                List<String> pick = new ArrayList<>();
                pick.add(mContext.getString(R.string.delete));
                // Index 0 is always delete and index 1 the stick action. A from of 0 shows the
                // maketop label, and any other value shows the cancel label.
                pick.add(from == 0 ? mContext.getString(R.string.maketop) : mContext.getString(R.string.cancel_maketop));

                pickerDialog.setPickData(pick);
                pickerDialog.setCallBack(new CallBack<Integer>() {
                    @Override
                    public void callBack(Integer position) {
                        modify(position);
                        pickerDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * @param position 位置
     */
    private void modify(Integer position) {
        Call<BaseRespones> queryMine;
        API api = RetrofitUtil.getInstance().initRetrofit();
        HonorImgReq mReq = new HonorImgReq();
        mReq.setPicture(url);
        // For delete, stickType is "1" only when from is 1, otherwise "2".
        if (position == 0) {//删除
            mReq.setStickType(from == 1 ? "1" : "2");
            queryMine = api.delPicture(mReq);
        } else {//置顶
            // Any other index calls updStickStates, where stickType is "1" only when from is 0.
            // For example, with from 0, delete sends "2" and the stick call sends "1".
            mReq.setStickType(from == 0 ? "1" : "2");
            queryMine = api.updStickStates(mReq);
        }
        // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, where the Toast and finish calls belong.
        queryMine.enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                BaseRespones body = response.body();
                // Only a non-null body whose code equals "0000" counts as success. The server
                // message is shown when present, otherwise a fixed text.
                if (body != null && "0000".equals(body.getCode())) {
                    Toast.makeText(mContext, StringUtils.isEmpty(body.getMsg()) ? "操作成功" : body.getMsg(),
                            Toast.LENGTH_SHORT).show();
                    // Reports result code 10017 to the starting activity before closing.
                    setResult(10017);
                    finish();
                } else
                    Toast.makeText(mContext, body == null || StringUtils.isEmpty(body.getMsg()) ? "操作失败"
                                    : body.getMsg(),
                            Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                // Reached on network or conversion errors. The activity stays open so the user can
                // retry.
                Toast.makeText(mContext.getApplicationContext(), "操作失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doc_ip_img;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }


}
