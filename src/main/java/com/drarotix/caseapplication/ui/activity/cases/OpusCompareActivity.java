/*
 * Compares two images side by side in PhotoViews and can save a capture of both as a JPEG. The
 * images come from the KEY_LEFT and KEY_RIGHT extras or from the gallery picker. Pressing tvLook
 * enters a viewing mode that hides the controls and enables zooming. In that mode,
 * dispatchTouchEvent records which view the finger went down on, and that view's matrix listener
 * mirrors its zoom and pan onto the other view through operatePhoto. Saving disables tvSave and
 * captures rlRoot on a worker thread. handlerMessage writes the returned Bitmap to the public
 * Pictures folder and re-enables tvSave.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class OpusCompareActivity extends BaseActivity implements CustomAdapt {

    @BindView(R.id.photoView1)
    PhotoView photoView1;
    @BindView(R.id.photoView2)
    PhotoView photoView2;
    @BindView(R.id.tvLook)
    LinearLayout tvLook;
    @BindView(R.id.tvSave)
    LinearLayout tvSave;
    @BindView(R.id.tvChangeImgLeft)
    ImageView tvChangeImgLeft;
    @BindView(R.id.tvChangeImgRight)
    ImageView tvChangeImgRight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    @BindView(R.id.rlShadow)
    RelativeLayout rlShadow;

    /**
     * True only in viewing mode. While it is set, the back icon restores the normal layout instead
     * of closing the screen.
     */
    private boolean isCompare;

    /**
     * Both picker styles are built by getWhiteStyle in init and passed to the picker in
     * getImgForView, so they must exist before a change button is tapped.
     */
    private PictureParameterStyle mPictureParameterStyle;

    private PictureCropParameterStyle mCropParameterStyle;

    private String imgLeft;
    private String imgRight;
    /**
     * The capture task, started on a new thread from the tvSave click.
     */
    private Runnable runnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opus_compare;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        // Only messages with what == 2 are handled, and their obj is cast to Bitmap. A null Bitmap
        // counts as a failed save. Every outcome dismisses the progress and re-enables tvSave,
        // which the save click disabled.
        if (msg.what == 2) {
            dismissPrograss();
            Bitmap bitmap = (Bitmap) msg.obj;
            if (bitmap == null) {
                dismissPrograss();
                if (tvSave != null) {
                    tvSave.setEnabled(true);
                }
                Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
            } else {
                StringBuffer sb = new StringBuffer("");
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                //先判断DIRECTORY_PICTURES文件夹是否存在，不存在则直接创建
                file.mkdirs();
                long tsLong = System.currentTimeMillis();
                // The name is "case_" plus the current milliseconds, so a timestamp of 12345 gives
                // case_12345.jpg under Pictures. Two saves in the same millisecond would get the
                // same name.
                file = new File(file, sb.append("case").append("_").append(tsLong + "").append(".jpg").toString());
                // Both the success branch and the failure branch undo the save click's progress
                // and button lock.
                if (ImageUtils.saveAndNotify(bitmap, file, mContext, Bitmap.CompressFormat.JPEG, tsLong)) {
                    dismissPrograss();
                    if (tvSave != null) {
                        tvSave.setEnabled(true);
                    }
                    Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                } else {
                    dismissPrograss();
                    if (tvSave != null) {
                        tvSave.setEnabled(true);
                    }
                    Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void init() {
        // Captures rlRoot, the container that holds both photo views, passing mhandler and 0.
        runnable = new Runnable() {
            @Override
            public void run() {
                ImageUtils.viewShot(rlRoot, mhandler, 0);
            }
        };

        // Must run before any picker opens, because getImgForView reads the two style fields.
        getWhiteStyle();
        // No mirroring happens until a finger first lands on one of the photos.
        isLeftFromUser = false;
        isRightFromUser = false;
        ivBack.setOnClickListener(this);
        tvLook.setOnClickListener(this);
        isCompare = false;
        // The photos cannot be zoomed or dragged until tvLook switches to viewing mode.
        photoView1.setEnabled(false);
        photoView2.setEnabled(false);
        tvSave.setOnClickListener(this);
        tvChangeImgRight.setOnClickListener(this);
        tvChangeImgLeft.setOnClickListener(this);

        imgLeft = getIntent().getStringExtra("KEY_LEFT");
        imgRight = getIntent().getStringExtra("KEY_RIGHT");
        if (!StringUtils.isEmpty(imgLeft)) {
            Glide.with(mContext)
                    .load(imgLeft.startsWith("content://") ? Uri.parse(imgLeft) : imgLeft)
                    .apply(new RequestOptions().centerCrop())
                    .into(photoView1);
        }
        if (!StringUtils.isEmpty(imgRight)) {
            Glide.with(mContext)
                    .load(imgRight.startsWith("content://") ? Uri.parse(imgRight) : imgRight)
                    .apply(new RequestOptions().centerCrop())
                    .into(photoView2);
        }

        //photoview尺寸变化的监听
        photoView1.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // Only the view last touched drives the other. Updating the target fires its own
                // listener too, and the flag stops that listener from copying the matrix straight
                // back.
                if (isLeftFromUser) {
                    operatePhoto(photoView1, photoView2);
                }
            }
        });
        photoView2.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                if (isRightFromUser) {
                    operatePhoto(photoView2, photoView1);
                }
            }
        });
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Reloading the images replaces the drawables, which resets any zoom. A side with
                // no image gets its default picture.
                if (isCompare) {
                    if (!StringUtils.isEmpty(imgLeft)) {
                        Glide.with(mContext)
                                .load(imgLeft.startsWith("content://") ? Uri.parse(imgLeft) : imgLeft)
                                .apply(new RequestOptions().centerCrop())
                                .into(photoView1);
                    } else {
                        Glide.with(mContext)
                                .load(R.mipmap.bg_pic_compare_left)
                                .apply(new RequestOptions().centerCrop())
                                .into(photoView1);
                    }
                    if (!StringUtils.isEmpty(imgRight)) {
                        Glide.with(mContext)
                                .load(imgRight.startsWith("content://") ? Uri.parse(imgRight) : imgRight)
                                .apply(new RequestOptions().centerCrop())
                                .into(photoView2);
                    } else {
                        Glide.with(mContext)
                                .load(R.mipmap.bg_pic_compare_right)
                                .apply(new RequestOptions().centerCrop())
                                .into(photoView2);
                    }
                    // These steps undo each change the tvLook branch made, and the order does not
                    // matter.
                    ivBack.setImageResource(R.mipmap.icon_pic_compare_back);
                    tvLook.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.VISIBLE);
                    rlShadow.setVisibility(View.VISIBLE);
                    photoView1.setEnabled(false);
                    photoView2.setEnabled(false);
                    isCompare = false;
                } else {
                    finish();
                }
                break;
            // Both change buttons share one picker call, and the button id decides which side
            // receives the result.
            case R.id.tvChangeImgRight:
            case R.id.tvChangeImgLeft:
                int id = v.getId();
                getImgForView(id);
                break;
            case R.id.tvLook:
                ivBack.setImageResource(R.mipmap.icon_pic_compare_back_shadow);
                rlShadow.setVisibility(View.GONE);
                tvLook.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                photoView1.setEnabled(true);
                photoView2.setEnabled(true);
                isCompare = true;
                break;
            // Disabling tvSave first blocks repeat taps while a capture is running.
            case R.id.tvSave:
                showPrograss();
                tvSave.setEnabled(false);
                if (StringUtils.isEmpty(imgLeft) || StringUtils.isEmpty(imgRight)) {
                    dismissPrograss();
                    tvSave.setEnabled(true);
                    Toast.makeText(mContext, "必须选择两张图片", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Posting to rlRoot queues the thread start behind work already waiting on the
                // main thread.
                rlRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        new Thread(runnable).start();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Opens a single-image gallery with a camera button, compression on and cropping off. The
     * chosen image is stored in imgLeft or imgRight by button id and shown with fitCenter, unlike
     * the centerCrop used for images loaded at start and on back.
     */
    private void getImgForView(int id) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义相册启动退出动画
                .isWithVideoImage(false)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向，不设置默认使用系统
                .isOriginalImageControl(false)// 是否开启原图功能，仅QQ风格时可用
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 boolean
                .cutOutQuality(100)// 裁剪输出质量 默认100
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Relies on the picker returning at least one item, given min and max
                        // selection of 1 and isReturnEmpty(false).
                        LocalMedia media = result.get(0);
                        String path = "";
                        // Picks the path by how the media was processed. For example, isCut false
                        // and isCompressed true gives the compress path, and neither flag gives
                        // the plain path.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if ((media.isCompressed()) || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        } else {
                            // 原图
                            path = media.getPath();
                        }
                        // isLocalChange overrides whatever path was chosen above with the plain
                        // path.
                        if (media.isLocalChange()) {
                            path = media.getPath();
                        }
                        // Any id other than the left button updates the right side.
                        if (id == R.id.tvChangeImgLeft) {
                            imgLeft = path;
                            Glide.with(mContext)
                                    .load(imgLeft.startsWith("content://") ? Uri.parse(imgLeft) : imgLeft)
                                    .apply(new RequestOptions().fitCenter())
                                    .into(photoView1);
                        } else {
                            imgRight = path;
                            Glide.with(mContext)
                                    .load(imgRight.startsWith("content://") ? Uri.parse(imgRight) : imgRight)
                                    .apply(new RequestOptions().fitCenter())
                                    .into(photoView2);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * For the screen-size adaptation, 667 is used as the design size in dp. Because isBaseOnWidth
     * returns true, it is measured against the screen width.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Written only in dispatchTouchEvent and read by the two matrix listeners.
     */
    boolean isLeftFromUser;
    boolean isRightFromUser;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so a whole gesture stays tied to the view it started on. A
        // touch outside both views leaves the previous flags as they were. If a point falls in
        // both rectangles, the right view wins because it is checked second.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float y = ev.getY();
            RectF rect1 = ScreenUtils.calcViewScreenLocation(photoView1);
            if (rect1.contains(x, y)) {
                isLeftFromUser = true;
                isRightFromUser = false;
            }
            RectF rect2 = ScreenUtils.calcViewScreenLocation(photoView2);
            if (rect2.contains(x, y)) {
                isRightFromUser = true;
                isLeftFromUser = false;
            }
        }
        // The event always goes on to normal dispatch, so the PhotoViews still receive it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Copies the source's zoom and pan to the target by reading the source's supplementary matrix
     * and setting it as the target's display matrix.
     */
    private void operatePhoto(PhotoView sourePhotoView, PhotoView targetPhotoView) {
        float scale = sourePhotoView.getScale();
        int pos[] = new int[2];

        float values[] = new float[9];

        Matrix matrix = new Matrix();
        sourePhotoView.getSuppMatrix(matrix);
        matrix.getValues(values);

        pos[0] = (int) values[Matrix.MTRANS_X];
        pos[1] = (int) values[Matrix.MTRANS_Y];

        // setScale is called only inside PhotoView's default 1 to 3 range, where it does not
        // throw. For example, a scale of 2.5 is applied, but 4 skips this step and only the matrix
        // below is copied.
        if (scale <= 3f && scale >= 1f) { // 放大缩小
            targetPhotoView.setScale(scale);
        }
        targetPhotoView.setDisplayMatrix(matrix);
    }

    /**
     * Builds the white-themed gallery style and the crop style used by getImgForView.
     */
    private void getWhiteStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        //是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        //是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        //是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        //状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        //相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        //标题右侧向上箭头
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        //标题右侧向下箭头
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        //相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_btn_arrow_left;

        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;// 选择器默认样式
        // 相册标题栏取消按钮文字颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 相册标题文字颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 已完成按钮文字颜色 有数量时
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext,
                R.color.picture_color_fa632d);
        // 已完成按钮文字颜色 没数量时
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 不可预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext,
                R.color.picture_color_white);
        // 原图勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        //原图字体颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;// 不显示预览页面删除按钮

        // The crop screen reuses the gallery's status-bar font flag, so both screens switch
        // status-bar text colour the same way.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor
        );
    }
}
