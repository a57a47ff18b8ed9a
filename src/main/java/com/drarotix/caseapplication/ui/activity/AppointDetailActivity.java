/*
 * Detail screen with a back arrow and a confirm button. Back closes it with no result. Confirm
 * sends back the POSITION extra it was opened with, under result code 10012, so the caller can
 * tell which list row was confirmed.
 */
package com.drarotix.caseapplication.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;

/**
 * 预约详情：确认后以 10012 返回列表中的 POSITION
 */
public class AppointDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_detail;
    }

    @Override
    protected void init() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvConfirm:
                Intent intent = new Intent();
                // If the caller passed no POSITION, -1 is sent back, which matches no list row.
                intent.putExtra("POSITION", getIntent().getIntExtra("POSITION", -1));
                setResult(10012, intent);
                finish();
                break;
        }
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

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
