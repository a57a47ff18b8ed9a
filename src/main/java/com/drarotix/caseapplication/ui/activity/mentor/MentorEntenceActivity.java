/*
 * A static screen laid out from activity_mentor_entence. Its only behaviour is the back button:
 * init registers the click and onViewClick answers it by finishing the activity.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;

public class MentorEntenceActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;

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
        return R.layout.activity_mentor_entence;
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void onViewClick(View v) {
        // Any other clicked view is ignored.
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
