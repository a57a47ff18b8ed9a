/*
 * Bottom sheet with a toggle action, a delete action and a cancel action, cancelable by touching
 * outside. The toggle row's text depends on status: 0 shows make_secret_project, and any other
 * value shows cancel_secret_project. Toggle and delete taps go to the
 * DialogInterface.OnClickListener with the view id as which and leave the dialog open. Cancel just
 * dismisses.
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.ScreenUtils;

public class BottomSecretDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvCancel;
    private TextView tvDelete;
    private TextView tvState;

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // tvState is found only in onCreate, so call setStatus after the dialog is shown. For
        // example, status 1 shows the cancel_secret_project text.
        tvState.setText(mContext.getString(status == 0 ? R.string.make_secret_project : R.string.cancel_secret_project));
    }

    public DialogInterface.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private DialogInterface.OnClickListener onClickListener;

    public BottomSecretDialog(Context context) {
        super(context, R.style.BottomDialog);
        init(context);
    }

    public BottomSecretDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected BottomSecretDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bottom_secret);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(params);

        tvState = findViewById(R.id.tvState);
        tvCancel = findViewById(R.id.tvCancel);
        tvDelete = findViewById(R.id.tvDelete);

        tvState.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvState:
                if (onClickListener != null) {
                    // Nothing dismisses here; the listener decides whether and when the sheet
                    // closes.
                    onClickListener.onClick(this, v.getId());
                }
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvDelete:
                // Same rule as the toggle row; the listener tells the two apart by R.id.tvDelete
                // versus R.id.tvState.
                if (onClickListener != null) {
                    onClickListener.onClick(this, v.getId());
                }
                break;
        }
    }
}
