/*
 * Shows a help menu with three entries. Each entry opens AdvertH5Activity with a page title under
 * the "ACTION" extra and a web page address under the "URL" extra. The back icon closes the
 * screen.
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.activity.AdvertH5Activity;
import com.drarotix.caseapplication.ui.base.BaseActivity;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlItemOne)
    RelativeLayout rlItemOne;
    @BindView(R.id.rlItemTwo)
    RelativeLayout rlItemTwo;
    @BindView(R.id.rlItemThree)
    RelativeLayout rlItemThree;

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    /**
     * No messages are used by this screen.
     */
    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        rlItemOne.setOnClickListener(this);
        rlItemTwo.setOnClickListener(this);
        rlItemThree.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    /**
     * The three entries differ only in their extras. The titles mean "How to register an account",
     * "How to change phone number" and "How to set a password", and each comes with a matching
     * help page address. AdvertH5Activity reads these values under the keys "ACTION" and "URL", so
     * the keys must stay as they are.
     */
    @Override
    protected void onViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlItemOne:
                intent = new Intent(mContext, AdvertH5Activity.class);
                intent.putExtra("ACTION", "如何注册账号");
                intent.putExtra("URL", "http://m.casehelp.example/agreement/help/register.html");
                startActivity(intent);
                break;
            case R.id.rlItemTwo:
                intent = new Intent(mContext, AdvertH5Activity.class);
                intent.putExtra("ACTION", "如何更换手机号");
                intent.putExtra("URL", "http://m.casehelp.example/agreement/help/phone.html");
                startActivity(intent);
                break;
            case R.id.rlItemThree:
                intent = new Intent(mContext, AdvertH5Activity.class);
                intent.putExtra("ACTION", "如何设置密码");
                intent.putExtra("URL", "http://m.casehelp.example/agreement/help/password.html");
                startActivity(intent);
                break;
        }
    }
}
