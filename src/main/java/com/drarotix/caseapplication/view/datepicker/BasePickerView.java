package com.drarotix.caseapplication.view.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarotix.caseapplication.R;

/**
 * Shell of the time and options pickers: a layout with btnCancel, tvTitle and btnSubmit at the
 * bottom of a frame, shown in a Dialog or laid over the activity's content. Both buttons close it;
 * submit first hands the choice on through returnData.
 */
public abstract class BasePickerView implements View.OnClickListener {
    protected final Context context;
    private final FrameLayout rootView;
    private final ViewGroup contentContainer;
    private final View.OnClickListener cancelListener;
    private Dialog dialog;
    protected View clickView;

    protected BasePickerView(Context context, int layoutId, boolean isDialog, View.OnClickListener cancelListener) {
        this.context = context;
        this.cancelListener = cancelListener;
        rootView = new FrameLayout(context);
        contentContainer = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, rootView, false);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentContainer.findViewById(R.id.btnCancel).setOnClickListener(this);
        contentContainer.findViewById(R.id.btnSubmit).setOnClickListener(this);
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
        } else {
            // Overlay mode: a dimmed full-screen frame; a tap outside the content closes it.
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(v -> dismiss());
            contentContainer.setClickable(true);
        }
    }

    protected abstract void returnData();

    protected TextView getTitleView() {
        return contentContainer.findViewById(R.id.tvTitle);
    }

    /**
     * The view is handed back with the result.
     */
    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null) {
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(rootView);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * Null unless built as a dialog.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The picker's content; its parent is a FrameLayout.
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            returnData();
        } else if (cancelListener != null) {
            cancelListener.onClick(v);
        }
        dismiss();
    }
}
