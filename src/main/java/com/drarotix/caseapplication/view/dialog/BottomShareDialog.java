/*
 * Shows a sheet pinned to the bottom of the window, as wide as the screen, with a close icon and
 * four share options. It reports which option was tapped through a CallBackWithId. Views are
 * looked up only in onCreate, so enableCopyLink and enableMakeMagzine take effect only once the
 * dialog has been shown, and before that they do nothing. Every click, on an option or on the
 * close icon, ends with the dialog dismissed.
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.CallBackWithId;

public class BottomShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private ImageView ivClose;
    private LinearLayout llShareFriend;
    private LinearLayout llShareCircle;
    private LinearLayout llCopyLink;
    private LinearLayout llMakePic;

    /**
     * Receives the view id of the tapped option. It may stay null, in which case a tap only closes
     * the sheet.
     */
    private CallBackWithId callBackWithId;

    public void setCallBackWithId(CallBackWithId callBackWithId) {
        this.callBackWithId = callBackWithId;
    }

    public BottomShareDialog(Context context) {
        super(context, R.style.BottomShareDialog);
        init(context);
    }

    public BottomShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected BottomShareDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_share);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // ScreenUtils supplies the width in pixels so the sheet spans the screen, and the height
        // follows the layout's content.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        ivClose = findViewById(R.id.ivClose);
        llShareCircle = findViewById(R.id.llShareCircle);
        llShareFriend = findViewById(R.id.llShareFriend);
        llCopyLink = findViewById(R.id.llCopyLink);
        llMakePic = findViewById(R.id.llMakePic);

        ivClose.setOnClickListener(this);
        llShareCircle.setOnClickListener(this);
        llShareFriend.setOnClickListener(this);
        llCopyLink.setOnClickListener(this);
        llMakePic.setOnClickListener(this);
    }

    /**
     * INVISIBLE rather than GONE keeps the option's slot in the row, and onClick then ignores the
     * option because it is not VISIBLE.
     */
    public void enableCopyLink(boolean isEnable) {
        if (llCopyLink != null) {
            llCopyLink.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void enableMakeMagzine(boolean isEnable) {
        if (llMakePic != null) {
            llMakePic.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.llShareCircle:
            case R.id.llShareFriend:
            case R.id.llCopyLink:
            case R.id.llMakePic:
                // The visibility check stops a hidden option from firing the callback. For
                // example, after enableCopyLink(false) a tap on llCopyLink still reaches this line
                // but only leads to the dismiss below.
                if (callBackWithId != null && v.getVisibility() == View.VISIBLE) {
                    callBackWithId.callBack(v.getId());
                }
                break;
        }
        // Runs for every click, including ids the switch does not match, so each tap closes the
        // sheet after any callback has run.
        dismiss();
    }
}
