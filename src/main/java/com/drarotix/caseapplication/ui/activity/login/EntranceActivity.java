/*
 * Decides where the app goes at launch after a short pause. init posts a delayed message through
 * the base activity's handler. handlerMessage then reads stored preferences. On the first run it
 * opens GuideActivity. Without a saved TOKEN it opens LauchRebuildActivity. With a token and
 * MyApplication's go-next flag set, it calls a remote login whose result, success or failure, ends
 * in MainActivity. Each branch that navigates also finishes this activity.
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

public class EntranceActivity extends BaseActivity {

    @Override
    protected void init() {
        // 延迟0.5s跳转登录或者home
        mhandler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrance;
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {


        // IS_NEED_GUIDE defaults to true, so a fresh install with no stored value takes this
        // branch. The flag is written false before leaving.
        if (SPUtils.getInstance().getBoolean("IS_NEED_GUIDE", true)){
            /** 引导页出现一次 **/
            SPUtils.getInstance().put("IS_NEED_GUIDE", false);
            Intent intent = new Intent(this, GuideActivity.class);
            // GuideActivity checks for this exact FROM value to show the paged guide instead of
            // the tapped introduction images.
            intent.putExtra("FROM","IS_NEED_GUIDE");
            startActivity(intent);
            finish();
        }else {
            // A missing TOKEN reads as the empty default, so it is handled like the empty TOKEN
            // written by ForceLogoutActivity and sends the user to log in.
            if (StringUtils.isEmpty(SPUtils.getInstance().getString("TOKEN", ""))) {
                openActivity(LauchRebuildActivity.class);
                finish();
            } else if (MyApplication.getInstance().isCanGoNext()) {

                // 登录小鹅通
                getXiaoeLogin();
            }
        }



    }

    private void getXiaoeLogin() {
        RetrofitUtil.getInstance().initRetrofit().xiaoeLogin().enqueue(new Callback<BaseRespones<XiaoeLoginRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<XiaoeLoginRsp>> call, Response<BaseRespones<XiaoeLoginRsp>> response) {
                // Only a body with code "0000" counts as success. A null body, any other code,
                // null data or a network failure all leave TOKEN_KEY and TOKEN_VALUE stored as
                // empty strings.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    XiaoeLoginRsp data = response.body().getData();
                    if (data != null){
                        // Empty parts of the pair are stored as "", so every completed call
                        // overwrites both keys and no value from an earlier login remains.
                        SPUtils.getInstance().put("TOKEN_KEY",StringUtils.isEmpty(data.getTokenKey())?"":data.getTokenKey());
                        SPUtils.getInstance().put("TOKEN_VALUE",StringUtils.isEmpty(data.getTokenValue())?"":data.getTokenValue());
                    }else {
                        SPUtils.getInstance().put("TOKEN_KEY","");
                        SPUtils.getInstance().put("TOKEN_VALUE","");
                    }

                } else {
                    SPUtils.getInstance().put("TOKEN_KEY","");
                    SPUtils.getInstance().put("TOKEN_VALUE","");
                }
                // MainActivity opens whatever the login result was, so a failed login only leaves
                // the stored pair empty.
                openActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onFailure(Call<BaseRespones<XiaoeLoginRsp>> call, Throwable t) {
                SPUtils.getInstance().put("TOKEN_KEY","");
                SPUtils.getInstance().put("TOKEN_VALUE","");
                openActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }


}
