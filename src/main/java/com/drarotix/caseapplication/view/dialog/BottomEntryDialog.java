/*
 * Full-screen, non-cancelable entry panel with three publish icons and a close icon. Each publish
 * icon starts an activity for result with request code 1000 through the hosting MainActivity. The
 * dialog must therefore be built with a MainActivity context, or the cast throws
 * ClassCastException. Every click dismisses the panel, including close and unmatched ids.
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.activity.cases.CaseCreateActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.WriteActivity;

public class BottomEntryDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private ImageView ivClose;
    private ImageView ivPublishCase;
    private ImageView ivPublishRecord;
    private ImageView ivPublishArticle;

    public BottomEntryDialog(Context context) {
        super(context, R.style.BottomDialog);
        init(context);
    }

    public BottomEntryDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected BottomEntryDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_entrance);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);

        // Removes the window background drawable, so the full-screen window shows only what the
        // layout draws.
        this.getWindow().setBackgroundDrawable(null);

        ivClose = findViewById(R.id.ivClose);
        ivPublishArticle = findViewById(R.id.ivPublishArticle);
        ivPublishCase = findViewById(R.id.ivPublishCase);
        ivPublishRecord = findViewById(R.id.ivPublishRecord);
        ivClose.setOnClickListener(this);
        ivPublishArticle.setOnClickListener(this);
        ivPublishCase.setOnClickListener(this);
        ivPublishRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The article and case icons both open CaseCreateActivity with the same request code,
            // so a result handler cannot tell them apart by code.
            case R.id.ivPublishArticle:
                Intent caseCreateActivity = new Intent(mContext, CaseCreateActivity.class);
                ((MainActivity) mContext).startActivityForResult(caseCreateActivity, 1000);
                break;
            case R.id.ivPublishCase:
                Intent caseCreateActivity1 = new Intent(mContext, CaseCreateActivity.class);
                ((MainActivity) mContext).startActivityForResult(caseCreateActivity1, 1000);
                break;
            // All three launches share request code 1000, which comes back to MainActivity's
            // onActivityResult when the started activity finishes.
            case R.id.ivPublishRecord:
                Intent writeActivity = new Intent(mContext, WriteActivity.class);
                ((MainActivity) mContext).startActivityForResult(writeActivity, 1000);
                break;
            default:
                break;
        }
        // Runs after the switch, so the panel closes on any click, including ivClose.
        dismiss();
    }
}
