/*
 * Shows two photo lists side by side and keeps their zoom and pan in step. Before-operation
 * pictures go in photoView1 and after-operation pictures in photoView2, and one shared index pages
 * both together. init reads both lists from the launching intent's extras, loads page 0 and
 * installs a matrix listener on each view. dispatchTouchEvent marks which view a gesture started
 * on before the event reaches the views, and only that view's matrix changes are copied onto the
 * other through operatePhoto. The previous and next arrows move the index and reload both views,
 * or show a centred toast at either end.
 */
package com.drarotix.caseapplication.ui.activity.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.utils.RotateTransformation;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.ToastTextview;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class PhotoCompareActivity extends BaseActivity {
    @BindView(R.id.photoView1)
    PhotoView photoView1;
    @BindView(R.id.photoView2)
    PhotoView photoView2;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivFrontPage)
    ImageView ivFrontPage;
    @BindView(R.id.ivNextPage)
    ImageView ivNextPage;
    /**
     * Paths or URIs handed to Glide; currentPage indexes both lists at once, so entry i of one
     * list is shown beside entry i of the other.
     */
    private List<String> picBeforeOp;
    private List<String> picAfterOp;
    /**
     * Stays between 0 and picBeforeOp.size()-1, because the arrow handlers check the bound before
     * stepping.
     */
    private int currentPage;
    private RequestOptions options;
    /**
     * Which view the current gesture began on, set on ACTION_DOWN in dispatchTouchEvent; after a
     * touch on either view at most one of the two is true.
     */
    boolean isLeftFromUser;
    boolean isRightFromUser;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_compare;
    }
    @Override
    protected boolean isNeedEvent() {
        return false;
    }
    @Override
    protected void init() {
        // Shared by every load: each picture is turned 90 degrees and shown without a fade, and
        // its source data is kept in the disk cache so revisiting a page can be served from it.
        options = RequestOptions
                .bitmapTransform(new RotateTransformation(90))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        isLeftFromUser = false;
        isRightFromUser = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle !=null){
            if (bundle.getStringArrayList("PICTURE_BEFORE_OP")!=null) {
               picBeforeOp= bundle.getStringArrayList("PICTURE_BEFORE_OP");
            }

            if (bundle.getStringArrayList("PICTURE_AFTER_OP")!=null) {
               picAfterOp= bundle.getStringArrayList("PICTURE_AFTER_OP");
            }
        }
        ivClose.setOnClickListener(this);
        ivFrontPage.setOnClickListener(this);
        ivNextPage.setOnClickListener(this);
        Bitmap bitmapFrontPage = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.icon_front_page);
        Bitmap bitmapNextPage = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.icon_next_page);
        // The arrow icons are turned by the same 90 degrees as the photos.
        ivFrontPage.setImageBitmap(ImageUtils.rotateToDegrees(bitmapFrontPage,90));
        ivNextPage.setImageBitmap(ImageUtils.rotateToDegrees(bitmapNextPage,90));
        // With no before list nothing is loaded and both views stay empty; otherwise page 0 of
        // both lists is shown.
        if (picBeforeOp !=null&&picBeforeOp.size()>0){
            currentPage =0;
            Glide.with(mContext)
                    .load(picBeforeOp.get(0)) // uri
                    .apply(options)
                    .into(photoView1);
            Glide.with(mContext)
                    .load(picAfterOp.get(0)) // uri
                    .apply(options)
                    .into(photoView2);
        }
        // Fires on any matrix change, including one pushed in by operatePhoto from the other view;
        // the flag check keeps such a change from being mirrored back and forth.
        photoView1.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                if (isLeftFromUser) {
                    operatePhoto(photoView1,photoView2);
                }
            }
        });
        photoView2.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                if (isRightFromUser) {
                    operatePhoto(photoView2,photoView1);
                }
            }
        });
    }
    /**
     * Copies the source view's zoom and pan onto the target; the first parameter is the source,
     * whatever field names the parameters shadow. It reads the source's supplementary matrix (the
     * user's zoom and translation on top of the base fit) and sets it as the target's display
     * matrix. The scale is first applied on its own only when it lies in [1, 3]: 2.5 goes to
     * setScale, while 0.8 or 3.5 skip it, and the display matrix is copied in every case.
     */
    private void operatePhoto(PhotoView photoView1,PhotoView photoView2){
        float scale = photoView1.getScale();
        int[] locationArray = new int[2];
        float[] values = new float[9];
        Matrix matrix = new Matrix();
        photoView1.getSuppMatrix(matrix);
        matrix.getValues(values);
        locationArray[0] = (int) values[Matrix.MTRANS_X];
        locationArray[1] = (int) values[Matrix.MTRANS_Y];

        if (scale<=3&&scale>=1) {
            photoView2.setScale(scale);
        }
        photoView2.setDisplayMatrix(matrix);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the views see the event, so the flags are set before this gesture changes
        // any matrix. A point inside both rectangles leaves the right view marked, because its
        // check runs second. A point outside both keeps the flags from the previous gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float currentX = ev.getX();
            float currentY = ev.getY();
            if (ScreenUtils.calcViewScreenLocation(photoView1).contains(currentX, currentY)) {
               isLeftFromUser =true;
                isRightFromUser = false;
            }
            if (ScreenUtils.calcViewScreenLocation(photoView2).contains(currentX, currentY)) {
                isRightFromUser =true;
                isLeftFromUser = false;
            }
        }

        return super.dispatchTouchEvent(ev);
    }
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivFrontPage:
                // At page 0 nothing is reloaded and the already-first toast shows instead.
                if (currentPage>0) {
                    --currentPage;
                    Glide.with(mContext)
                            .load(picBeforeOp.get(currentPage)) // uri
                            .apply(options)
                            .into(photoView1);
                    Glide.with(mContext)
                            .load(picAfterOp.get(currentPage)) // uri
                            .apply(options)
                            .into(photoView2);
                }else {
                    showToast(true);
                }
               break;
            case R.id.ivNextPage:
                // The upper bound comes from the before list only, and a null list is treated as
                // already on the last page.
                if (picBeforeOp != null && currentPage<picBeforeOp.size()-1) {
                    ++currentPage;
                    Glide.with(mContext)
                            .load(picBeforeOp.get(currentPage)) // uri
                            .apply(options)
                            .into(photoView1);
                    Glide.with(mContext)
                            .load(picAfterOp.get(currentPage)) // uri
                            .apply(options)
                            .into(photoView2);
                }else {
                    showToast(false);
                }
                break;
        }
    }
    /**
     * Builds a toast around a custom styled text view, centred vertically; isFront true gives the
     * already-first-picture text, false the already-last-picture text.
     */
    private void showToast(boolean isFront) {
        Toast toast = new Toast(mContext);
        ToastTextview textview = new ToastTextview(mContext);
        textview.setBackgroundResource(R.drawable.bg_toast_text);
        textview.setText(isFront?"当前已是第一张":"当前已是最后一张");
        toast.setView(textview);
        toast.setMargin(0, 0);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
    @Override
    protected boolean doubleClickQuit() {
        return false;
    }
    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }
}
