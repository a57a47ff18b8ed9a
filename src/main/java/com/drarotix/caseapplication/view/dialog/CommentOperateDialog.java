/*
 * Bottom sheet with two text actions for a comment. setIsDel sets the first action's label to one
 * of two fixed words, and a tap on that action hands the label to a CallBack<String>. A tap on
 * either action closes the sheet, but only tvOne triggers the callback, so the caller tells the
 * two meanings apart by the label text it receives.
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.CallBack;

public class CommentOperateDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView tvOne;
    private TextView tvTwo;

    private CallBack<String> callBack;

    public void setCallBack(CallBack<String> callBack) {
        this.callBack = callBack;
    }

    public CommentOperateDialog(Context context) {
        super(context, R.style.BottomDialog);
        init(context);
    }

    public CommentOperateDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected CommentOperateDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_operate);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        tvOne = findViewById(R.id.tvOne);
        tvTwo = findViewById(R.id.tvTwo);
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
    }

    /**
     * isDel of 1 picks the first label, and any other value picks the second. Nothing happens
     * until onCreate has bound tvOne, so call this after show().
     */
    public void setIsDel(int isDel) {
        if (tvOne != null) {
            tvOne.setText(isDel == 1 ? "删除" : "举报");
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing first does not clear tvOne's text, so the label is still readable for the
        // callback below.
        dismiss();
        if (v.getId() == R.id.tvOne) {
            if (callBack != null) {
                callBack.callBack(tvOne.getText().toString());
            }
        }
    }
}
