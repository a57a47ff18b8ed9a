/*
 * Calls the xiaoeLogin endpoint as soon as the screen starts and stores the returned key and value
 * in SPUtils under TOKEN_KEY and TOKEN_VALUE, or blanks them when the response is unusable.
 * Whatever the outcome, it then posts a message delayed by 200 ms. handlerMessage opens
 * MainActivity and finishes this screen only if MyApplication's isCanGoNext returns true at that
 * moment.
 */
package com.drarotix.caseapplication.ui.activity.login;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.drarotix.caseapplication.MyApplication;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.XiaoeLoginRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginSuccessAcitvity extends BaseActivity {

    /**
     * Ignores msg.what, and the only message this class posts is what 1 from getXiaoeLogin. If
     * isCanGoNext is false, nothing happens and the screen stays open, because nothing here posts
     * the message again.
     */
    @Override
    protected void handlerMessage(@NonNull Message msg) {
        if (MyApplication.getInstance().isCanGoNext()) {
            Intent intent = new Intent();
            intent.setClass(mContext, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void init() {
        getXiaoeLogin();
    }
    
    /**
     * Runs the request asynchronously. Both callbacks end by posting the same delayed message, so
     * navigation is attempted whether or not the call succeeded.
     */
    private void getXiaoeLogin() {
        RetrofitUtil
                .getInstance()
                .initRetrofit()
                .xiaoeLogin()
                .enqueue(new Callback<BaseRespones<XiaoeLoginRsp>>() {
                    @Override
                    public void onResponse(Call<BaseRespones<XiaoeLoginRsp>> call, Response<BaseRespones<XiaoeLoginRsp>> response) {
                        // Counts as success only for a non-null body with code "0000". Any other
                        // code, or a missing body, blanks both stored values.
                        if (response.body() != null && "0000".equals(response.body().getCode())) {
                            XiaoeLoginRsp data = response.body().getData();
                            if (data != null) {
                                // Null or empty fields are stored as empty strings, so after any
                                // response arrives both keys hold a string.
                                SPUtils.getInstance().put("TOKEN_KEY", StringUtils.isEmpty(data.getTokenKey()) ? "" : data.getTokenKey());
                                SPUtils.getInstance().put("TOKEN_VALUE", StringUtils.isEmpty(data.getTokenValue()) ? "" : data.getTokenValue());
                            } else {
                                SPUtils.getInstance().put("TOKEN_KEY", "");
                                SPUtils.getInstance().put("TOKEN_VALUE", "");
                            }
                        } else {
                            SPUtils.getInstance().put("TOKEN_KEY", "");
                            SPUtils.getInstance().put("TOKEN_VALUE", "");
                        }
                        // After the fixed 200 ms delay, handlerMessage decides whether to move on.
                        mhandler.sendEmptyMessageDelayed(1, 200);
                    }

                    @Override
                    public void onFailure(Call<BaseRespones<XiaoeLoginRsp>> call, Throwable t) {
                        // A network failure writes nothing, so values saved by an earlier run stay
                        // in SPUtils.
                        mhandler.sendEmptyMessageDelayed(1, 200);
                    }
                });
    }

    /**
     * Both flags return false for this screen; what they control is defined in BaseActivity.
     */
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
        return R.layout.activity_login_success_acitvity;
    }

}
