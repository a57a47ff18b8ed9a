/*
 * Bottom-anchored, screen-wide single-column picker built on a WheelView and cancelable by
 * touching outside. Callers fill it with setPickData, which resets the selection to index 0, and
 * can move the selection with setCurrentItem. On confirm, the chosen index goes through the
 * CallBack<Integer>. Both setters depend on wheelView, which exists only after onCreate, so they
 * take effect only once the dialog has been shown.
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.CallBack;
import com.drarotix.caseapplication.view.CallBackWithId;
import com.drarotix.caseapplication.view.datepicker.ArrayWheelAdapter;
import com.drarotix.caseapplication.view.datepicker.WheelView;

import java.util.List;

public class BottomPickerDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView tvCancel;
    private TextView tvConfirm;
    private WheelView wheelView;
    private CallBack<Integer> callBack;

    private CallBackWithId callBackWithId;


    public void setCallBackWithId(CallBackWithId callBackWithId) {
        this.callBackWithId = callBackWithId;
    }

    public BottomPickerDialog(Context context) {
        super(context, R.style.BottomDialog);
        init(context);
    }

    public BottomPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected BottomPickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.pickerview_single_options);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
        this.getWindow().setGravity(Gravity.BOTTOM);

        tvCancel = findViewById(R.id.btnCancel);
        tvConfirm = findViewById(R.id.btnSubmit);

        wheelView = (WheelView) findViewById(R.id.options);

        // Wheel styling: options mode, text size 18, monospace font, 1.6 line spacing and light
        // grey full-width dividers. It is not cyclic, so the list ends at its first and last
        // items.
        wheelView.setIsOptions(true);
        wheelView.setTextSize(18);
        wheelView.setTypeface(Typeface.MONOSPACE);
        wheelView.setLineSpacingMultiplier(1.6f);

        wheelView.setDividerColor(0xffD5D5D5);
        wheelView.setDividerType(WheelView.DividerType.FILL);

        wheelView.setCyclic(false);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                // Passes the wheel's current index, not its text; the caller maps it back into the
                // list it supplied.
                if (callBack != null) {
                    callBack.callBack(wheelView.getCurrentItem());
                }
                break;
            default:
                break;
        }
        // Every click ends here, so confirm also closes the dialog after reporting.
        dismiss();
    }

    public void setPickData(List<String> data) {
        if (wheelView != null) {
            // Example: ["A", "B", "C"] shows three rows with "A" selected; a later
            // setCurrentItem(2) selects "C".
            wheelView.setAdapter(new ArrayWheelAdapter<String>(data));
            wheelView.setCurrentItem(0);
        }

    }

    public void setCallBack(CallBack<Integer> callBack) {
        this.callBack = callBack;
    }

    public void setCurrentItem(int position) {
        if(wheelView!=null){
            wheelView.setCurrentItem(position);
        }
    }
}
