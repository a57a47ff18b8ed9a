/*
 * Lets the user write an article with a title, body text, one tag and one to nine images, then
 * uploads it all as one multipart request. init wires the views, starts the tag fetch and
 * registers a broadcast receiver that removes images deleted in the full-screen preview; onDestroy
 * unregisters it. Images come from the picker opened by onAddPicClickListener and go into the
 * adapter's list, which publish later reads to choose each image's file path. Tapping submit shows
 * a progress indicator, and publish dismisses it on every failed check and in both network
 * callbacks. Title and body lengths are checked live by text watchers and again in publish.
 */
package com.drarotix.caseapplication.ui.activity.recommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.FullyGridLayoutManager;
import com.drarotix.caseapplication.adapter.casepage.OnItemClickListener;
import com.drarotix.caseapplication.adapter.photo.GridImageAdapter;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.TagsRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBack;
import com.drarotix.caseapplication.view.SolveEditTextScrollClash;
import com.drarotix.caseapplication.view.dialog.BottomPickerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.yalantis.ucrop.util.SdkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Grid adapter that owns the selected images; all later reads and replacements of the
     * selection go through adapter.getData() and adapter.setList, not through the list field
     * below.
     */
    private GridImageAdapter adapter;
    private List<LocalMedia> list = new ArrayList<>();
    private LocalMedia vedioMedia;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * True while the title is over 60 characters, so the watcher shows the warning and toast once
     * when the limit is crossed and restores the counter color once when the text drops back.
     */
    private boolean titleOutLimit;
    @BindView(R.id.tvTitleLimit)
    TextView tvTitleLimit;
    /**
     * Same role as titleOutLimit, but for the 5000-character body limit.
     */
    private boolean contentOutLimit;
    @BindView(R.id.tvContentLimit)
    TextView tvContentLimit;
    /**
     * Tag names from the server; stays null if the request fails or returns a code other than
     * "0000", and then taps on the tag field do nothing.
     */
    private List<String> publishTags;
    private BottomPickerDialog pickerDialog;
    /**
     * Tag chosen in the picker dialog; publish refuses to send while it is empty.
     */
    private String selectTag;
    /**
     * Upload parts, rebuilt from scratch on each publish call so parts from an earlier attempt
     * never carry over.
     */
    private Map<String, RequestBody> queryMap;

    /**
     * Receives deletions made in the picker's full-screen preview, which reports only the index of
     * the removed image.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    // 外部预览删除按钮回调
                    int position = intent.getExtras().getInt("position");
                    // Bounds check keeps a stale index from failing, for example an index of 3
                    // arriving after the list has already shrunk to 3 items.
                    if (position < adapter.getData().size()) {
                        adapter.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        getWhiteStyle();
        // Three columns; the spacing decoration gets the same span count so the 4dp gaps line up
        // with the columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPhoto.setLayoutManager(manager);
        rvPhoto.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 4), false));
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setAddPicResId(R.mipmap.bg_add_pic_grey);
        adapter.setList(list);
        // Nine matches maxSelectNum in the picker and the upper bound checked in publish.
        adapter.setSelectMax(9);
        adapter.setShowEdit(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                List<LocalMedia> selectList = adapter.getData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String mimeType = media.getMimeType();
                    PictureMimeType.getMimeType(mimeType);
                    //预览相册图片
                    PictureSelector.create(PublishActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList);
                }
            }

            @Override
            public void onChildClick(int position, View v) {

            }
        });
        rvPhoto.setAdapter(adapter);

        // The action string here must match the one passed to unregisterReceiver in onDestroy.
        BroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position");

        tvTitleLimit.setText("0/60");
        titleOutLimit = false;
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a 61st character sets the warning text and shows one toast; more
                // characters keep the flag true and skip both, and deleting back to 60 restores
                // the normal color and shows "60/60".
                if (s.length() > 60) {
                    if (!titleOutLimit) {
                        tvTitleLimit.setTextColor(ContextCompat.getColor(mContext, R.color.color_d000000));
                        tvTitleLimit.setText("标题不得超过60个字");
                        Toast.makeText(mContext, "标题不得超过60个字", Toast.LENGTH_SHORT).show();
                    }
                    titleOutLimit = true;
                } else {
                    if (titleOutLimit) {
                        tvTitleLimit.setTextColor(ContextCompat.getColor(mContext, R.color.color_1B1B1B));
                    }
                    tvTitleLimit.setText(s.length() + "/60");
                    titleOutLimit = false;
                }
            }
        });

        tvContentLimit.setText("0/5000");
        contentOutLimit = false;
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same flow as the title watcher with a 5000 limit: one toast on crossing, counter
                // text and color restored on dropping back.
                if (s.length() > 5000) {
                    if (!contentOutLimit) {
                        tvContentLimit.setTextColor(ContextCompat.getColor(mContext, R.color.color_d000000));
                        tvContentLimit.setText("内容不得超过5000个字");
                        Toast.makeText(mContext, "内容不得超过5000个字", Toast.LENGTH_SHORT).show();
                    }
                    contentOutLimit = true;
                } else {
                    if (contentOutLimit) {
                        tvContentLimit.setTextColor(ContextCompat.getColor(mContext, R.color.color_1B1B1B));
                    }
                    tvContentLimit.setText(s.length() + "/5000");
                    contentOutLimit = false;
                }
            }
        });

        etContent.setOnTouchListener(new SolveEditTextScrollClash(etContent));
        tvTag.setOnClickListener(this);
        // Taps on empty space in the root layout hide the keyboard; see onViewClick.
        llRoot.setOnClickListener(this);
        // Runs asynchronously; until it succeeds, publishTags is null and tag taps are ignored.
        getTags();
    }

    /**
     * Loads the tag list used by the tag picker; it does not change the UI itself.
     */
    private void getTags() {
        RetrofitUtil.getInstance().initRetrofit().getTags().enqueue(new Callback<BaseRespones<TagsRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<TagsRsp>> call, Response<BaseRespones<TagsRsp>> response) {
                // Only a non-null body with code "0000" is accepted; any other reply, like
                // onFailure, leaves publishTags as it was.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    TagsRsp tagsRsp = response.body().getData();
                    if (tagsRsp != null) {
                        publishTags = tagsRsp.getTags();
                        if (tvTag != null) {
                            if (publishTags != null) {
                                publishTags.size();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<TagsRsp>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llRoot:
                KeyboardUtils.hideSoftInput(llRoot);
                break;
            case R.id.tvTag:
                // No dialog is shown before tags have arrived or when the server sent none.
                if (publishTags == null || publishTags.size() == 0) {
                    return;
                }
                // The dialog is created once and reused; a tap while it is already open does
                // nothing.
                if (pickerDialog == null) {
                    pickerDialog = new BottomPickerDialog(mContext);
                }
                if (!pickerDialog.isShowing()) {
                    pickerDialog.show();
                    pickerDialog.setPickData(publishTags);
                    // The callback is set again on each show and looks up the chosen index in
                    // publishTags as it stands when the user picks.
                    pickerDialog.setCallBack(new CallBack<Integer>() {
                        @Override
                        public void callBack(Integer position) {
                            selectTag = publishTags.get(position);
                            tvTag.setText(selectTag);
                        }
                    });
                }
                break;
            case R.id.tvSubmit:
                // Progress is shown before validation starts, so publish must dismiss it on each
                // early return.
                showPrograss();
                publish();
                break;
        }
    }

    /**
     * Checks title, body, image count and tag in that order and stops at the first failure with a
     * toast; then builds the text parts and one image part per usable file and enqueues the
     * upload.
     */
    private void publish() {
        String title = etTitle.getText().toString();
        if (StringUtils.isEmpty(title.trim())) {
            Toast.makeText(mContext, "标题不能为空", Toast.LENGTH_SHORT).show();
            dismissPrograss();
            return;
        }
        // Needed here too because the watcher only warns and never cuts the input down.
        if (title.length() > 60) {
            Toast.makeText(mContext, "标题不得超过60个字", Toast.LENGTH_SHORT).show();
            dismissPrograss();
            return;
        }
        String content = etContent.getText().toString();
        if (StringUtils.isEmpty(content.trim())) {
            Toast.makeText(mContext, "文章内容不能为空", Toast.LENGTH_SHORT).show();
            dismissPrograss();
            return;
        }
        if (content.length() > 5000) {
            Toast.makeText(mContext, "内容不得超过5000个字", Toast.LENGTH_SHORT).show();
            dismissPrograss();
            return;
        }
        // Between 1 and 9 images are required; the picker itself caps selection at 9.
        if (adapter.getData().size() == 0 || adapter.getData().size() > 9) {
            Toast.makeText(mContext, "图片最少选择1张，最多选择9张", Toast.LENGTH_SHORT).show();
            dismissPrograss();
            return;
        }
        if (StringUtils.isEmpty(selectTag)) {
            Toast.makeText(mContext, "请选择标题", Toast.LENGTH_SHORT).show();
            dismissPrograss();
            return;
        }
        queryMap = new HashMap<>();
        queryMap.put("title", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), title));
        queryMap.put("content", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), content));
        queryMap.put("tag", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), selectTag));
        // Image parts are added in adapter order; the loop index is also used to rename duplicate
        // file names.
        for (int i = 0; i < adapter.getData().size(); i++) {
            LocalMedia mimage = adapter.getData().get(i);
            String realPath = null;
            // Cropped but uncompressed images use the crop output, any compressed image uses its
            // compressed file, and an image neither cropped nor compressed (for example one below
            // the picker's compression threshold) uses its original path.
            if (mimage.isCut() && !mimage.isCompressed()) {
                realPath = mimage.getCutPath();

            } else {
                if (!mimage.isCompressed() && (!mimage.isCut() || !mimage.isCompressed())) {
                    realPath = mimage.getPath();
                } else {
                    realPath = mimage.getCompressPath();
                }
            }
            if (StringUtils.isEmpty(realPath) || realPath.startsWith("content://")) {
                // 兼容Android Q版本，realPath有可能是content://开头的Uri
                if (SdkUtils.isQ()) {
                    realPath = mimage.getAndroidQToPath();
                }
            }
            // Images still without a usable file path are skipped with no message, so fewer images
            // can be uploaded than were selected even though the count check passed.
            if (StringUtils.isEmpty(realPath) || realPath.startsWith("content://")) {
                continue;
            }
            // Each image part's key ends in its file name, so two images with the same name would
            // overwrite each other in the map.
            File file = new File(realPath);
            String name = file.getName();
            // On a clash the loop index is inserted into the name: a second "photo.png" at i = 4
            // has its dot at 5, gets 4 inserted at 4 and becomes "phot4o.png", while a dot-less
            // "image" at i = 2 becomes "i2mage".
            if (queryMap.containsKey("pictures\"; filename=\"" + name)) {
                StringBuffer stringBuffer = new StringBuffer(name);
                if (name.contains(".")) {
                    stringBuffer.insert(stringBuffer.indexOf(".") - 1, i);
                } else {
                    stringBuffer.insert(1, i);
                }
                // Both branches declare every image part as image/png.
                queryMap.put("pictures\"; filename=\"" + stringBuffer.toString(), RequestBody.create(MediaType.parse("image/png"), file));
            } else {
                queryMap.put("pictures\"; filename=\"" + name, RequestBody.create(MediaType.parse("image/png"), file));
            }
        }

        RetrofitUtil.getInstance().initRetrofit().publishArticle(queryMap).enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                // Both callbacks dismiss progress first, so it does not stay on screen after the
                // request ends.
                dismissPrograss();
                if (response.body() == null) {
                    Toast.makeText(mContext.getApplicationContext(), "发布失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("0000".equals(response.body().getCode())) {
                    Toast.makeText(mContext.getApplicationContext(), StringUtils.isEmpty(response.body().getMsg()) ? "发布成功" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // On code "0000" the caller receives result code 10017 and the screen closes;
                    // any other code keeps the screen open and shows the server message, or a
                    // default when it is empty.
                    setResult(10017);
                    finish();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), StringUtils.isEmpty(response.body().getMsg()) ? "发布失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                dismissPrograss();
                Toast.makeText(mContext.getApplicationContext(), "发布失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Opens the multi-select image picker, seeded with the current selection; the returned list
     * replaces the adapter's list instead of adding to it.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //图片选择
            PictureSelector.create(PublishActivity.this)
                    .openGallery(PictureMimeType.ofImage())//图片.ofImage()、视频.ofVideo()、音频.ofAudio()、 全部.ofAll()
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .theme(R.style.picture_white_style)
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                    .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义相册启动退出动画
                    .isWithVideoImage(false)// 图片和视频是否可以同选,只在ofAll模式下有效
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .maxVideoSelectNum(1) // 视频最大选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置相册页面方向
                    .isOriginalImageControl(false)// 是否开启原图功能
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(adapter.getData())// 是否传入已选图片
                    .cutOutQuality(100)// 裁剪输出质量
                    .minimumCompressSize(500)// 小于500kb的图片不压缩
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            adapter.setList(result);
                            adapter.notifyDataSetChanged();
                        }

                        // Cancelling leaves the current selection unchanged.
                        @Override
                        public void onCancel() {
                        }
                    });
        }
    };

    /**
     * Builds the picker theme and crop theme shared by the picker and the preview; init calls it
     * before either can be opened.
     */
    private void getWhiteStyle() {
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
        // 相册右侧按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表下方预览字体颜色A
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 相册列表下方不可预览字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 相册列表下方完成字体颜色A
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 相册列表下方完成字体颜色B
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // 外部预览界面删除按钮样式是否选择隐藏，需设置.isExternalPreview(true); 才有效
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // The crop style reuses the status-bar font flag from the picker style, so both screens
        // switch their status bar the same way.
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
    protected void handlerMessage(@NonNull Message message) {

    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering with the action string used in init means preview deletions no longer
        // reach the adapter once the screen is destroyed.
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver,
                    "com.luck.picture.lib.action.delete_preview_position");
        }
    }

    /**
     * Handles picker results that arrive through the activity result path; cancelled results and
     * other request codes are ignored, and a good result replaces the list just as the forResult
     * callback does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        }
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        adapter.setList(result);
        adapter.notifyDataSetChanged();
    }
}
