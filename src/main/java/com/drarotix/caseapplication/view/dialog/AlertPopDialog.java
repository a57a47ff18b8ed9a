/*
 * Non-cancelable two-button alert whose title, message, button labels and button colors are set
 * through setters. Its width is the screen width minus 100dp. Each button passes its view id as
 * the which argument to the DialogInterface.OnClickListener and then dismisses. The setters
 * null-check their views, which are found in onCreate, so they only take effect once the dialog
 * has been shown.
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;

public class AlertPopDialog extends Dialog implements View.OnClickListener {


    TextView tvLeft;
    TextView tvRight;
    TextView tvMessage;
    TextView tvTitle;
    View viewLine;

    private Context mContext;

    /**
     * Receives the tapped button's view id, R.id.tvLeft or R.id.tvRight, as which.
     */
    private DialogInterface.OnClickListener onClickListener;

    public AlertPopDialog(@NonNull Context context) {
        super(context, R.style.calendar_dialog);
        this.mContext = context;
        init();
    }


    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 100);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);

        tvLeft = findViewById(R.id.tvLeft);
        tvRight = findViewById(R.id.tvRight);
        tvMessage = findViewById(R.id.tvMessage);
        tvTitle = findViewById(R.id.tvTitle);
        viewLine = findViewById(R.id.viewLine);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    public void setTvMessage(String tvMessage) {
        if (this.tvMessage != null) {
            this.tvMessage.setText(tvMessage);
        }
    }

    public void setTvTitle(String tvTitle) {
        if (this.tvTitle != null) {
            // An empty title hides the title view instead of showing blank text.
            if (StringUtils.isEmpty(tvTitle)) {
                this.tvTitle.setVisibility(View.GONE);
            } else {
                this.tvTitle.setText(tvTitle);
            }
        }
    }

    public void setTvLeft(String tvLeft) {
        if (this.tvLeft != null) {
            // An empty label hides this button and the shared divider viewLine; a non-empty label
            // shows both again.
            if (StringUtils.isEmpty(tvLeft)) {
                if (this.tvLeft.getVisibility() == View.VISIBLE) {
                    this.tvLeft.setVisibility(View.GONE);
                }
                // Both buttons share viewLine, so the last setter called decides it. For example,
                // setTvLeft("") followed by setTvRight("OK") leaves the divider visible.
                if (viewLine != null) {
                    viewLine.setVisibility(View.GONE);
                }
            } else {
                if (this.tvLeft.getVisibility() == View.GONE) {
                    this.tvLeft.setVisibility(View.VISIBLE);
                }
                if (viewLine != null) {
                    viewLine.setVisibility(View.VISIBLE);
                }
                this.tvLeft.setText(tvLeft);
            }
        }
    }

    public void setTvRight(String tvRight) {
        if (this.tvRight != null) {
            if (StringUtils.isEmpty(tvRight)) {
                if (this.tvRight.getVisibility() == View.VISIBLE) {
                    this.tvRight.setVisibility(View.GONE);
                }
                if (viewLine != null) {
                    viewLine.setVisibility(View.GONE);
                }
            } else {
                if (this.tvRight.getVisibility() == View.GONE) {
                    this.tvRight.setVisibility(View.VISIBLE);
                }
                if (viewLine != null) {
                    viewLine.setVisibility(View.VISIBLE);
                }
                this.tvRight.setText(tvRight);
            }
        }
    }

    public void setTvLeftColor(int color) {
        // Only buttons that are not GONE are recolored. The color is a resource id resolved with
        // ContextCompat, and alpha is reset to fully opaque.
        if (tvLeft != null && tvLeft.getVisibility()!=View.GONE) {
            tvLeft.setAlpha(1.0f);
            tvLeft.setTextColor(ContextCompat.getColor(mContext, color));
        }
    }

    public void setTvRightColor(int color) {
        if (tvRight != null && tvRight.getVisibility()!=View.GONE) {
            tvRight.setAlpha(1.0f);
            tvRight.setTextColor(ContextCompat.getColor(mContext, color));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLeft:
                // With no listener set, a tap neither reports nor dismisses, and the dialog cannot
                // be cancelled, so it stays open.
                if (onClickListener != null) {
                    onClickListener.onClick(this, v.getId());
                    dismiss();
                }
                break;
            case R.id.tvRight:
                if (onClickListener != null) {
                    onClickListener.onClick(this, v.getId());
                    dismiss();
                }
                break;
        }
    }
}
