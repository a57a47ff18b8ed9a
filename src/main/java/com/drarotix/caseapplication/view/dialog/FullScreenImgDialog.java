/*
 * Shows an image in a non-cancelable dialog anchored to the top of the window. Taps on the image
 * are forwarded to a DialogInterface.OnClickListener supplied by the caller. Back presses and
 * outside touches do not close it, so within this class the only way to end the dialog is for that
 * listener to close it.
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.ScreenUtils;

public class FullScreenImgDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ImageView ivImg;
    private DialogInterface.OnClickListener onClickListener;

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public FullScreenImgDialog(@NonNull Context context) {
        super(context, R.style.calendar_dialog);
        mContext = context;
        init();
    }

    private void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_screen);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is the display height minus 50 dp, converted to pixels by ScreenUtils.dip2px,
        // and the width fills the parent.
        layoutParams.height = mContext.getResources().getDisplayMetrics().heightPixels - ScreenUtils.dip2px(mContext, 50);
        layoutParams.gravity = Gravity.TOP;
        getWindow().setAttributes(layoutParams);
        ivImg = findViewById(R.id.ivImg);
        ivImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivImg) {
            if (onClickListener != null) {
                // Passes the image's view id as the which argument so the listener can recognise
                // this tap.
                onClickListener.onClick(this, R.id.ivImg);
            }
        }
    }
}
