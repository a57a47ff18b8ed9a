/*
 * Lets the user fill a template layout with a before photo, an after photo and a round portrait
 * picked from the gallery, then turns the template container into a bitmap and saves it as a JPEG
 * in the public pictures directory, optionally sharing it afterwards. Both download and share go
 * through checkPermission, which asks for storage permissions if needed and then calls
 * saveImgToLocal. saveImgToLocal disables both buttons and starts ImageUtils.viewShot on a worker
 * thread. handlerMessage treats a message with what 2 as the capture result: it writes the file,
 * re-enables the buttons, and then either shares or shows a toast. The share target lives in
 * needShare and id; callBack sets them before the save starts, and shareBitmap reads id once the
 * file exists.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.view.CallBackWithId;
import com.drarotix.caseapplication.view.CircleImageView;
import com.drarotix.caseapplication.view.DemoUtils;
import com.drarotix.caseapplication.view.dialog.BottomShareDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 作品模版
 */
public class OpusMouldThreeActivity extends BaseActivity implements CallBackWithId, PlatformActionListener {

    @BindView(R.id.ivQRcode)
    ImageView ivQRcode;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.ivBefore)
    ImageView ivBefore;
    @BindView(R.id.ivAfter)
    ImageView ivAfter;
    /**
     * Circular portrait slot; it is filled by the picker without cropping, unlike the two photo
     * slots.
     */
    @BindView(R.id.ivDocImg)
    CircleImageView ivDocImg;
    /**
     * The container that is captured into the saved bitmap, so whatever it currently draws,
     * including the three picked images, ends up in the file.
     */
    @BindView(R.id.clMould)
    ConstraintLayout clMould;
    /**
     * This and ivShare are disabled while a capture is running and are re-enabled in
     * handlerMessage on every outcome.
     */
    @BindView(R.id.ivDownload)
    ImageView ivDownload;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * 分享选择框
     */
    private BottomShareDialog shareDialog;
    /**
     * 图片像册
     */
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * 裁剪
     */
    private PictureCropParameterStyle mCropParameterStyle;

    /**
     * 保存后是否分享
     */
    private boolean needShare;
    /**
     * 微信好友 朋友圈 标记
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opus_mould_three;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    /**
     * Sets a dark status bar with light icons, then hands the builder to the base configuration.
     */
    @Override
    protected ImmersionBar initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.color_ff0e1317);
        mImmersionBar.statusBarDarkFont(false);
        return super.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 2:
                // A null bitmap means the capture produced nothing; it takes the same failure path
                // as a failed write.
                Bitmap mBitmap = (Bitmap) msg.obj;
                if (mBitmap == null) {
                    dismissPrograss();
                    if (null != ivDownload) {
                        ivDownload.setEnabled(true);
                    }
                    if (null != ivShare) {
                        ivShare.setEnabled(true);
                    }
                    // arg1 of 1 marks a save that was meant for sharing, so the failure text says
                    // image generation failed rather than saving failed.
                    Toast.makeText(mContext, msg.arg1 == 1 ? "生成图片失败" : "保存失败", Toast.LENGTH_SHORT).show();
                } else {
                    StringBuffer sb = new StringBuffer("");
                    // mkdirs makes sure the pictures directory exists; its result is ignored
                    // because a directory that already exists is fine.
                    File directoryFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    directoryFile.mkdirs();
                    // One timestamp serves as both the file name and the saveAndNotify argument,
                    // so a timeMillis of 123 gives case_123.jpg.
                    long timeMillis = System.currentTimeMillis();
                    File file = new File(directoryFile, sb
                            .append("case")
                            .append("_")
                            .append(timeMillis + "")
                            .append(".jpg").toString());
                    // saveAndNotify's boolean decides the branch; a false result shows the same
                    // message as a null bitmap.
                    if (ImageUtils.saveAndNotify(mBitmap, file, mContext, Bitmap.CompressFormat.JPEG, timeMillis)) {
                        dismissPrograss();
                        if (null != ivDownload) {
                            ivDownload.setEnabled(true);
                        }
                        if (null != ivShare) {
                            ivShare.setEnabled(true);
                        }
                        // Sharing happens only after the file is written, because shareBitmap
                        // passes the saved file's path to the platform.
                        if (msg.arg1 == 1) {
                            shareBitmap(file);
                        } else {
                            Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dismissPrograss();
                        if (null != ivDownload) {
                            ivDownload.setEnabled(true);
                        }
                        if (null != ivShare) {
                            ivShare.setEnabled(true);
                        }
                        Toast.makeText(mContext, msg.arg1 == 1 ? "生成图片失败" : "保存失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void init() {
        // The picker styles must be built here, before any image slot can be tapped, because
        // getPhoto passes both style fields to the picker.
        getWhiteStyle();
        ivBack.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivBefore.setOnClickListener(this);
        ivAfter.setOnClickListener(this);
        ivDocImg.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDownload:
                // Resetting needShare here stops an earlier share choice from making a plain
                // download share.
                needShare = false;
                checkPermission(needShare);
                break;
            // Share does not save directly: it shows the dialog, created once and then reused, and
            // the save starts only when the dialog reports a share target through callBack.
            case R.id.ivShare:
                if (null == shareDialog) {
                    shareDialog = new BottomShareDialog(mContext);
                    shareDialog.setCallBackWithId(OpusMouldThreeActivity.this);
                }
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                    shareDialog.enableCopyLink(false);
                }
                break;
            // All three image slots go through getPhoto, where the view id picks both the crop
            // mode and the view that gets the image.
            case R.id.ivBefore:
            case R.id.ivAfter:
            case R.id.ivDocImg:
                getPhoto(view.getId());
                break;
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission(boolean needShare) {
        // When both storage permissions are already granted, the save starts at once without a
        // request.
        if (!XXPermissions.isHasPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            // all is true only when every requested permission was granted; a
                            // partial grant shows a toast and does not save.
                            if (all) {
                                saveImgToLocal(needShare);
                            } else {
                                Toast.makeText(mContext, "部分权限未正常授予,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // When quick is true the user is sent to the app's permission
                            // settings; otherwise the activity finishes.
                            if (quick) {
                                Toast.makeText(mContext, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                                XXPermissions.gotoPermissionSettings(mContext);
                            } else {
                                Toast.makeText(mContext, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });
        } else {
            saveImgToLocal(needShare);
        }
    }

    /**
     * 保存图片至本地
     */
    private void saveImgToLocal(boolean needShare) {
        showPrograss();
        // Disabling both buttons keeps a second capture from starting while one is still running.
        ivDownload.setEnabled(false);
        ivShare.setEnabled(false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Passes 1 when sharing and 0 for save-only, which matches the arg1 test in
                // handlerMessage.
                ImageUtils.viewShot(clMould, mhandler, needShare ? 1 : 0);
            }
        };
        // Posting to clMould runs the step on the UI thread after the work already queued there;
        // the capture itself then runs on a new background thread.
        clMould.post(new Runnable() {
            @Override
            public void run() {
                new Thread(runnable).start();
            }
        });
    }

    /**
     * 分享图片
     */
    private void shareBitmap(File file) {
        // If the client check fails, only a toast is shown; the image stays saved in the pictures
        // directory.
        if (DemoUtils.isValidClient("com.tencent.mm")) {
            Platform platform = null;
            // id comes from callBack: the circle option picks the moments platform, and any other
            // value picks the friends platform.
            if (id == R.id.llShareCircle) {
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
            } else {
                platform = ShareSDK.getPlatform(Wechat.NAME);
            }
            // An image-only share: title, text and URL are null, and only the local file path is
            // sent.
            Platform.ShareParams param = new Platform.ShareParams();
            param.setTitle(null);
            param.setText(null);
            param.setImagePath(file.getPath());
            param.setUrl(null);
            param.setShareType(Platform.SHARE_IMAGE);
            // The share outcome comes back to this activity's onComplete, onError and onCancel.
            platform.setPlatformActionListener(this);
            platform.share(param);
        } else {
            Toast.makeText(mContext, "请安装微信，再进行分享", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void callBack(int resId) {
        // Other dialog ids are ignored; the chosen target is stored before the save starts so that
        // shareBitmap can read it after the file is written.
        if (resId == R.id.llShareCircle || resId == R.id.llShareFriend) {
            needShare = true;
            id = resId;
            checkPermission(needShare);
        }
    }

    /**
     * 从相册获取图片
     */
    private void getPhoto(int id) {
        // Single-image gallery selection with camera capture and compression turned on, using the
        // white styles built in getWhiteStyle.
        PictureSelectionModel model = PictureSelector.create(OpusMouldThreeActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())
                .isWithVideoImage(false)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true);
        // The before and after slots get a fixed 329:407 crop frame; the portrait slot is loaded
        // uncropped.
        if (id != R.id.ivBefore && id != R.id.ivAfter) {
            model.enableCrop(false);
        } else {
            model.enableCrop(true)
                    .withAspectRatio(329, 407);
        }
        model.isGif(false)
                .hideBottomControls(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .cutOutQuality(100)
                .minimumCompressSize(500)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Single selection mode, so the first item is the chosen image.
                        LocalMedia media = result.get(0);
                        String path;
                        // Path choice: cropped but not compressed uses the cut path; any
                        // compressed image uses the compressed path; otherwise the original path
                        // is used. For example, a cropped and compressed before image loads from
                        // the compressed path.
                        if (media.isCut() && !media.isCompressed()) {
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            path = media.getCompressPath();
                        } else {
                            path = media.getPath();
                        }
                        if (id == R.id.ivBefore) {
                            Glide.with((Context) mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivBefore);
                        } else if (id == R.id.ivAfter) {
                            Glide.with((Context) mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivAfter);
                        } else {
                            // Any id other than the two photo slots lands here, and that id comes
                            // only from ivDocImg.
                            Glide.with((Context) mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivDocImg);
                        }
                    }

                    // Cancelling leaves the current images as they were.
                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * 白色主题样式风格
     */
    private void getWhiteStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 相册状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_btn_arrow_left;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 选择框样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 图片列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;

        // 预览界面标题文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 预览界面未选中标题文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 预览界面已完成标题文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 预览界面未完成标题文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_white);

        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);

        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;

        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor
        );
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    /**
     * Shown only when the platform reports that the share completed.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Share errors and cancels show nothing; the saved image stays in the pictures directory
     * either way.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
