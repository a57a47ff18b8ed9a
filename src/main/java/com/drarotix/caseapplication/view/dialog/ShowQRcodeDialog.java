/*
 * Shows a QR-code image in a cancelable window whose size and offset are fixed fractions of the
 * screen, with a close icon and a save-to-album label. Both controls close the dialog on tap. No
 * callback or image loading is wired here, and ivQRcode has no setter in this class, so it keeps
 * whatever the layout supplies.
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.ScreenUtils;

public class ShowQRcodeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private ImageView ivClose;
    private ImageView ivQRcode;
    private TextView tvSaveAlbum;

    public ShowQRcodeDialog(Context context) {
        super(context, R.style.calendar_dialog);
        init(context);
    }

    public ShowQRcodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected ShowQRcodeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_qrcode);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Example: on a 1080 × 1920 screen these lines give a window 828 px wide and 1247 px high,
        // with a y offset of 259 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.7666666666666667);
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.6499250374812594);
        layoutParams.y = (int) (ScreenUtils.getScreenHeight(mContext) * 0.13493253373313344);
        getWindow().setAttributes(layoutParams);
        // Centres the window horizontally, while the y offset set above moves it vertically.
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL);

        ivClose = findViewById(R.id.ivClose);
        ivQRcode = findViewById(R.id.ivQRcode);
        tvSaveAlbum = findViewById(R.id.tvSaveAlbum);
        ivClose.setOnClickListener(this);
        tvSaveAlbum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click ends in dismiss, so tapping tvSaveAlbum closes the dialog without this class
        // saving anything.
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
        dismiss();
    }
}
