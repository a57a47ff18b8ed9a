/*
 * Ends the user's session as soon as it starts, then tells the user why. init clears the saved
 * TOKEN, resets the UserInfo singleton's profile fields, logs out of the XiaoEWeb SDK and shows an
 * AlertPopDialog whose message is the DATA extra. The dialog's listener sets MyApplication's
 * go-next flag back to true in both cases. It then either exits the app or closes MainActivity and
 * this screen and opens LauchRebuildActivity.
 */
package com.drarotix.caseapplication.ui.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.drarotix.caseapplication.MyApplication;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.dialog.AlertPopDialog;
import com.xiaoe.shop.webcore.core.XiaoEWeb;

public class ForceLogoutActivity extends BaseActivity {
    private AlertPopDialog popDialog;

    @Override
    protected void init() {

        // Null when the starter put no DATA extra.
        String data = getIntent().getStringExtra("DATA");
        //清除缓存
        if(!StringUtils.isEmpty(SPUtils.getInstance().getString("TOKEN"))){
            SPUtils.getInstance().put("TOKEN","");
        }

        UserInfo.getInstance().setProfessionalName("");
        UserInfo.getInstance().setOrganizationName("");
        UserInfo.getInstance().setAuthStatus(-1);
        UserInfo.getInstance().setDoctorName("");
        UserInfo.getInstance().setHeadPortrait("");
        UserInfo.getInstance().setNeedChange("");

        // The application context is passed so the SDK call does not depend on this activity's
        // lifetime.
        XiaoEWeb.userLogout(mContext.getApplicationContext());

        if (popDialog == null) {
            popDialog = new AlertPopDialog(mContext);
        }
        if (popDialog != null && !popDialog.isShowing()) {
            popDialog.show();
        }
        popDialog.setTvMessage(data);
        popDialog.setTvLeft("");
        popDialog.setTvRight("确定");
        popDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is compared with R.id.tvLeft. That value exits the app, and any other
                // value takes the re-login path.
                if (which == R.id.tvLeft) {
                    // Setting the flag before leaving lets a later isCanGoNext check in
                    // EntranceActivity, within this process, proceed to the remote login.
                    MyApplication.getInstance().setCanGoNext(true);
                    MyApplication.getInstance().exit();
                } else {
                    finish();
                    MyApplication.getInstance().setCanGoNext(true);
                    Intent intent = new Intent(mContext, LauchRebuildActivity.class);
                    // MainActivity is finished when MyApplication still holds one, so the login
                    // screen does not open on top of the old main screen.
                    if (MyApplication.getInstance().getMainActivity() != null){
                        MyApplication.getInstance().getMainActivity().finish();
                    }
                    openActivity(intent);
                }

            }
        });
    }


    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_force_logout;
    }

    @Override
    protected void onViewClick(View view) {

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
