/*
 * Screen with a back button and a share button. Back finishes the activity, and share opens
 * DocInfoLongActivity.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;

public class DocIpActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    @Override
    protected void init() {
        // The activity itself is the listener for both buttons, and onViewClick branches on their
        // ids.
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                // Opens DocInfoLongActivity without any extras, and this activity stays on the
                // back stack.
                startActivity(new Intent(mContext, DocInfoLongActivity.class));
                break;
        }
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
        return R.layout.activity_doc_ip;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }
}
