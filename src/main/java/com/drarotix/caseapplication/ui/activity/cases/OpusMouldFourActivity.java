/*
 * Screen where the user fills a poster template (a doctor avatar, a before and an after photo,
 * three middle photos and some text) and then saves or shares it as one image. init() gives the
 * five photo views clip shapes and routes their clicks to getPhoto(), which opens a picker, crops
 * the photo to each slot's aspect ratio and loads it with Glide. Download and share both go
 * through checkPermission() and saveImgToLocal(), which snapshots clMould on a background thread.
 * The bitmap comes back through the activity handler to handlerMessage(). There it is written to
 * the public Pictures folder and then either announced or passed to shareBitmap(). The needShare
 * flag and the id field carry the user's choice from the click or share dialog through to that
 * later handler step.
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
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.view.CallBackWithId;
import com.drarotix.caseapplication.view.DemoUtils;
import com.drarotix.caseapplication.view.MouldFourLeftPathGenerator;
import com.drarotix.caseapplication.view.MouldFourMidOneGenerator;
import com.drarotix.caseapplication.view.MouldFourMidThreeGenerator;
import com.drarotix.caseapplication.view.MouldFourMidTwoGenerator;
import com.drarotix.caseapplication.view.MouldFourRightPathGenerator;
import com.drarotix.caseapplication.view.dialog.BottomShareDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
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
import com.yxf.clippathlayout.PathInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class OpusMouldFourActivity extends BaseActivity implements CallBackWithId, PlatformActionListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.ivDocAvatar)
    ImageView ivDocAvatar;
    @BindView(R.id.etDocName)
    EditText etDocName;
    @BindView(R.id.etDocIntro)
    EditText etDocIntro;
    @BindView(R.id.clMould)
    ConstraintLayout clMould;
    @BindView(R.id.ivDownload)
    ImageView ivDownload;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivBefore)
    ImageView ivBefore;
    @BindView(R.id.ivAfter)
    ImageView ivAfter;
    @BindView(R.id.ivMiddleOne)
    ImageView ivMiddleOne;
    @BindView(R.id.ivMiddleTwo)
    ImageView ivMiddleTwo;
    @BindView(R.id.ivMiddleThree)
    ImageView ivMiddleThree;
    @BindView(R.id.etProjectIntro)
    EditText etProjectIntro;
    @BindView(R.id.ivQRcode)
    ImageView ivQRcode;

    /**
     * Created lazily on the first share tap and reused; this activity is its CallBackWithId, so a
     * platform choice arrives in callBack().
     */
    private BottomShareDialog shareDialog;
    /**
     * true when the current capture was started from the share dialog, false for a plain download.
     */
    private boolean needShare;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opus_mould_four;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected ImmersionBar initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.color_ff0e1317);
        immersionBar.statusBarDarkFont(false);
        return super.initImmersionBar(immersionBar);
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        // Only messages with what == 2 are handled; obj holds the captured bitmap (null when
        // capture failed) and arg1 == 1 marks a share request rather than a save.
        if (msg.what == 2) {
            Bitmap bitmap = (Bitmap) msg.obj;
            // In all three outcomes the progress dialog is closed and both buttons re-enabled,
            // undoing what saveImgToLocal() did; the null checks cover the views already being
            // cleared when the message arrives.
            if (bitmap == null) {
                dismissPrograss();
                if (ivDownload != null) {
                    ivDownload.setEnabled(true);
                }
                if (ivShare != null) {
                    ivShare.setEnabled(true);
                }
                String temp = msg.arg1 == 1 ? "生成图片失败" : "保存失败";
                Toast.makeText(mContext, temp, Toast.LENGTH_SHORT).show();
            } else {
                StringBuffer filename = new StringBuffer("");

                // The image is written to the shared Pictures directory, which is why
                // checkPermission() asks for external storage access first.
                File file = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

                file.mkdirs();

                long current_time = System.currentTimeMillis();

                // The name comes from the capture time, e.g. a time of 123456 ms gives
                // "case_123456.jpg", so repeated saves do not overwrite one another.
                filename.append("case").append("_").append(current_time + "").append(".jpg");

                File imgName = new File(file, filename.toString());

                // The same timestamp is passed on to saveAndNotify.
                boolean result = ImageUtils.saveAndNotify(bitmap, imgName, mContext, Bitmap.CompressFormat.JPEG, current_time);

                if (result) {
                    dismissPrograss();
                    if (ivDownload != null) {
                        ivDownload.setEnabled(true);
                    }
                    if (ivShare != null) {
                        ivShare.setEnabled(true);
                    }
                    // On success a share request hands the saved file to WeChat; a download just
                    // shows a success toast.
                    if (msg.arg1 == 1) {
                        shareBitmap(imgName);
                    } else {
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dismissPrograss();
                    if (ivDownload != null) {
                        ivDownload.setEnabled(true);
                    }
                    if (ivShare != null) {
                        ivShare.setEnabled(true);
                    }
                    String temp = msg.arg1 == 1 ? "生成图片失败" : "保存失败";
                    Toast.makeText(mContext, temp, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void init() {
        // Must run before any photo slot is tapped, because getPhoto() passes the two style
        // objects built here to the picker.
        getWhiteStyle();
        // Each of the five photo views gets its own shape generator, so the photos are clipped to
        // the template's outlines; the options are the same for all five.
        new PathInfo.Builder(new MouldFourLeftPathGenerator(), ivBefore)
                .setApplyFlag(3)
                .setClipType(0)
                .setAntiAlias(false)
                .create()
                .apply();
        new PathInfo.Builder(new MouldFourRightPathGenerator(), ivAfter)
                .setApplyFlag(3)
                .setClipType(0)
                .setAntiAlias(false)
                .create()
                .apply();
        new PathInfo.Builder(new MouldFourMidOneGenerator(), ivMiddleOne)
                .setApplyFlag(3)
                .setClipType(0)
                .setAntiAlias(false)
                .create()
                .apply();
        new PathInfo.Builder(new MouldFourMidTwoGenerator(), ivMiddleTwo)
                .setApplyFlag(3)
                .setClipType(0)
                .setAntiAlias(false)
                .create()
                .apply();
        new PathInfo.Builder(new MouldFourMidThreeGenerator(), ivMiddleThree)
                .setApplyFlag(3)
                .setClipType(0)
                .setAntiAlias(false)
                .create()
                .apply();
        // All clicks, including back, download and share, are dispatched through onViewClick() by
        // view id.
        ivDocAvatar.setOnClickListener(this);
        ivBefore.setOnClickListener(this);
        ivAfter.setOnClickListener(this);
        ivMiddleOne.setOnClickListener(this);
        ivMiddleTwo.setOnClickListener(this);
        ivMiddleThree.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // The avatar and the five photo slots share one handler; getPhoto() uses the id to
            // pick crop ratio and target view.
            case R.id.ivDocAvatar:
            case R.id.ivBefore:
            case R.id.ivAfter:
            case R.id.ivMiddleOne:
            case R.id.ivMiddleTwo:
            case R.id.ivMiddleThree:
                getPhoto(v.getId());
                break;
            case R.id.ivDownload:
                // The flag is reset here so that a download started after an earlier share is
                // saved, not shared.
                needShare = false;
                checkPermission(needShare);
                break;
            case R.id.ivShare:
                // The dialog is shown only if it is not already visible, and copy-link is turned
                // off after each show so only image sharing is offered.
                if (shareDialog == null) {
                    shareDialog = new BottomShareDialog(mContext);
                    shareDialog.setCallBackWithId(this);
                }
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                    shareDialog.enableCopyLink(false);
                }
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name and is the value captured by the permission
     * callback below.
     */
    private void checkPermission(boolean needShare) {
        // With both storage permissions already held, the capture starts at once; otherwise it
        // starts only after the user grants both.
        if (XXPermissions.isHasPermission(mContext, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
            saveImgToLocal(needShare);
        } else {
            XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // A partial grant does not start the capture; the user only sees a
                            // retry message.
                            if (isAll) {
                                saveImgToLocal(needShare);
                            } else {
                                Toast.makeText(mContext, "部分权限未正常授予,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // When the request is refused outright (quick), the user is sent to
                            // the app's permission settings; otherwise the activity is closed.
                            if (quick) {
                                Toast.makeText(mContext, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                                XXPermissions.gotoPermissionSettings(mContext);
                            } else {
                                Toast.makeText(mContext, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });
        }
    }


    /**
     * Starts the capture of the template layout; the result comes back asynchronously in
     * handlerMessage().
     */
    private void saveImgToLocal(boolean needShare) {
        showPrograss();
        // Both buttons stay disabled until handlerMessage() finishes, so a second tap cannot start
        // another capture while one is running.
        ivDownload.setEnabled(false);
        ivShare.setEnabled(false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // arg flag 1 for share and 0 for save; handlerMessage() reads it back from
                // msg.arg1 to choose between sharing and a success toast.
                ImageUtils.viewShot(clMould, mhandler, needShare ? 1 : 0);
            }
        };
        // Posting to clMould queues the work after pending layout on the UI thread, and only then
        // moves the snapshot onto a new thread.
        clMould.post(new Runnable() {
            @Override
            public void run() {
                new Thread(runnable).start();
            }
        });
    }

    /**
     * 图片分享
     */
    private void shareBitmap(File rootDir) {
        // Sharing needs the WeChat client; without it the saved file stays in Pictures and only a
        // toast is shown.
        if (!DemoUtils.isValidClient("com.tencent.mm")) {
            Toast.makeText(mContext, "请安装微信，再进行分享", Toast.LENGTH_SHORT).show();
            return;
        }
        Platform platform;
        // The id stored by callBack() selects Moments for the circle option; any other value,
        // including the initial 0, shares to a WeChat chat.
        if (id == R.id.llShareCircle) {
            platform = ShareSDK.getPlatform(WechatMoments.NAME);
        } else {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(null);
        sp.setText(null);
        // Only the local file path is set; title, text and URL are null because the share type is
        // image-only.
        sp.setImagePath(rootDir.getPath());
        sp.setUrl(null);
        //关键，设置成这种类型代表是执行图片分享
        sp.setShareType(Platform.SHARE_IMAGE);
        // Results arrive in onComplete, onError and onCancel of this activity.
        platform.setPlatformActionListener(this); // 设置分享事件回调
        platform.share(sp);
    }

    /**
     * Last share target chosen in the dialog; read later by shareBitmap() once the image has been
     * saved.
     */
    private int id;

    @Override
    public void callBack(int id) {
        // Other dialog ids are ignored; both share options store the target and then go through
        // the same permission and capture path as download.
        if (id == R.id.llShareCircle || id == R.id.llShareFriend) {
            needShare = true;
            this.id = id; // 分享
            checkPermission(needShare);
        }
    }


    /**
     * The id is the tapped view; it fixes both the crop ratio and which view receives the loaded
     * picture.
     */
    private void getPhoto(int id) {
        // Single selection from images only, with camera entry and compression on;
        // mPictureParameterStyle and mCropParameterStyle must already be set by getWhiteStyle().
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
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
        // Crop ratios match each slot's shape, e.g. before and after both use 511:620; the avatar
        // (any id not listed) is not cropped.
        if (id == R.id.ivBefore || id == R.id.ivAfter) {
            pictureSelectionModel.enableCrop(true).withAspectRatio(511, 620);
        } else if (id == R.id.ivMiddleOne) {
            pictureSelectionModel.enableCrop(true).withAspectRatio(322, 301);
        } else if (id == R.id.ivMiddleTwo) {
            pictureSelectionModel.enableCrop(true).withAspectRatio(367, 304);
        } else if (id == R.id.ivMiddleThree) {
            pictureSelectionModel.enableCrop(true).withAspectRatio(303, 304);
        } else {
            pictureSelectionModel.enableCrop(false);
        }
        // Since hideBottomControls is called twice, the later value, true, takes effect.
        pictureSelectionModel
                .hideBottomControls(false)
                .isGif(false)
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
                        // Only the first item is read, relying on single selection mode and on an
                        // empty result not being returned.
                        LocalMedia media = result.get(0);
                        String path;
                        // A cropped and uncompressed photo uses the crop file; any compressed
                        // photo uses the compressed file, since compression runs on the cropped
                        // result; otherwise the original path is used.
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
                        if (id == R.id.ivBefore) {
                            Glide.with((Context) mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivBefore);
                        } else if (id == R.id.ivAfter) {
                            Glide.with((Context) mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivAfter);
                        } else if (id == R.id.ivMiddleOne) {
                            Glide.with((Context) mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivMiddleOne);
                        } else if (id == R.id.ivMiddleTwo) {
                            Glide.with((Context) mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivMiddleTwo);
                        } else if (id == R.id.ivMiddleThree) {
                            Glide.with((Context) mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivMiddleThree);
                        } else {
                            // Only the avatar gets a circular crop, because it is the only slot
                            // without a clip path.
                            Glide.with((Context) mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .apply(new RequestOptions().fitCenter().circleCrop())
                                    .into(ivDocAvatar);
                        }
                    }
                    @Override
                    public void onCancel() {

                    }
                });
    }

    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    /**
     * 配制白色标题栏主题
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
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        // 相册文件夹列表选中图标样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_btn_arrow_left;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 图片列表勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 相册列表底下完成文字色值(按钮可点击时的色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 相册列表底下不可完成文字色值(按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        //外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // The crop screen takes white for its title bar and status bar and black for its title
        // text, and follows the album's status-bar font setting.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }


    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Called by ShareSDK once sharing finishes successfully; the failure and cancel callbacks
        // below do nothing.
        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
