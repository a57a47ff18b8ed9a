/*
 * Lets the user fill eight image views (an avatar, a round image and six grid cells) from the
 * gallery or camera, then save the composed clMould layout as a JPEG or share it to WeChat. A
 * click on an image view goes to getPhoto, where the view id picks the crop ratio and the view
 * that shows the result. Save and share both run checkPermission, then saveImgToLocal, which
 * captures clMould on a worker thread with a 1/0 share flag. handlerMessage handles what 2, writes
 * the Bitmap in msg.obj to Pictures and, when arg1 is 1, passes the file to shareBitmap. The share
 * target picked in the bottom dialog is kept in id.
 */
package com.drarotix.caseapplication.ui.activity.cases;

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

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 作品制作模板页面
 */

public class OpusMouldFiveActivity extends BaseActivity implements CallBackWithId, PlatformActionListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivPatientAvatar)
    ImageView ivPatientAvatar;
    @BindView(R.id.ivDocImg)
    CircleImageView ivDocImg;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.ivDownload)
    ImageView ivDownload;
    @BindView(R.id.clMould)
    ConstraintLayout clMould;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivGridThree)
    ImageView ivGridThree;
    @BindView(R.id.ivGridOne)
    ImageView ivGridOne;
    @BindView(R.id.ivGridTwo)
    ImageView ivGridTwo;
    @BindView(R.id.ivGridFive)
    ImageView ivGridFive;
    @BindView(R.id.ivGridFour)
    ImageView ivGridFour;
    @BindView(R.id.ivGridSix)
    ImageView ivGridSix;

    /**
     * Built on the first share click and reused after that, with this activity as its row
     * callback.
     */
    private BottomShareDialog shareDialog;
    /**
     * False for a plain save, true once a share row is picked. checkPermission and saveImgToLocal
     * use their own parameter, so this field matters only as the value passed in.
     */
    private boolean needShare;
    /**
     * Starts at -1 until callBack stores the picked row id. shareBitmap sends to Moments only for
     * llShareCircle and to a friend chat for any other value.
     */
    private int id;

    /**
     * Both style objects are built by getWhiteStyle during init and handed to every picker that
     * getPhoto opens.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    @Override
    protected ImmersionBar initImmersionBar(ImmersionBar immersionBar) {
        // A dark status bar background with light text. The adjusted builder is then passed to the
        // base implementation.
        immersionBar.statusBarColor(R.color.color_ff0e1317);
        immersionBar.statusBarDarkFont(false); // 状态栏字体不使用深色
        return super.initImmersionBar(immersionBar);
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opus_mould_five;
    }

    @Override
    protected void init() {
        // Runs first so the picker styles exist before any click can reach getPhoto.
        getWhiteStyle();
        needShare = false;
        id = -1;

        ivPatientAvatar.setOnClickListener(this);
        ivGridOne.setOnClickListener(this);
        ivGridTwo.setOnClickListener(this);
        ivGridThree.setOnClickListener(this);
        ivGridFour.setOnClickListener(this);
        ivGridFive.setOnClickListener(this);
        ivGridSix.setOnClickListener(this);
        ivDocImg.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // All eight image views share one path. The clicked id decides the crop ratio in
            // getPhoto and, later, which view receives the picked image.
            case R.id.ivDocImg:
            case R.id.ivGridFive:
            case R.id.ivGridFour:
            case R.id.ivGridOne:
            case R.id.ivGridSix:
            case R.id.ivGridThree:
            case R.id.ivGridTwo:
            case R.id.ivPatientAvatar:
                //获取图片
                getPhoto(view.getId());
                break;
            case R.id.ivDownload: // 保存至本地
                // Reset so that a save made after an earlier share only saves and does not share
                // again.
                needShare = false;
                checkPermission(needShare);
                break;
            case R.id.ivShare:
                if (shareDialog == null) {
                    shareDialog = new BottomShareDialog(mContext);
                    shareDialog.setCallBackWithId(this);
                }
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                    // Runs after show(), so the copy-link row is turned off on every opening, not
                    // only the first.
                    shareDialog.enableCopyLink(false);
                }
                break;
        }
    }

    /**
     * Saves at once when both storage permissions are already held. Otherwise it asks for both.
     * Full consent leads to the save; partial consent, a permanent denial or an ordinary denial
     * leads to no save. The needShare parameter is captured by the callback, so the request result
     * uses the value from the time of the click.
     */
    private void checkPermission(boolean needShare) {
        if (!XXPermissions.isHasPermission(mContext, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
            XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            // all is true only when every requested permission was granted. A
                            // partial grant shows a retry message and saves nothing.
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
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.gotoPermissionSettings(mContext);
                            } else {
                                // An ordinary denial closes the whole screen, not just the save
                                // attempt, and the template content is lost with it.
                                Toast.makeText(mContext, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });
        } else {
            saveImgToLocal(needShare);
        }
    }

    private void saveImgToLocal(boolean needShare) {
        // Both action buttons stay disabled until handlerMessage re-enables them on every outcome,
        // so a second capture cannot start while one is running.
        showPrograss();
        ivDownload.setEnabled(false);
        ivShare.setEnabled(false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Share becomes 1 and save becomes 0. handlerMessage treats arg1 == 1 as the share
                // case, so this mapping must match there.
                ImageUtils.viewShot(clMould, mhandler, needShare?1:0);
            }
        };
        // Posting to clMould runs the capture only after the view's already queued work, such as
        // pending layout. The capture itself then runs on a new thread so the UI thread is not
        // blocked.
        clMould.post(new Runnable() {
            @Override
            public void run() {
                new Thread(runnable).start();
            }
        });
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        // Only what 2 is handled: obj holds the captured Bitmap, or null, and arg1 holds the share
        // flag.
        switch (msg.what) {
            case 2:
                Bitmap bitmap = (Bitmap) msg.obj;
                if (bitmap != null) {
                    // The name is case_ plus the current millis plus .jpg; for example, now =
                    // 123456 gives case_123456.jpg in the public Pictures directory.
                    StringBuffer fileName = new StringBuffer("");
                    File appDir = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES);
                    // The mkdirs result is not checked, because it returns false when the
                    // directory already exists and the save still proceeds.
                    appDir.mkdirs();
                    long now = System.currentTimeMillis();
                    File file = new File(appDir, fileName.append("case").append("_").append(now + "").append(".jpg").toString());
                    // The same now value used in the file name is passed on, so the file and its
                    // timestamp agree.
                    if (ImageUtils.saveAndNotify(bitmap, file, mContext, Bitmap.CompressFormat.JPEG, now)){
                        dismissPrograss();
                        // The null checks guard against the bound views having been cleared before
                        // this message arrives.
                        if (ivDownload != null) {
                            ivDownload.setEnabled(true);
                        }
                        if (ivShare != null) {
                            ivShare.setEnabled(true);
                        }
                        if (msg.arg1 == 1) {// 分享
                            shareBitmap(file);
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
                        // The failure text follows the flag: a failed share says generating the
                        // image failed, and a failed save says saving failed.
                        Toast.makeText(mContext, (msg.arg1 == 1?"生成图片失败":"保存失败"), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // A null Bitmap is treated like a failed write: the progress view closes, the
                    // buttons come back and the same flag-based message is shown.
                    dismissPrograss();
                    if (ivDownload != null) {
                        ivDownload.setEnabled(true);
                    }
                    if (ivShare != null) {
                        ivShare.setEnabled(true);
                    }
                    Toast.makeText(mContext, (msg.arg1 == 1?"生成图片失败":"保存失败"), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 分享功能
     *
     * @param file
     */
    private void shareBitmap(File file) {
        // Sharing is attempted only when the WeChat client package is present. Otherwise the user
        // is told to install it, and the saved file stays in Pictures.
        if (DemoUtils.isValidClient("com.tencent.mm")) {//已安装微信
            Platform wechat;
            if (id == R.id.llShareCircle) {
                wechat = ShareSDK.getPlatform(WechatMoments.NAME);
            } else {
                wechat = ShareSDK.getPlatform(Wechat.NAME);
            }

            Platform.ShareParams shareParams = new Platform.ShareParams();
            // Only the local image path is set and the type is SHARE_IMAGE, so an image is sent
            // without a title, text or link.
            shareParams.setTitle(null);
            shareParams.setText(null);
            shareParams.setImagePath(file.getPath());
            shareParams.setUrl(null);
            shareParams.setShareType(Platform.SHARE_IMAGE);
            // The activity receives the outcome: onComplete shows a success toast, while errors
            // and cancellations give no feedback.
            wechat.setPlatformActionListener(this);
            wechat.share(shareParams);

        } else {
            Toast.makeText(mContext, "请安装微信，再进行分享", Toast.LENGTH_SHORT).show();
        }

    }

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

    /**
     * 底部dialog选择分享平台回调
     * @param id
     */
    @Override
    public void callBack(int id) {
        // Ids other than the two share rows are ignored. The id is stored before the permission
        // check because shareBitmap reads this.id only after the asynchronous capture has
        // finished.
        if (id == R.id.llShareCircle || id == R.id.llShareFriend) {
            needShare = true;
            this.id = id;
            checkPermission(needShare);
        }
    }

    /**
     * 图片选择器
     * @param id
     */
    private void getPhoto(int id) {
        // The picker is set up for a single image with the camera button shown, preview enabled,
        // GIFs hidden and synchronous compression on. The crop settings below are added according
        // to the clicked id before the picker opens.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_white_style)
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)  // 是否使用自定义相机
                .setPictureStyle(mPictureParameterStyle)//动态自定义相册主题
                .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义相册启动退出动画
                .isWithVideoImage(false)// 图片和视频是否可以同选
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 在点击乐未选择照片时候，返回true直接返回，false你可以弹出Toast等提示
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向，不设置默认使用系统
                .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true) // 是否压缩
                .synOrAsy(true); // 压缩开启同步(true) or 异步(false) 默认异步
        // The avatar crops to 124:175, a portrait frame about 0.71 wide per unit of height. The
        // six grid cells crop to 253:207, a landscape frame about 1.22 wide. The free-style crop
        // setting below keeps these frames fixed.
        if (id == R.id.ivPatientAvatar) {
            pictureSelectionModel.enableCrop(true) // 是否裁剪
                    .withAspectRatio(124, 175);
        } else if (id == R.id.ivGridOne || id == R.id.ivGridTwo || id == R.id.ivGridThree || id == R.id.ivGridFour || id == R.id.ivGridFive || id == R.id.ivGridSix) {
            pictureSelectionModel.enableCrop(true) // 是否裁剪
                    .withAspectRatio(253, 207);
        } else {
            // Only ivDocImg reaches this branch from onViewClick, so that image is used uncropped.
            pictureSelectionModel.enableCrop(false);
        }
        pictureSelectionModel.isGif(false) // 是否显示gif图片
                .hideBottomControls(true) // 裁剪页面是否显示底部控制条
                .freeStyleCropEnabled(false) // 裁剪框是否可以拉伸
                .circleDimmedLayer(false) // 是否圆形裁剪
                .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .cutOutQuality(100)  // 裁剪输出质量
                .minimumCompressSize(500)// 小于多少kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Single selection mode means only the first result is read.
                        LocalMedia localMedia = result.get(0);
                        String path;
                        // A cut image that was not compressed uses the cut path. Any compressed
                        // image uses the compress path, because the second condition reduces to
                        // isCompressed(). An image that was neither cut nor compressed uses the
                        // original path.
                        if (localMedia.isCut() && !localMedia.isCompressed()) {
                            // 裁剪过
                            path = localMedia.getCutPath();
                        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = localMedia.getCompressPath();
                        } else {
                            // 原图
                            path = localMedia.getPath();
                        }

                        if (id == R.id.ivPatientAvatar) {
                            Glide.with(mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivPatientAvatar);
                        } else if (id == R.id.ivGridOne) {
                            Glide.with(mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivGridOne);
                        } else if (id == R.id.ivGridTwo) {
                            Glide.with(mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivGridTwo);
                        } else if (id == R.id.ivGridThree) {
                            Glide.with(mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivGridThree);
                        } else if (id == R.id.ivGridFour) {
                            Glide.with(mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivGridFour);
                        } else if (id == R.id.ivGridFive) {
                            Glide.with(mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivGridFive);
                        } else if (id == R.id.ivGridSix) {
                            Glide.with(mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivGridSix);
                        } else if (id == R.id.ivDocImg) {
                            Glide.with(mContext)
                                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                                    .into(ivDocImg);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }
    /**
     * 图片选择器白色主题
     */
    private void getWhiteStyle() {
        // Fills the picker theme: white status and title bars, black title and cancel text, orange
        // arrows and dots, and grey or orange text for the disabled and enabled preview and
        // complete buttons. The crop theme reuses the white and black colours and the same
        // status-bar-font flag, so the picker and the crop screen switch status-bar text colour
        // the same way.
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
        // 相册文件夹列表选中图标样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_btn_arrow_left;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
         // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 相册列表底下完成文字色值(完成按钮可点击时的色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 相册列表底下不可完成文字色值(显示选中图片数量-当未选中图片时按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // 外部预览界面是否可以删除图片
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 动态自定义裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }
}
