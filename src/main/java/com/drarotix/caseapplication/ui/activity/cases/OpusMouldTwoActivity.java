/*
 * Lets the user fill an image template: tapping any of eight image slots opens a PictureSelector
 * gallery, crops the picture to a slot-specific aspect ratio (the avatar is not cropped), and
 * loads the result into that slot with Glide. The download button and the share dialog both pass
 * through a storage-permission check and then screenshot the clMould layout on a background thread
 * through ImageUtils.viewShot with mhandler. handlerMessage expects that result as message 2,
 * carrying the bitmap and the share flag in arg1. It writes the bitmap as a JPEG to the public
 * Pictures folder, then either shows a toast or hands the file to ShareSDK's WeChat or WeChat
 * Moments platform. The fields needShare and id carry the user's share choice from callBack across
 * the permission request and the screenshot to shareBitmap.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.content.Context;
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
import com.drarotix.caseapplication.view.NewRhombusPathGenerator;
import com.drarotix.caseapplication.view.dialog.BottomShareDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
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

/**
 * The activity is both the share dialog's CallBackWithId receiver (callBack) and the ShareSDK
 * PlatformActionListener for the WeChat share it starts (onComplete, onError, onCancel).
 */
public class OpusMouldTwoActivity extends BaseActivity implements CallBackWithId, PlatformActionListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.ivPatientBefore)
    ImageView ivPatientBefore;
    @BindView(R.id.ivPatientAfter)
    ImageView ivPatientAfter;
    @BindView(R.id.ivAfterOne)
    ImageView ivAfterOne;
    @BindView(R.id.ivAfterTwo)
    ImageView ivAfterTwo;
    @BindView(R.id.ivAfterThree)
    ImageView ivAfterThree;
    @BindView(R.id.ivAfterFour)
    ImageView ivAfterFour;
    @BindView(R.id.ivAfterFive)
    ImageView ivAfterFive;
    @BindView(R.id.ivDocAvatar)
    CircleImageView ivDocAvatar;
    @BindView(R.id.clMould)
    ConstraintLayout clMould;
    @BindView(R.id.ivDownload)
    ImageView ivDownload;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * Built once by getWhiteStyle during init and passed to every gallery that getPhoto opens;
     * null until init has run.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    /**
     * Created lazily on the first share tap and reused afterwards, so its callback is registered
     * only once.
     */
    private BottomShareDialog shareDialog;
    /**
     * The share-dialog item id stored by callBack and read later by shareBitmap to choose WeChat
     * Moments or a WeChat chat; parameters named id in callBack and getPhoto shadow this field.
     */
    private int id;
    /**
     * True when the current screenshot should be shared after saving, false for a plain download;
     * it is passed down as a parameter and ends up as msg.arg1 (1 or 0).
     */
    private boolean needShare;

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opus_mould_two;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected ImmersionBar initImmersionBar(ImmersionBar immersionBar) {
        // Keeps the status-bar text and icons light (not dark) over the given bar colour before
        // the base class applies the rest of the settings.
        immersionBar.statusBarColor(R.color.color_ff0e1317);
        immersionBar.statusBarDarkFont(false);
        return super.initImmersionBar(immersionBar);
    }

    /**
     * Only message 2 is handled: msg.obj is the captured Bitmap and msg.arg1 is the flag that
     * saveImgToLocal passed to viewShot (1 share, 0 save). Every outcome dismisses the progress
     * and re-enables the download and share buttons that saveImgToLocal disabled. The null checks
     * matter because unbind sets those view fields to null, so a late message would otherwise
     * throw.
     */
    @Override
    protected void handlerMessage(@NonNull Message msg) {
        //截图完成后保存到本地,需要分享时唤起分享
        if (msg.what == 2) {
            Bitmap bmp = (Bitmap) msg.obj;
            // A null bitmap means the capture failed; the toast text depends on whether a share
            // (arg1 1) or a plain save was requested.
            if (null == bmp) {
                dismissPrograss();
                if (null != ivDownload) {
                    ivDownload.setEnabled(true);
                }
                if (null != ivShare) {
                    ivShare.setEnabled(true);
                }
                Toast.makeText(mContext, msg.arg1 == 1 ? "生成图片失败" : "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            //保存图片
            StringBuffer sb = new StringBuffer("");
            // The JPEG goes to the shared Pictures folder; mkdirs returns false when the folder
            // already exists, which does no harm because its result is not checked.
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            file.mkdirs();
            long currentTime = System.currentTimeMillis();

            // The name is "case_" plus the millisecond timestamp. For example, currentTime 12345
            // gives Pictures/case_12345.jpg, so saves made in different milliseconds never
            // overwrite each other.
            file = new File(file, sb.append("case").append("_").append(currentTime + "").append(".jpg").toString());
            // The same timestamp is handed to saveAndNotify, and only its boolean result decides
            // between the success and failure branches below.
            boolean success = ImageUtils.saveAndNotify(bmp, file, mContext, Bitmap.CompressFormat.JPEG, currentTime);
            if (success) {
                dismissPrograss();
                if (null != ivDownload) {
                    ivDownload.setEnabled(true);
                }
                if (null != ivShare) {
                    ivShare.setEnabled(true);
                }
                // The progress is already dismissed and the buttons re-enabled before the WeChat
                // share starts, so the share screen is not blocked by them.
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
    }

    /**
     * getWhiteStyle must run first because getPhoto reads the two style fields it fills.
     */
    @Override
    protected void init() {
        //风格
        getWhiteStyle();
        // Clips ivPatientBefore to the path produced by NewRhombusPathGenerator; the flag values
        // are passed to PathInfo as they stand.
        PathInfo.Builder builder = new PathInfo.Builder(new NewRhombusPathGenerator(), ivPatientBefore)
                .setApplyFlag(3)
                .setClipType(0)
                .setAntiAlias(false);
        builder.create().apply();

        // The activity itself is the click listener for every slot and button, and the ids are
        // dispatched in onViewClick.
        ivPatientBefore.setOnClickListener(this);
        ivPatientAfter.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivPatientBefore.setOnClickListener(this);
        ivPatientAfter.setOnClickListener(this);
        ivAfterOne.setOnClickListener(this);
        ivAfterTwo.setOnClickListener(this);
        ivAfterThree.setOnClickListener(this);
        ivAfterFour.setOnClickListener(this);
        ivAfterFive.setOnClickListener(this);
        ivDocAvatar.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    /**
     * Download starts saving at once. Share only opens the dialog, and the actual save-and-share
     * begins later, when the dialog reports a choice through callBack. All eight image slots go to
     * getPhoto with their own id.
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                //退出
                finish();
                break;
            case R.id.ivDownload:
                //保存到本地
                needShare = false;
                checkPermission(needShare);
                break;
            case R.id.ivShare:
                if (shareDialog == null) {
                    shareDialog = new BottomShareDialog(mContext);
                    shareDialog.setCallBackWithId(this);
                }
                // The dialog is not shown again while it is already visible; enableCopyLink(false)
                // is applied after show each time it opens.
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                    shareDialog.enableCopyLink(false);
                }
                break;
            case R.id.ivPatientBefore:
            case R.id.ivPatientAfter:
                //获取图片
                getPhoto(v.getId());
                break;
            case R.id.ivAfterOne:
            case R.id.ivAfterTwo:
            case R.id.ivAfterThree:
            case R.id.ivAfterFour:
            case R.id.ivAfterFive:
                //获取图片
                getPhoto(v.getId());
                break;
            case R.id.ivDocAvatar:
                //获取图片
                getPhoto(v.getId());
                break;
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission(boolean needShare) {
        if (!XXPermissions.isHasPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            //是否是拥有全部的权限
                            if (isAll) {
                                saveImgToLocal(needShare);
                            } else {
                                //请授予部分或者全部权限
                                Toast.makeText(mContext, "部分权限未正常授予,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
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
     * 保存图片到本地
     */
    private void saveImgToLocal(boolean needShare) {
        //展示progress
        showPrograss();
        ivDownload.setEnabled(false);
        ivShare.setEnabled(false);
        //截图
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                //保存
                ImageUtils.viewShot(clMould, mhandler, needShare ? 1 : 0);
            }
        };
        clMould.post(new Runnable() {
            @Override
            public void run() {
                new Thread(run).start();
            }
        });
    }

    /**
     * 视图生成,保存,唤起微信分享
     */
    private void shareBitmap(File imagePath) {
        if (DemoUtils.isValidClient("com.tencent.mm")) {
            Platform weChat;
            if (id == R.id.llShareCircle) {
                //朋友圈
                weChat = ShareSDK.getPlatform(WechatMoments.NAME);
            } else {
                //微信好友
                weChat = ShareSDK.getPlatform(Wechat.NAME);

            }
            // Only the local image path is set; title, text and URL are explicitly null, and share
            // type 2 marks this as an image share.
            Platform.ShareParams shareParams = new Platform.ShareParams();

            shareParams.setTitle(null);
            //分享内容
            shareParams.setText(null);  //分享文字
            //分享的本地图片
            shareParams.setImagePath(imagePath.getPath());
            //网址
            shareParams.setUrl(null);
            shareParams.setShareType(2); //分享图片

            // The share result comes back to this activity's onComplete, onError or onCancel.
            weChat.setPlatformActionListener(this);
            weChat.share(shareParams);
        } else {
            Toast.makeText(mContext, "请安装微信，再进行分享", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void callBack(int id) {
        if (id == R.id.llShareCircle || id == R.id.llShareFriend) {
            //本地保存
            needShare = true;
            this.id = id;
            //查看是否有权限,有权限保存,没有权限拉起权限
            checkPermission(needShare);
        }
    }

    /**
     * 获取图片
     */
    private void getPhoto(int id) {
        PictureSelectionModel photoModel = PictureSelector.create(OpusMouldTwoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isWeChatStyle(false)//否开启微信风格
                .isUseCustomCamera(false)//是否使用自定义相机
                .setPictureStyle(mPictureParameterStyle)//动态自定义相册主题
                .setPictureCropStyle(mCropParameterStyle)//动态自定义裁剪主题
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())//定义图片选择和预览页面切换风格动画
                .isWithVideoImage(false)//是否可以视频和图片混合选择
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)////每行显示个数
                .isReturnEmpty(false)// 未选择图片时是否可以返回
                .setRequestedOrientation(1)// 设置相册Activity方向为竖屏
                .isOriginalImageControl(false)//是否开启原图功能
                .selectionMode(1)//单选
                .isSingleDirectReturn(false)//单选模式下点击图片是否直接返回
                .previewImage(true)//是否预览图片 预览视频 是否可播放音频
                .previewVideo(true).enablePreviewAudio(false)
                .isCamera(true)//是否显示拍照按钮
                .isZoomAnim(true)//图片列表点击 缩放效果
                .compress(true)//是否压缩
                .synOrAsy(true);//true为异步，false为同步

        // Each slot gets a fixed crop ratio. For example, 386:244 for the first three after-images
        // means a crop 772 px wide is 488 px tall. ivDocAvatar falls through to the last branch
        // and is not cropped.
        if (id == R.id.ivAfterOne || id == R.id.ivAfterTwo || id == R.id.ivAfterThree) {
            //裁剪 比例
            photoModel.enableCrop(true)
                    .withAspectRatio(386, 244);
        } else if (id == R.id.ivPatientBefore) {
            photoModel.enableCrop(true)
                    .withAspectRatio(596, 580);
        } else if (id == R.id.ivPatientAfter) {
            photoModel.enableCrop(true)
                    .withAspectRatio(353, 322);
        } else if (id == R.id.ivAfterFour) {
            photoModel.enableCrop(true)
                    .withAspectRatio(497, 244);
        } else if (id == R.id.ivAfterFive) {
            photoModel.enableCrop(true)
                    .withAspectRatio(505, 541);
        } else {
            photoModel.enableCrop(false);
        }
        // These crop settings matter only when cropping was enabled above; the frame keeps its
        // fixed ratio because free-style cropping is off.
        photoModel.isGif(false)// 是否显示gif图片
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .cutOutQuality(100)// 裁剪输出质量
                .minimumCompressSize(500)// 最小压缩大小
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Reads only the first item, relying on single selection
                        // (selectionMode(1)) with isReturnEmpty(false) to deliver exactly one
                        // picture.
                        LocalMedia media = result.get(0);

                        // Path choice: a cropped but uncompressed image uses the crop path, any
                        // compressed image (cropped or not) uses the compressed path, and
                        // otherwise the original path is used. For example, an avatar picked
                        // without a crop and then compressed loads from getCompressPath.
                        Object path;
                        String imgUrl;
                        //避免本地图片，第三方图片，拍照的 路径问题
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            imgUrl = media.getCutPath();
                            path = imgUrl;
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            imgUrl = media.getCompressPath();
                            path = imgUrl;
                        } else {
                            // 原图
                            imgUrl = media.getPath();
                            path = imgUrl;
                        }
                        if (id == R.id.ivPatientBefore) {
                            Glide.with((Context) mContext)
                                    .load(imgUrl.startsWith("content://") ? Uri.parse(imgUrl) : path)
                                    .into(ivPatientBefore);
                        } else if (id == R.id.ivPatientAfter) {
                            Glide.with((Context) mContext)
                                    .load(imgUrl.startsWith("content://") ? Uri.parse(imgUrl) : path)
                                    .into(ivPatientAfter);
                        } else if (id == R.id.ivAfterOne) {
                            Glide.with((Context) mContext)
                                    .load(imgUrl.startsWith("content://") ? Uri.parse(imgUrl) : path)
                                    .into(ivAfterOne);
                        } else if (id == R.id.ivAfterTwo) {
                            Glide.with((Context) mContext)
                                    .load(imgUrl.startsWith("content://") ? Uri.parse(imgUrl) : path)
                                    .into(ivAfterTwo);
                        } else if (id == R.id.ivAfterThree) {
                            Glide.with((Context) mContext)
                                    .load(imgUrl.startsWith("content://") ? Uri.parse(imgUrl) : path)
                                    .into(ivAfterThree);
                        } else if (id == R.id.ivAfterFour) {
                            Glide.with((Context) mContext)
                                    .load(imgUrl.startsWith("content://") ? Uri.parse(imgUrl) : path)
                                    .into(ivAfterFour);
                        } else if (id == R.id.ivAfterFive) {
                            Glide.with((Context) mContext)
                                    .load(imgUrl.startsWith("content://") ? Uri.parse(imgUrl) : path)
                                    .into(ivAfterFive);
                        } else if (id == R.id.ivDocAvatar) {
                            Glide.with((Context) mContext)
                                    .load(imgUrl.startsWith("content://") ? Uri.parse(imgUrl) : path)
                                    .into(ivDocAvatar);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 白色风格
     */
    private void getWhiteStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        // 是否开启右下角已完成(0/9)-带数字完成按钮
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 相册状态栏背景色-白色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏背景色-白色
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
        // 相册列表已完成色值(已完成 可点击色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 相册列表未完成色值(请选择 不可点击色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);
        // 外部预览删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // 外部预览界面是否隐藏删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor
        );
    }


    /**
     * Shows a success toast when ShareSDK reports that the share completed.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * A failed share is not reported to the user.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    /**
     * A cancelled share is ignored as well.
     */
    @Override
    public void onCancel(Platform platform, int i) {

    }

}
