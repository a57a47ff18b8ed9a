/*
 * Shows a bottom sheet, as wide as the screen, with three action rows and a cancel row. Any tap
 * dismisses it. For the three action rows, the tapped row's view id is then passed to `callBack`,
 * so a caller tells actions apart by comparing against `R.id.tvOne` to `tvThree`. Closing with
 * cancel, back or an outside touch reports nothing.
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.CallBack;

/**
 * Bottom sheet of a patient's actions: view, edit, delete. The tapped option's view id
 * (tvOne / tvTwo / tvThree) goes to the callback; every tap closes the sheet.
 */
public class BottomPatienInfoDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private CallBack<Integer> callBack;

    public void setCallBack(CallBack<Integer> callBack) {
        this.callBack = callBack;
    }

    public BottomPatienInfoDialog(Context context) {
        // The `BottomDialog` style supplies the sheet's look.
        super(context, R.style.BottomDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_patient_info);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Full screen width set after `setContentView`, since the window layout is only applied
        // once the content exists.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.tvOne).setOnClickListener(this);
        findViewById(R.id.tvTwo).setOnClickListener(this);
        findViewById(R.id.tvThree).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback, so the callback may open another dialog.
        dismiss();
        if (v.getId() != R.id.tvCancel && callBack != null) {
            callBack.callBack(v.getId());
        }
    }
}
