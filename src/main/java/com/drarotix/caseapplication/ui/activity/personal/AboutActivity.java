/*
 * Supplies the BaseActivity hooks for a screen that only shows R.layout.activity_about. Every
 * other hook is empty or returns false, so no events, messages, setup or clicks are handled here.
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void init() {

    }



    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }
}
