/*
 * Feedback screen built from R.layout.activity_feedback: init registers the activity itself as the
 * back button's click listener, and onViewClick finishes the activity when that button is the
 * clicked view.
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;

/**
 * 意见反馈：只有输入框，没有提交接口
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        // Only the back button is registered in init, so any other view reaching here is ignored.
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected boolean doubleClickQuit() {
        // Both flags return false for this screen, and handlerMessage has nothing to handle.
        return false;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }
}
