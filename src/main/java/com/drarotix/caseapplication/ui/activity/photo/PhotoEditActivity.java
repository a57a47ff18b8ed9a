/*
 * Lets the user crop or pixelate one image file and returns the edited copy to the screen named by
 * the ACTION extra. Three stacked views hold the image in turn: ivNormal shows the decoded file,
 * ivCropImg is the crop editor and ivMosaicImg is the mosaic and eraser canvas. operateType
 * records which view is live, and each tool switch takes the current bitmap out of the live view
 * and hands it to the next. Confirm takes the final bitmap the same way, saves it as JPEG and
 * opens the target screen with the saved path, passing the IMAGEVIE_ID value back unchanged.
 */
package com.drarotix.caseapplication.ui.activity.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.camera.CropImageView;
import com.drarotix.caseapplication.ui.activity.cases.AfterOpActivity;
import com.drarotix.caseapplication.ui.activity.cases.CaseCreateActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.WriteActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.js.photosdk.mosaic.DrawMosaicView;
import com.js.photosdk.mosaic.MosaicUtil;

public class PhotoEditActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvConfrim)
    TextView tvConfrim;
    @BindView(R.id.ivCrop)
    ImageView ivCrop;
    @BindView(R.id.llCrop)
    LinearLayout llCrop;
    @BindView(R.id.ivMosaic)
    ImageView ivMosaic;
    @BindView(R.id.llMosaic)
    LinearLayout llMosaic;
    @BindView(R.id.ivEraser)
    ImageView ivEraser;
    @BindView(R.id.llEraser)
    LinearLayout llEraser;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.ivMosaicImg)
    DrawMosaicView ivMosaicImg;
    @BindView(R.id.ivCropImg)
    CropImageView ivCropImg;
    @BindView(R.id.ivNormal)
    ImageView ivNormal;
    private Bitmap operateBmp;
    /**
     * -1 while untouched, 1 crop, 2 mosaic, 3 eraser; choosing the tool that is already active
     * does nothing.
     */
    private int operateType;
    private String action;
    /**
     * Echoed back in the result intent; -1 when the extra is missing.
     */
    private int imageviewId;
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_edit;
    }
    @Override
    protected ImmersionBar initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.color_1B1B1B);
        immersionBar.statusBarDarkFont(false);
        return super.initImmersionBar(immersionBar);
    }
    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void init() {
        llCrop.setOnClickListener(this);
        llMosaic.setOnClickListener(this);
        llEraser.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvConfrim.setOnClickListener(this);
        operateType =-1;
        // The file is decoded only when ACTION is present; with an empty path ivNormal stays blank
        // and operateBmp stays null.
        if (getIntent().hasExtra("ACTION")) {
          String path = getIntent().getStringExtra("image_path");
          if (!StringUtils.isEmpty(path)){
              operateBmp = BitmapFactory.decodeFile(path);
              ivNormal.setImageBitmap(operateBmp);
          }
        }
        action = getIntent().getStringExtra("ACTION");
        imageviewId = getIntent().getIntExtra("IMAGEVIE_ID",-1);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llCrop:
                if (operateType!=1) {
                    if (ivMosaicImg != null) {
                        if (operateType == -1) {
                            // Captures ivNormal as drawn, at the view's on-screen size rather than
                            // the file's resolution, and copies it before the drawing cache is
                            // turned off.
                            ivNormal.setDrawingCacheEnabled(true);
                            operateBmp = Bitmap.createBitmap(ivNormal.getDrawingCache());
                            ivNormal.setDrawingCacheEnabled(false);
                            ivNormal.setVisibility(View.GONE);
                        }else {
                            operateBmp = ivMosaicImg.getMosaicBitmap();
                        }
                        // Leaving mosaic or eraser mode: the painted result is taken first, and
                        // only then is the canvas reset.
                        ivMosaicImg.reset();
                        ivMosaicImg.setVisibility(View.GONE);
                        // The crop editor is sized to the container, with height passed before
                        // width.
                        ivCropImg.setDrawable(new BitmapDrawable(operateBmp),rlContainer.getMeasuredHeight(),rlContainer.getMeasuredWidth());
                        ivCropImg.setVisibility(View.VISIBLE);
                    }
                    operateType = 1;
                }
                break;
            case R.id.llMosaic:
                if (operateType!=2) {
                    // Coming from the original or the crop view, the canvas is rebuilt from the
                    // current bitmap plus a pixelated version of it. Coming from eraser mode, only
                    // the brush type and width change, so the strokes made so far stay.
                    if (operateType == 1 || operateType ==-1) {

                        if ( operateType ==-1) {
                            ivNormal.setDrawingCacheEnabled(true);
                            operateBmp = Bitmap.createBitmap(ivNormal.getDrawingCache());
                            ivNormal.setDrawingCacheEnabled(false);
                            ivNormal.setVisibility(View.GONE);
                        }else {
                            operateBmp = ivCropImg.getCropImage();
                        }
                        ivCropImg.setVisibility(View.GONE);
                        ivMosaicImg.setVisibility(View.VISIBLE);
                        ivMosaicImg.setMosaicBackgroundResource(operateBmp);
                        ivMosaicImg.setMosaicResource(MosaicUtil.getMosaic(operateBmp));
                    } else {
                        ivMosaicImg.setMosaicType(MosaicUtil.MosaicType.MOSAIC);
                        ivMosaicImg.setMosaicBrushWidth(10);
                    }
                    operateType = 2;
                }
                break;
            case R.id.llEraser:
                if (operateType!=3) {
                    // Same rebuild as for mosaic, then the brush is set to erase; coming from
                    // mosaic mode only the brush type and width change.
                    if (operateType == 1||operateType ==-1) {
                        if (operateType ==-1) {
                            ivNormal.setDrawingCacheEnabled(true);
                            operateBmp = Bitmap.createBitmap(ivNormal.getDrawingCache());
                            ivNormal.setDrawingCacheEnabled(false);
                            ivNormal.setVisibility(View.GONE);
                        }else {
                            operateBmp = ivCropImg.getCropImage();
                        }
                        ivCropImg.setVisibility(View.GONE);
                        ivMosaicImg.setVisibility(View.VISIBLE);
                        ivMosaicImg.setMosaicBackgroundResource(operateBmp);
                        ivMosaicImg.setMosaicResource(MosaicUtil.getMosaic(operateBmp));
                        ivMosaicImg.setMosaicType(MosaicUtil.MosaicType.ERASER);
                    } else {
                        ivMosaicImg.setMosaicType(MosaicUtil.MosaicType.ERASER);
                        ivMosaicImg.setMosaicBrushWidth(10);
                    }
                    operateType = 3;
                }
                break;
            case R.id.tvConfrim:
                // Outside crop mode, including when no tool was ever picked, the mosaic canvas is
                // asked for its bitmap; if that gives null, ivNormal is captured instead.
                if (operateType == 1) {
                    operateBmp = ivCropImg.getCropImage();
                } else {
                    operateBmp = ivMosaicImg.getMosaicBitmap();
                }
                if (operateBmp == null) {
                    ivNormal.setDrawingCacheEnabled(true);
                    operateBmp = Bitmap.createBitmap(ivNormal.getDrawingCache());
                    ivNormal.setDrawingCacheEnabled(false);
                }
                // The returned path goes to the next screen under the image_path extra.
                String string = ImageUtils.save(operateBmp, Bitmap.CompressFormat.JPEG,false);
                Intent intent = new Intent();
                // ACTION picks the receiving screen: after-op pictures, before-op pictures, or the
                // write screen.
                if ("PICTURE_AFTER_OP".equals(action)){
                    intent.setClass(this, AfterOpActivity.class);

                }
                if ("PICTURE_BEFORE_OP".equals(action)){
                    intent.setClass(this, CaseCreateActivity.class);

                }
                if ("PICTURE_WRITE".equals(action)){
                    intent.setClass(this, WriteActivity.class);
                }
                intent.putExtra("image_path", string);
                intent.putExtra("IMAGEVIE_ID",imageviewId);
                openActivity(intent);
                finish();
                // The bitmap is recycled only after save has written it, and nothing here touches
                // it afterwards.
                operateBmp.recycle();
                break;
        }
    }
    @Override
    protected boolean doubleClickQuit() {
        return false;
    }
    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }
}
