/*
 * Shows one drawable, whose resource id comes in the arguments under "DATA", as the background of
 * the llCanvas layout. The layout's height is set so that the image, stretched to the screen width
 * minus the two side margins, keeps its aspect ratio.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.ScreenUtils;

public class LongPicFragment extends BaseFragment {

    @BindView(R.id.llCanvas)
    LinearLayout llCanvas;
    private LinearLayout.LayoutParams params;
    private Bitmap bitmap;
    private BitmapDrawable drawable;
    int resId;
    private int width;
    private int height;
    /**
     * Height in pixels that keeps the image's width-to-height ratio at the available width.
     */
    private int scalHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_long_pic;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // Without arguments the layout keeps its height from the XML and gets no background.
        if (bundle == null) {
            return;
        }
        resId = bundle.getInt("DATA");
        // The cast throws ClassCastException if the resource is not a BitmapDrawable, for example
        // a vector or shape drawable.
        drawable = (BitmapDrawable) ContextCompat.getDrawable(mContext, resId);
        bitmap = drawable.getBitmap();
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // 按屏幕宽度减去两侧 15dp 边距等比缩放图片高度
        scalHeight = (int) ((double) (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 15) * 2) / width * height);
        // Example: on a 1080 px wide screen where 15 dp is 45 px, the available width is 990 px,
        // so a 750 x 3000 image gets 990 / 750 * 3000 = 3960 px.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scalHeight);
        llCanvas.setLayoutParams(params);
        llCanvas.setBackgroundResource(resId);
        llCanvas.requestLayout();

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void handlerMessage(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
