/*
 * Lets the user fill a layout with two comparison photos, a document photo and a title, then saves
 * that layout as a JPEG in the public Pictures folder and can share it to WeChat. The download and
 * share paths both go through checkPermission and saveImgToLocal, which captures clMould on a
 * background thread. The captured bitmap comes back through handlerMessage, which writes the file
 * and then either shows a toast or calls shareBitmap. The needShare flag travels as msg.arg1. The
 * id field remembers which share option was chosen in BottomShareDialog so that shareBitmap picks
 * Moments or a chat. Photos are chosen with PictureSelector and shown with Glide.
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
import android.widget.EditText;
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
import com.drarotix.caseapplication.utils.LogUtils;
import com.drarotix.caseapplication.view.CallBackWithId;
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
 * Implements CallBackWithId to receive the option picked in BottomShareDialog, and
 * PlatformActionListener to receive ShareSDK share results.
 */
public class OpusMouldOneActivity extends BaseActivity implements CallBackWithId, PlatformActionListener {
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.ivCompareLeft)
    ImageView ivCompareLeft;
    @BindView(R.id.ivCompareRight)
    ImageView ivCompareRight;
    @BindView(R.id.ivDocImg)
    ImageView ivDocImg;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.clMould)
    ConstraintLayout clMould;
    @BindView(R.id.ivDownload)
    ImageView ivDownload;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    /**
     * Built by getWhiteStyle() from init() and passed to the picker in getPhoto(). They stay null
     * until init() has run.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Set by the download and share paths before checkPermission. That method takes the value as
     * its own parameter and passes it along to the capture.
     */
    private boolean needShare;
    private BottomShareDialog shareDialog;
    /**
     * The share option last picked in the dialog (llShareCircle or llShareFriend). shareBitmap
     * reads it after the save finishes, so it must be set before checkPermission starts.
     */
    private int id;

    @Override
    protected ImmersionBar initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.color_ff0e1317)
                .statusBarDarkFont(false);
        return super.initImmersionBar(immersionBar);
    }

    /**
     * Only messages with what == 2 are handled. obj carries the captured bitmap, which may be
     * null, and arg1 is 1 when the image should be shared and 0 when it should only be saved.
     */
    @Override
    protected void handlerMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 2:
                Bitmap mBitmap = (Bitmap) msg.obj;
                // A failed capture still has to hide the progress and re-enable both buttons,
                // because saveImgToLocal disabled them. Otherwise the user could not retry.
                if (mBitmap == null) {
                    dismissPrograss();
                    if (ivDownload != null) {
                        ivDownload.setEnabled(true);
                    }
                    if (ivShare != null) {
                        ivShare.setEnabled(true);
                    }
                    // The failure text depends on arg1, so sharing and saving report different
                    // messages.
                    Toast.makeText(mContext, msg.arg1 == 1 ? "生成图片失败" : "保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                StringBuffer buf = new StringBuffer("");
                // mkdirs creates the public Pictures directory if it is missing. An existing
                // directory is left as it is.
                File imgDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                imgDirectory.mkdirs();
                // The file name is "case_" followed by the current millis plus ".jpg". For
                // example, millis 12345 gives case_12345.jpg, so two saves in different
                // milliseconds never overwrite each other.
                long currentTimeMillis = System.currentTimeMillis();
                buf.append("case").append("_");
                String dataFormat = currentTimeMillis + "";
                File file = new File(imgDirectory, buf.append(dataFormat).append(".jpg").toString());

                // The same millis value is handed to saveAndNotify as well as used in the name. On
                // success arg1 decides: 1 shares the saved file, 0 only shows a toast.
                if (ImageUtils.saveAndNotify(mBitmap, file, mContext, Bitmap.CompressFormat.JPEG, currentTimeMillis)) {
                    dismissPrograss();
                    if (ivDownload != null) {
                        ivDownload.setEnabled(true);
                    }
                    if (ivShare != null) {
                        ivShare.setEnabled(true);
                    }
                    if (msg.arg1 == 1) {
                        shareBitmap(file);
                    } else {
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The write-failure branch mirrors the null-bitmap branch: it restores the
                    // buttons, hides the progress and shows the failure toast chosen by arg1.
                    dismissPrograss();
                    if (ivDownload != null) {
                        ivDownload.setEnabled(true);
                    }
                    if (ivShare != null) {
                        ivShare.setEnabled(true);
                    }
                    Toast.makeText(mContext, msg.arg1==1 ? "生成图片失败" : "保存失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opus_mould_one;
    }


    /**
     * 设置点击监听
     */
    @Override
    protected void init() {
        // The picker styles must exist before any image view can be tapped, because getPhoto
        // passes them straight to PictureSelector.
        getWhiteStyle();
        // The activity is the click listener for each tappable view, and onViewClick switches on
        // these ids.
        ivCompareLeft.setOnClickListener(this);
        ivCompareRight.setOnClickListener(this);
        ivDocImg.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting waits until layout has run, so the logged height and width are the measured
        // sizes rather than zero. The logging has no other effect.
        ivCompareLeft.post(new Runnable() {
            @Override
            public void run() {

                LogUtils.e("layout_debug", "ivCompareLeft---" + ivCompareLeft.getHeight() + "----" + ivCompareLeft.getWidth());
            }
        });
        ivCompareRight.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("layout_debug", "ivCompareRight---" + ivCompareRight.getHeight() + "----" + ivCompareRight.getWidth());
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.ivCompareLeft:
            case R.id.ivCompareRight:
            case R.id.ivDocImg:
                // All three image views share one picker; getPhoto uses the id to decide on
                // cropping and on which view receives the result.
                getPhoto(view.getId());
                break;
            case R.id.ivDownload:
                // Download saves only, so the flag is cleared before the permission check.
                needShare = false;
                checkPermission(needShare);
                break;
            case R.id.ivShare:
                // The dialog is created once and reused. Its choice comes back through
                // callBack(int).
                if (shareDialog == null) {
                    shareDialog = new BottomShareDialog(mContext);
                    shareDialog.setCallBackWithId(this);
                }

                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                    // Copy-link is disabled after show() on each opening.
                    shareDialog.enableCopyLink(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires both storage permissions. If already granted it saves at once. Otherwise it saves
     * only when all are granted. A permanent denial opens the app's settings, while any other
     * denial closes the activity.
     */
    private void checkPermission(boolean needShare) {
        boolean hasPermission = XXPermissions.isHasPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");

        if (!hasPermission) {
            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .request(new OnPermission() {

                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            if (all) {
                                saveImgToLocal(needShare);
                            } else {
                                Toast.makeText(mContext, "部分权限未正常授予,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            if (never) {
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
     * Shows progress and disables both buttons until handlerMessage re-enables them, which stops a
     * second capture from starting while one is running.
     */
    private void saveImgToLocal(boolean needShare) {
        showPrograss();
        ivDownload.setEnabled(false);
        ivShare.setEnabled(false);

        /**
         * 保存图片耗时，开启新的线程生成
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // arg1 for the result message is 1 when sharing and 0 when only saving;
                // handlerMessage branches on exactly this value.
                ImageUtils.viewShot(clMould, mhandler, needShare ? 1 : 0);
            }
        };
        // The post runs after pending layout of clMould, and the capture itself runs on a new
        // thread, so the main thread is not blocked while the bitmap is made.
        clMould.post(new Runnable() {
            @Override
            public void run() {
                new Thread(runnable).start();

            }
        });
    }


    private void shareBitmap(File imageFile) {
        // Checks that the WeChat package is installed before building share parameters; without it
        // only a toast is shown.
        boolean validClient = DemoUtils.isValidClient("com.tencent.mm");
        if (validClient) {

            Platform platform = null;
            // llShareCircle shares to Moments. Any other stored id, including the friend option,
            // shares to a WeChat chat.
            if (id == R.id.llShareCircle) {
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
            } else {
                platform = ShareSDK.getPlatform(Wechat.NAME);
            }

            Platform.ShareParams sp = new Platform.ShareParams();
            // Title, text and URL are left null because the share type is image only and carries
            // just the saved file path.
            sp.setTitle(null);
            sp.setText(null);
            sp.setImagePath(imageFile.getPath());

            sp.setUrl(null);

            //type为Image类型
            sp.setShareType(Platform.SHARE_IMAGE);

            // Results come back to onComplete, onError and onCancel on this activity.
            platform.setPlatformActionListener(this);

            // 执行图片分享
            platform.share(sp);

        } else {
            Toast.makeText(mContext, "请安装微信，再进行分享", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void callBack(int id) {
        // Ids other than the two share options are ignored. The id is stored before the check
        // because the save that follows finishes asynchronously and shareBitmap reads it then.
        if (id == R.id.llShareCircle || id == R.id.llShareFriend) {
            needShare = true;
            this.id = id;
            checkPermission(needShare);
        }
    }

    /**
     * Opens the gallery, with camera capture allowed, for a single compressed image. The picker's
     * result fills the image view whose id was passed in.
     */
    private void getPhoto(int id) {
        PictureSelectionModel model = PictureSelector.create(this)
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

        // The two comparison photos are cropped to a fixed 419:532 ratio, while the document photo
        // is used uncropped.
        if (id == R.id.ivCompareLeft || id == R.id.ivCompareRight) {
            model.enableCrop(true)
                    .withAspectRatio(419, 532);
        } else {
            model.enableCrop(false);
        }
        model.hideBottomControls(true)
                .isGif(false)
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
                        // The path is chosen as follows: cropped but not compressed gives the cut
                        // path, and compressed gives the compress path. For example, isCut true
                        // with isCompressed true skips the first test and takes the compress path.
                        // Otherwise the original path is used.
                        Object path = null;
                        LocalMedia media = result.get(0);
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        } else {
                            // 原图
                            path = media.getPath();
                        }
                        // id here is the parameter captured from getPhoto, so the result goes to
                        // the view that was tapped.
                        if (id == R.id.ivCompareLeft) {
                            Glide.with((Context) mContext)
                                    .load(path.toString().startsWith("content://") ? Uri.parse(path.toString()) : path)
                                    .into(ivCompareLeft);

                        } else if (id == R.id.ivCompareRight) {
                            Glide.with((Context) mContext)
                                    .load(path.toString().startsWith("content://") ? Uri.parse(path.toString()) : path)
                                    .into(ivCompareRight);

                        } else {
                            Glide.with((Context) mContext)
                                    .load(path.toString().startsWith("content://") ? Uri.parse(path.toString()) : path)
                                    .into(ivDocImg);

                        }

                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }


    /**
     * Fills both picker style fields with a white theme and orange accents. It reads colours
     * through mContext, so it must run after that context exists.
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
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 设置相册Title背景
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;

        //左右导航栏按钮的返回图标
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_btn_arrow_left;
        // 标题文字颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 标题栏右侧取消文字颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 图片列表勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);
        // 选择图片样式8种类似QQ数字背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;

        // 预览页顶部标题右侧已完成文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 预览页底下已完成文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 预览页底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);
        //外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        //外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // The crop screen reuses white and black colours plus the status-bar font flag from the
        // album style, so both screens switch status-bar text the same way.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor
        );

    }

    /******分享回调*********/
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
