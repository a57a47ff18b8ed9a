/*
 * Edits one block of text for a calling screen. The FROM extra names the caller's input field by
 * view id, and DATA carries its current text. Save returns FROM and the trimmed text under result
 * code 10017, so the caller can route the text back to the right field. Back closes with no
 * result.
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;

/**
 * 编辑一段文字：FROM 为来源输入框的 id，保存时连同 DATA 以 10017 返回
 */
public class EditInputActivity extends BaseActivity {
    private EditText etInput;
    private int from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_input;
    }

    @Override
    protected void init() {
        // FROM defaults to -1 when absent, which still shows the second title, since only
        // R.id.etDuties selects the first.
        from = getIntent().getIntExtra("FROM", -1);
        ((TextView) findViewById(R.id.tvTitle)).setText(from == R.id.etDuties ? "学术任职" : "医生简介");
        etInput = findViewById(R.id.etInput);
        String data = getIntent().getStringExtra("DATA");
        if (data != null) {
            etInput.setText(data);
            // Moving the cursor to the end lets typing continue after the existing text.
            etInput.setSelection(data.length());
        }
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSave:
                Intent intent = new Intent();
                intent.putExtra("FROM", from);
                intent.putExtra("DATA", etInput.getText().toString().trim());
                setResult(10017, intent);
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
