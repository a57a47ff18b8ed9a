/*
 * Runs a camera screen that shows a live preview with an optional outline overlay, captures one
 * preview frame as a still image, and then either saves it and opens an edit screen or saves it
 * and sends its path to a case screen. init reads the launch extras, then permissions are checked,
 * and initView and initListener run only after they pass. initView also starts a background thread
 * that gets a MediaInfo from FileUtils and posts it as message 1, which handlerMessage turns into
 * the album button thumbnail. The isTaken flag makes the shutter button act twice: the first press
 * captures and the second sends the shown image on; switching cameras resets it. cameraSizeChange
 * resizes the top and bottom areas whenever the preview reports its size.
 */
package com.drarotix.caseapplication.ui.activity.photo;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.camera.CameraPreview;
import com.drarotix.caseapplication.camera.CameraSizeChangeLinstener;
import com.drarotix.caseapplication.entity.MediaInfo;
import com.drarotix.caseapplication.ui.activity.cases.AfterOpActivity;
import com.drarotix.caseapplication.ui.activity.cases.CaseCreateActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.FileUtils;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.List;

public class PhotoActivity extends BaseActivity implements View.OnClickListener, CameraSizeChangeLinstener {

    @BindView(R.id.iv_crop)
    PhotoView ivCrop;
    @BindView(R.id.camera_preview)
    CameraPreview cameraPreview;
    @BindView(R.id.iv_camera_crop)
    ImageView ivCameraCrop;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvPhotoEdit)
    TextView tvPhotoEdit;
    @BindView(R.id.ivGoAlbum)
    ImageView ivGoAlbum;
    @BindView(R.id.iv_camera_take)
    ImageView ivCameraTake;
    @BindView(R.id.ivCameraChange)
    ImageView ivCameraChange;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.top)
    FrameLayout top;
    @BindView(R.id.bottom)
    RelativeLayout bottom;

    //前后摄像头标记，拍照时传给图片转换
    private boolean isBack;

    /**
     * Holds the last captured frame, or the snapshot taken in backWithBitmap; it is recycled when
     * the camera is switched.
     */
    private Bitmap photoBitmap;

    /**
     * Launch extra that picks the destination in backWithBitmap and is forwarded to the album and
     * edit screens.
     */
    private String action;
    /**
     * Slot id from the caller, -1 when absent; it chooses the overlay and is passed back so the
     * receiver knows which slot the photo fills.
     */
    private int imageviewId;
    /**
     * Case type: CASE_OTHER hides the overlay, CASE_FACE picks face outlines, and any other value
     * picks body outlines.
     */
    private String mType;

    /**
     * Background job created in initView that reads media info off the UI thread and hands it to
     * handlerMessage as message 1.
     */
    Runnable refreshPhoto;
    /**
     * True from a capture until the camera is switched; while true, the shutter button confirms
     * instead of capturing.
     */
    private boolean isTaken;

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        switch (msg.what){
            case 1:
                // The background thread can finish after the views are cleared by unbind, so a
                // null ivGoAlbum skips the work.
                if(ivGoAlbum != null) {
                    MediaInfo mediaInfo = (MediaInfo) msg.obj;
                    if (mediaInfo != null && mediaInfo.getUri() != null) {
                        String source = SdkVersionUtils.checkedAndroid_Q() ? mediaInfo.getUri() : mediaInfo.getImgPath();
                        Object path;
                        if ( source.startsWith("content://")){
                            path = Uri.parse(source);
                        }else {
                            path = source;
                        }
                        Glide.with(mContext).load(path).into(ivGoAlbum);
                    } else {
                        // With no media info or no URI, a fixed placeholder icon is shown instead.
                        Glide.with(mContext).load(R.mipmap.icon_publish_home).into(ivGoAlbum);
                    }
                }
                break;
            default:break;
        }
    }

    @Override
    protected ImmersionBar initImmersionBar(ImmersionBar immersionBar) {
        // Dark status bar with light icons; fitsSystemWindows keeps the layout below the status
        // bar.
        immersionBar.statusBarColor(R.color.color_1B1B1B).statusBarDarkFont(false).fitsSystemWindows(true);
        return super.initImmersionBar(immersionBar);
    }

    @Override
    protected void init() {
        // Extras are read before the permission step because initView, which may run at once,
        // depends on imageviewId and mType.
        action = getIntent().getStringExtra("ACTION");
        mType = getIntent().getStringExtra("type");
        imageviewId = getIntent().getIntExtra("IMAGEVIE_ID", -1);
        requestPermissionsThenInit();
        isBack = false;
    }

    private void requestPermissionsThenInit() {
        // Below API 23 permissions are granted at install, so setup runs directly.
        if (Build.VERSION.SDK_INT >= 23) {
            // When camera and both storage permissions are already held, setup runs at once;
            // otherwise the request callback decides.
            if (!XXPermissions.isHasPermission(mContext, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                XXPermissions.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Setup runs only when every requested permission was granted; a partial
                        // grant closes the screen.
                        if (isAll) {//已授权
                            initView();
                            initListener();
                        } else {
                            Toast.makeText(mContext, "部分权限未正常授予,请重试", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick is true when further prompts are blocked, so the settings screen
                        // is opened and this screen stays open without setup; a plain refusal
                        // closes it.
                        if (quick) {//选择了 勾选不在提醒
                            Toast.makeText(mContext, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                            XXPermissions.gotoPermissionSettings(mContext);
                        } else {//选择了拒绝
                            Toast.makeText(mContext, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            }else {
                // Any exception during setup is treated as a permission problem: a toast is shown
                // and the screen closes.
                try {
                    initView();
                    initListener();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }else {
            initView();
            initListener();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String s : permissions) {

        }
        for (int i : grantResults) {

        }
        // Any grant result of -1, the platform's denied value, marks the request as refused.
        boolean isAllow = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == -1) {
                // The manual-settings toast is shown once per result, and only for a permission
                // whose rationale is no longer offered, meaning prompts are blocked.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    if (isToast) {
                        Toast.makeText(PhotoActivity.this, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                        isToast = false;
                    }
                }
                isAllow = false;
            }
        }
        // Resets the flag so the next result can show the toast again.
        isToast = true;
        // Setup runs only when nothing was denied; otherwise the screen closes.
        if (isAllow) {
            initView();
            initListener();
        } else {
            finish();
        }
    }

    /**
     * Limits the manual-settings toast to one per permission result.
     */
    private boolean isToast = true;

    private void initView() {
        // Chooses the overlay for the slot that launched the screen; an id not listed here,
        // including -1, leaves the overlay as the layout sets it. For example, ivLeft45 with type
        // CASE_FACE shows bg_face_left45, and with any type other than CASE_OTHER or CASE_FACE it
        // shows bg_body_left45.
        switch (imageviewId){
            case R.id.ivFront:
                if("CASE_OTHER".equals(mType))
                    ivCameraCrop.setVisibility(View.GONE);
                else {
                    ivCameraCrop.setVisibility(View.VISIBLE);
                    ivCameraCrop.setImageResource("CASE_FACE".equals(mType) ? R.mipmap.bg_face_front : R.mipmap.bg_body_front);
                }
                break;
            case R.id.ivRight45:
                if("CASE_OTHER".equals(mType))
                    ivCameraCrop.setVisibility(View.GONE);
                else {
                    ivCameraCrop.setVisibility(View.VISIBLE);
                    ivCameraCrop.setImageResource("CASE_FACE".equals(mType) ? R.mipmap.bg_face_right45 : R.mipmap.bg_body_right45);
                }
                break;
            case R.id.ivLeft45:
                if("CASE_OTHER".equals(mType))
                    ivCameraCrop.setVisibility(View.GONE);
                else {
                    ivCameraCrop.setVisibility(View.VISIBLE);
                    ivCameraCrop.setImageResource("CASE_FACE".equals(mType) ? R.mipmap.bg_face_left45 : R.mipmap.bg_body_left45);
                }
                break;
            case R.id.ivFrAngle:
                if("CASE_OTHER".equals(mType))
                    ivCameraCrop.setVisibility(View.GONE);
                else {
                    ivCameraCrop.setVisibility(View.VISIBLE);
                    // For this slot a non-face type uses the back-view body outline rather than an
                    // angle outline.
                    ivCameraCrop.setImageResource("CASE_FACE".equals(mType) ? R.mipmap.bg_face_angle : R.mipmap.bg_body_back);
                }
                break;
            case R.id.ivRight90:
                if("CASE_OTHER".equals(mType))
                    ivCameraCrop.setVisibility(View.GONE);
                else {
                    ivCameraCrop.setVisibility(View.VISIBLE);
                    ivCameraCrop.setImageResource("CASE_FACE".equals(mType) ? R.mipmap.bg_face_right90 : R.mipmap.bg_body_right90);
                }
                break;
            case R.id.ivLeft90:
                if("CASE_OTHER".equals(mType))
                    ivCameraCrop.setVisibility(View.GONE);
                else {
                    ivCameraCrop.setVisibility(View.VISIBLE);
                    ivCameraCrop.setImageResource("CASE_FACE".equals(mType) ? R.mipmap.bg_face_left90 : R.mipmap.bg_body_left90);
                }
                break;
            default:
        }

        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        },500);
        // The media lookup runs on a new thread, and its result goes back through mhandler so
        // Glide and the view are used from the handler.
        refreshPhoto = new Runnable() {
            @Override
            public void run() {
                MediaInfo mediaInfo = FileUtils.getNewPhotoPath(mContext);
                Message message = Message.obtain();
                message.what = 1;
                message.obj = mediaInfo;
                mhandler.sendMessage(message);
            }
        };
        new Thread(refreshPhoto).start();


        ivCrop.getAttacher().setSpringbackEnabled(false);
    }

    private void initListener() {
        // Listeners are attached only after the permission step passes, so before that the
        // controls do nothing; the preview also reports size changes to cameraSizeChange.
        cameraPreview.setOnClickListener(this);
        ivGoAlbum.setOnClickListener(this);
        ivCameraTake.setOnClickListener(this);
        ivCameraChange.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvPhotoEdit.setOnClickListener(this);
        cameraPreview.setSizeChangeLinstener(this);
    }


    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivGoAlbum: {
                // Opens the album with the same action and slot id so a chosen image goes to the
                // same destination; this screen stays open.
                Intent intent = new Intent(mContext, AlbumActivity.class);
                intent.putExtra("ACTION", action);
                intent.putExtra("IMAGEVIE_ID", imageviewId);
                mContext.startActivity(intent);
            }
            break;
            case R.id.ivCameraChange://切换前后摄像
                // Switching cameras drops any capture: the shutter returns to capture mode, the
                // still view is hidden, the old bitmap is recycled, and the preview is shown and
                // re-enabled before onChange switches the camera.
                tvPhotoEdit.setVisibility(View.GONE);
                isBack = ! isBack;
                isTaken = false;
                ivCameraTake.setImageResource(R.mipmap.icon_camera_take);
                ivCrop.setVisibility(View.GONE);
                if (photoBitmap != null && !photoBitmap.isRecycled()) {
                    photoBitmap.recycle();
                }
                if (cameraPreview != null && !cameraPreview.isShown()) {
                    cameraPreview.setVisibility(View.VISIBLE);
                }
                cameraPreview.setEnabled(true);
                cameraPreview.onChange();
                break;
            case R.id.tvPhotoEdit:
                confirm();
                break;
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.camera_preview://聚焦
                cameraPreview.focus();
                break;
            case R.id.iv_camera_take://拍照
                // On the second press the captured image is sent on if it is already shown; if the
                // frame callback has not yet shown it, the press does nothing.
                if (isTaken){
                    if (ivCrop.getVisibility() == View.VISIBLE) {
                        backWithBitmap();
                    }
                }else {
                    takePhoto();
                    // Set right after the frame is requested, not inside the callback, so a quick
                    // second press cannot request another frame.
                    isTaken = true;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Snapshots ivCrop as it is drawn, so any zoom or pan the user applied is part of the saved
     * image. It then saves the snapshot as JPEG and opens AfterOpActivity for PICTURE_AFTER_OP or
     * CaseCreateActivity for PICTURE_BEFORE_OP, passing the saved path and slot id.
     */
    private void backWithBitmap() {
        // The drawing cache is turned on just for this copy and off again afterwards.
        ivCrop.setDrawingCacheEnabled(true);
        photoBitmap = Bitmap.createBitmap(ivCrop.getDrawingCache());
        ivCrop.setDrawingCacheEnabled(false);
        String path = ImageUtils.save(photoBitmap, Bitmap.CompressFormat.JPEG, false);
        Intent intent1 = new Intent();
        if("PICTURE_AFTER_OP".equals(action)){
            intent1.setClass(mContext, AfterOpActivity.class);
        }
        if("PICTURE_BEFORE_OP".equals(action)) {
            intent1.setClass(mContext, CaseCreateActivity.class);
        }
        intent1.putExtra("image_path", path);
        intent1.putExtra("IMAGEVIE_ID", imageviewId);
        openActivity(intent1);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The UI switches to review mode at once, and disabling the preview stops a tap on it from
        // refocusing; the frame itself arrives later in the callback.
        ivCameraTake.setImageResource(R.mipmap.icon_after_shot);
        ivBack.setVisibility(View.VISIBLE);
        tvPhotoEdit.setVisibility(View.VISIBLE);
        cameraPreview.setEnabled(false);
        // A one-shot callback delivers the next preview frame, not a full-resolution picture. The
        // preview size from the camera parameters gives the frame dimensions, stopPreview freezes
        // the camera, and the bytes are converted with isBack passed along.
        cameraPreview.getCamera().setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                camera.stopPreview();
                photoBitmap = ImageUtils.getBitmapFromByte(data, size.width, size.height, isBack);
                cameraPreview.setVisibility(View.GONE);
                ivCrop.setVisibility(View.VISIBLE);
                ivCrop.setImageBitmap(photoBitmap);
            }
        });
    }

    /**
     * 编辑照片
     */
    private void confirm() {
        // Does nothing until a captured image is shown.
        if (ivCrop.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuffer fileName = new StringBuffer();
        // The file goes in the public Pictures directory, named from the current time; for
        // example, current 123456 gives case_123456.jpg, and the same value is passed to
        // saveAndNotify.
        File fPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        fPath.mkdirs();
        long current = System.currentTimeMillis();
        File file = new File(fPath, fileName.append("case").append("_").append(current + "").append(".jpg").toString());
        ivCrop.setDrawingCacheEnabled(true);
        Bitmap cropBitmap = Bitmap.createBitmap(ivCrop.getDrawingCache());
        ivCrop.setDrawingCacheEnabled(false);
        // The edit screen opens and this one closes only if the save succeeds; on failure the user
        // stays here with the capture.
        if (ImageUtils.saveAndNotify(cropBitmap, file, mContext, Bitmap.CompressFormat.JPEG, current)) {
            Intent intent = new Intent(mContext, PhotoEditActivity.class);
            intent.putExtra("ACTION", action);
            intent.putExtra("IMAGEVIE_ID", imageviewId);
            intent.putExtra("image_path", file.getAbsolutePath());
            mContext.startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards the lifecycle start to the preview, which owns the camera.
        if (cameraPreview != null) {
            cameraPreview.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onStart, so the preview is told when this screen is no longer visible.
        if (cameraPreview != null) {
            cameraPreview.onStop();
        }
    }

    @Override
    public void cameraSizeChange(Camera.Size previewSize) {
        // Preview sizes are landscape, so width and height are swapped for a portrait screen. The
        // top area keeps the preview's aspect at full screen width, and the bottom area takes the
        // rest of the height. For example, a 1920x1080 preview on a 1080x2160 screen gives w 1080,
        // h 1920, topHeight 1920 and bottomHeight 240.
        int w = previewSize.height;
        int h = previewSize.width;
        int topHeight = (int) (h * ((double) ScreenUtils.getScreenWidth(mContext) / w));
        int bottomHeight = (int) (ScreenUtils.getScreenHeight(mContext) - topHeight);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top.getLayoutParams();
        layoutParams.height = topHeight;
        // -1 is MATCH_PARENT.
        layoutParams.width = -1;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        top.setLayoutParams(layoutParams);
        top.requestLayout();

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) bottom.getLayoutParams();
        layoutParams1.height = bottomHeight;
        layoutParams1.width = -1;
        // The bottom area sits below the top area and is pinned to the bottom of the parent.
        layoutParams1.addRule(RelativeLayout.BELOW, R.id.top);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottom.setLayoutParams(layoutParams1);
        bottom.requestLayout();
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

}
