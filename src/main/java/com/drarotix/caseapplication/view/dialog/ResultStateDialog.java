/*
 * Cancelable result dialog, 100 dp narrower than the screen, that shows a message and an icon the
 * caller sets after showing it. A tap on the content area closes it, as do back presses and
 * outside touches.
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.ScreenUtils;

public class ResultStateDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvResult;
    private ImageView ivResult;
    private LinearLayout llContent;

    public ResultStateDialog(@NonNull Context context) {
        super(context, R.style.calendar_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_result);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is the screen width minus 100 dp converted to pixels, and the height follows
        // the content.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 100);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        tvResult = findViewById(R.id.tvResultState);
        ivResult = findViewById(R.id.ivResultState);
        llContent = findViewById(R.id.llContent);
        llContent.setOnClickListener(this);
    }

    /**
     * Has no effect until onCreate binds the view, so call it after show().
     */
    public void setTvResult(String result) {
        if (tvResult != null) {
            tvResult.setText(result);
        }
    }

    /**
     * resId is a drawable resource id. Like setTvResult, the call is ignored until the view
     * exists.
     */
    public void setIvResult(int resId) {
        if (ivResult != null) {
            ivResult.setImageResource(resId);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
