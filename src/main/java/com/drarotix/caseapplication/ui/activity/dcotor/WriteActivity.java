/*
 * Lets a user write a text entry, attach photos or one video, and post it as a multipart request.
 * The "type" intent extra picks one of two modes: 0 allows 200 characters and images or video,
 * while any other value allows 16 characters, images only, and requires a date. init wires up the
 * text counter, the date picker, the photo grid and a receiver for deletions made in the external
 * preview. The grid's list is replaced by picker results and patched by edited images that arrive
 * through onNewIntent. Submit runs checkAndSubmit, which validates and fills the shared filemap.
 * For images it calls submit directly; for a video it goes through getSTS, whose upload callback
 * adds the video parts before calling submit.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.drarotix.caseapplication.MyApplication;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.FullyGridLayoutManager;
import com.drarotix.caseapplication.adapter.casepage.OnItemClickListener;
import com.drarotix.caseapplication.adapter.photo.GridImageAdapter;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.photo.PhotoEditActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.datepicker.OnTimeSelectChangeListener;
import com.drarotix.caseapplication.view.datepicker.OnTimeSelectListener;
import com.drarotix.caseapplication.view.datepicker.TimePickerBuilder;
import com.drarotix.caseapplication.view.datepicker.TimePickerView;
import com.luck.picture.lib.PictureSelectionModel;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnTimeSelectListener so the picker built in initTimePicker reports the chosen date
 * back through onTimeSelect.
 */
public class WriteActivity extends BaseActivity implements OnTimeSelectListener {

    /**
     * Read from the "type" extra in init. 0 selects the record mode and any other value the
     * time-line mode. It decides the title, text limit, media kinds offered, required fields and
     * endpoint.
     */
    private int type;

    private PictureParameterStyle mPictureParameterStyle;
    /**
     * Starts empty and is handed to the adapter in init. After that, the adapter's own data, which
     * picker results replace, is what the code reads.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private LocalMedia vedioMedia;
    private PictureCropParameterStyle mCropParameterStyle;
    private GridImageAdapter adapter;
    /**
     * Multipart parts for one submission. checkAndSubmit rebuilds it; for a video, the upload
     * callback in getSTS completes it before submit sends it. LinkedHashMap keeps the parts in
     * insertion order.
     */
    private Map<String, RequestBody> filemap;

    /**
     * Maximum content length: 200 in mode 0, 16 otherwise.
     */
    private int limit;
    /**
     * True while the text exceeds limit, so the warning text and toast appear once per crossing
     * rather than on every keystroke.
     */
    private boolean outLimit;
    private TimePickerView pvTime;
    private String date;


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    @BindView(R.id.rlOperationTime)
    RelativeLayout rlOperationTime;
    @BindView(R.id.tvOperationTime)
    TextView tvOperationTime;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Removes a grid item when the selector's external preview broadcasts a delete with its
     * position. The size check drops a position that no longer exists in the list.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    //外部预览删除按钮
                    int position = intent.getExtras().getInt("position");
                    if (position < adapter.getData().size()) {
                        adapter.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                    break;
            }
        }
    };

    /**
     * Opens the selector when the grid's add tile is tapped. Mode 0 offers all media and other
     * modes images only, with up to 9 images or 1 video, compression on and cropping off. Passing
     * adapter.getData() as the current selection lets the user keep or drop earlier picks.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelectionModel selectionModel = PictureSelector.create(WriteActivity.this)
                    .openGallery(type == 0 ? PictureMimeType.ofAll() : PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_white_style)
                    .isWeChatStyle(false)
                    .isUseCustomCamera(false)
                    .setPictureStyle(mPictureParameterStyle)
                    .setPictureCropStyle(mCropParameterStyle)
                    .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())
                    .isWithVideoImage(false)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .maxVideoSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .isOriginalImageControl(false)
                    // 多选
                    .selectionMode(2)
                    .isSingleDirectReturn(false)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .selectionMedia(adapter.getData())
                    .cutOutQuality(100)
                    .minimumCompressSize(500);
            // The returned list replaces the grid's data whole, so an item deselected in the
            // picker disappears. Cancel leaves the grid as it was.
            selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    adapter.setList(result);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }
            });

        }
    };

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void init() {
        // Built first so pvTime is already set when showTimePicker and the date row's click run.
        initTimePicker();
        type = getIntent().getIntExtra("type", 0);

        tvTitle.setText(mContext.getString(type == 0 ? R.string.write_record : R.string.write_time));
        // The date row is shown only in the time-line mode, the only mode in which checkAndSubmit
        // asks for a time.
        rlOperationTime.setVisibility(type == 0 ? View.GONE : View.VISIBLE);

        limit = type == 0 ? 200 : 16;

        tvLimit.setText("0/" + limit);

        outLimit = false;
        // The counter updates after each edit. The limit is only signalled here, not enforced, so
        // longer text can still be typed and checkAndSubmit rejects it.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with limit 16: the 17th character switches the counter to the warning
                // colour and text and toasts once. Further characters change nothing. Deleting
                // back to 16 restores the colour and shows "16/16".
                if (s.length() > limit) {
                    if (!outLimit) {
                        tvLimit.setTextColor(ContextCompat.getColor(mContext, R.color.color_d000000));
                        tvLimit.setText("内容不得超过" + limit + "个字");
                        Toast.makeText(mContext, "内容不得超过" + limit + "个字", Toast.LENGTH_SHORT).show();
                    }
                    outLimit = true;
                } else {
                    if (outLimit) {
                        tvLimit.setTextColor(ContextCompat.getColor(mContext, R.color.color_1B1B1B));
                    }
                    tvLimit.setText(s.length() + "/" + limit);
                    outLimit = false;
                }
            }
        });

        // The activity itself is the click listener for the back, date and submit views;
        // onViewClick handles each id.
        ivBack.setOnClickListener(this);

        // Must run before the grid and the selector are used, since both the selector and the
        // preview read mPictureParameterStyle and mCropParameterStyle.
        getWhiteStyle();

        // Three columns, with 4 dp spacing converted to pixels for the screen density.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPhoto.setLayoutManager(manager);
        rvPhoto.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 4), false));
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setAddPicResId(R.mipmap.bg_add_pic_grey);
        adapter.setShowEdit(false);
        adapter.setList(list);
        // Nine matches maxSelectNum in the selector.
        adapter.setSelectMax(9);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                List<LocalMedia> selectList = adapter.getData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    PictureMimeType.getMimeType(media.getMimeType());
                    PictureSelector.create(WriteActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .setPictureStyle(mPictureParameterStyle)//预览图片设置样式
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//预览设置方向
                            .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList);
                }
            }

            @Override
            public void onChildClick(int position, View v) {
                // Sends the tapped image to PhotoEditActivity along with its index. The edited
                // file path comes back through onNewIntent under the same extra names.
                if (v.getId() == R.id.tvEdit) {
                    List<LocalMedia> selectList = adapter.getData();
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(position);
                        String path;
                        // The order here is cut only, then compressed, then the original, as in
                        // checkAndSubmit. The editor receives the same file that would be
                        // uploaded. The local-change override in checkAndSubmit is applied here
                        // too.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过
                            path = media.getCompressPath();
                        } else {
                            // 原图
                            path = media.getPath();
                        }
                        if (media.isLocalChange()) {
                            path = media.getPath();
                        }
                        Intent intent = new Intent(mContext, PhotoEditActivity.class);
                        intent.putExtra("image_path", path);
                        intent.putExtra("IMAGEVIE_ID", position);
                        intent.putExtra("ACTION", "PICTURE_WRITE");
                        startActivity(intent);
                    }
                }
            }
        });

        rvPhoto.setAdapter(adapter);

        // Registered here and unregistered in onDestroy with the same action string.
        BroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position");

        tvOperationTime.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String path = intent.getStringExtra("image_path");
        int index = intent.getIntExtra("IMAGEVIE_ID", -1);
        // An index of -1 means the intent carries no edit result, and an empty path is ignored
        // too. Otherwise the item at that index is pointed at the edited file and marked as
        // locally changed. That makes both the edit button and checkAndSubmit use getPath instead
        // of the cut or compressed path.
        if (index != -1) {
            if (!StringUtils.isEmpty(path)) {
                LocalMedia item = adapter.getData().get(index);
                item.setPath(path);
                item.setLocalChange(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tvOperationTime:
                // showTimePicker seeds the wheel from the field's current text before the dialog
                // opens.
                showTimePicker();
                pvTime.show(v);
                break;

            case R.id.tvSubmit:
                //提交
                checkAndSubmit();
                break;
        }
    }

    /**
     * Validates input and builds filemap. The progress indicator shows first and each early return
     * dismisses it; on the success paths it stays until submit's or getSTS's callback. An empty
     * selection is rejected before the text is looked at.
     */
    private void checkAndSubmit() {
        showPrograss();
        // A fresh map per attempt keeps parts from an earlier failed attempt out of this request.
        filemap = new LinkedHashMap<>();
        List<LocalMedia> selectList = adapter.getData();
        if (selectList.size() > 0) {
            // Only the first item's mime type is checked. A video goes to the VOD upload first;
            // its success handler then posts the text with the video and its cover.
            if (StringUtils.isEmpty(etContent.getText().toString())) {
                Toast.makeText(mContext, "记录内容不能为空", Toast.LENGTH_SHORT).show();
                dismissPrograss();
                return;
            }
            if (etContent.getText().toString().length() > limit) {
                Toast.makeText(mContext, "记录内容不能超过" + limit + "字", Toast.LENGTH_SHORT).show();
                dismissPrograss();
                return;
            }
            if (PictureMimeType.isHasVideo(selectList.get(0).getMimeType())) {
                //上传视频
                getSTS(selectList.get(0));
            } else {
                //图片
                if (type == 0) {
                    // Mode 0 sends uploadType "1" here, while the video path in getSTS sends "2".
                    filemap.put("uploadType",
                            RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "1"));
                }

                if (type != 0) {
                    // The date text is written by onTimeSelect; a blank value stops the
                    // submission.
                    String time = tvOperationTime.getText().toString();
                    if (StringUtils.isEmpty(time.trim())) {
                        Toast.makeText(mContext, "时间不能为空", Toast.LENGTH_SHORT).show();
                        dismissPrograss();
                        return;
                    }
                    filemap.put("time",
                            RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), time));
                }

                filemap.put("content",
                        RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"),
                                etContent.getText().toString()));

                // Each image resolves to one path by the same rules as the edit button. On Android
                // Q and later, an empty path or a content URI falls back to getAndroidQToPath. A
                // path still unusable is skipped silently, so the request may carry fewer pictures
                // than were selected.
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    String path;
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过
                        path = media.getCompressPath();
                    } else {
                        // 原图
                        path = media.getPath();
                    }
                    // An image already edited in PhotoEditActivity has getPath pointing at the
                    // edited file, so that path wins over the cut or compressed one.
                    if (media.isLocalChange()) {
                        path = media.getPath();
                    }
                    if ((StringUtils.isEmpty(path) || path.startsWith("content://")) && SdkUtils.isQ()) {
                        path = media.getAndroidQToPath();
                    }

                    if (StringUtils.isEmpty(path) || path.startsWith("content://")) {
                        continue;
                    }

                    File file = new File(path);
                    // The key closes the part name with a quote and appends a filename attribute,
                    // so the part goes out as pictures with this file name.
                    String name = file.getName();
                    // Keys contain the file name, so two files with the same name would overwrite
                    // each other in the map; the index i is inserted into the name instead.
                    // "img.png" at i = 3 has its dot at 3, so the digit goes in at 2, giving
                    // "im3g.png". A name without a dot, "photo" at i = 4, becomes "p4hoto".
                    if (filemap.containsKey("pictures\"; filename=\"" + name)) {
                        StringBuffer buffer = new StringBuffer(name);
                        if(name.contains(".")) {
                            buffer.insert(buffer.indexOf(".") - 1, i);
                        } else {
                            buffer.insert(1, i);
                        }
                        filemap.put("pictures\"; filename=\"" + buffer.toString(),
                                RequestBody.create(MediaType.parse("image/png"), file));
                    } else {
                        filemap.put("pictures\"; filename=\"" + file.getName(),
                                RequestBody.create(MediaType.parse("image/png"), file));
                    }
                }
                submit();
            }
        } else {
            Toast.makeText(mContext, "必须上传图片", Toast.LENGTH_SHORT).show();
            dismissPrograss();
        }
    }

    /**
     * Uploads the video and a generated cover through the application's VOD client, then adds both
     * files to filemap and calls submit. filemap must already have been created by checkAndSubmit,
     * since the callback writes into it.
     */
    private void getSTS(LocalMedia media) {
        SvideoInfo svideoinfo = new SvideoInfo();
        svideoinfo.setTitle(new File(media.getPath()).getName());
        // The cover is a thumbnail of the video, saved as PNG to private storage. If saving
        // returns no path, the progress is dismissed and nothing is sent, with no message.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(media.getPath(), 3);
        String filePath = ImageUtils.saveToPrivate(mContext, bitmap, Bitmap.CompressFormat.PNG, true);
        if (StringUtils.isEmpty(filePath)) {
            dismissPrograss();
            return;
        }
        // Transcoding is requested, and the HTTP settings come from MyApplication.
        VodSessionCreateInfo info = new VodSessionCreateInfo.Builder()
                .setImagePath(filePath)
                .setVideoPath(media.getPath())
                .setIsTranscode(true)
                .setSvideoInfo(svideoinfo)
                .setVodHttpClientConfig(MyApplication.vodHttpClientConfig).build();
        MyApplication.client.uploadWithVideoAndImg(info, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String s, String s1) {
                filemap.put("uploadType", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "2"));
                filemap.put("content", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), etContent.getText().toString()));
                filemap.put("video\"; filename=\"" + svideoinfo.getTitle(), RequestBody.create(MediaType.parse("video/mp4"), new File(media.getPath())));
                filemap.put("videoCover\"; filename=\"" + new File(filePath).getName(), RequestBody.create(MediaType.parse("image/png"), new File(filePath)));
                submit();
            }

            @Override
            public void onUploadFailed(String errorCode, String message) {
                // The error code itself is shown as the toast text.
                dismissPrograss();
                Toast.makeText(mContext, errorCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {

            }

            @Override
            public void onSTSTokenExpried() {
                dismissPrograss();
                Toast.makeText(mContext, "视频上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUploadRetry(String errorCode, String message) {

            }

            @Override
            public void onUploadRetryResume() {

            }
        });
    }

    /**
     * Sends filemap to addMicroRecord in mode 0 or to addTimeLine otherwise. Both branches handle
     * the reply the same way.
     */
    private void submit() {
        if (type == 0) {
            RetrofitUtil.getInstance().initRetrofit().addMicroRecord(filemap).enqueue(new Callback<BaseRespones>() {
                @Override
                public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                    dismissPrograss();
                    // Success needs a non-null body whose code equals "0000"; then result code
                    // 10020 is set and the activity closes. Any other reply shows the server's
                    // message, or a generic failure text when the body or its message is missing.
                    if (response.body() != null && "0000".equals(response.body().getCode())) {
                        // Uses the application context so the toast is not tied to the activity
                        // that finish() closes next.
                        Toast.makeText(mContext.getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
                        setResult(10020);
                        finish();
                        return;
                    }
                    Toast.makeText(mContext.getApplicationContext(), response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "发布失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<BaseRespones> call, Throwable t) {
                    // Reached when the call could not complete, for example on a network error;
                    // the user only sees the generic retry text.
                    dismissPrograss();
                    Toast.makeText(mContext.getApplicationContext(), "发布失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            RetrofitUtil.getInstance().initRetrofit().addTimeLine(filemap).enqueue(new Callback<BaseRespones>() {
                @Override
                public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                    dismissPrograss();
                    if (response.body() != null && "0000".equals(response.body().getCode())) {
                        Toast.makeText(mContext.getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
                        setResult(10020);
                        finish();
                        return;
                    }
                    Toast.makeText(mContext.getApplicationContext(), response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "发布失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<BaseRespones> call, Throwable t) {
                    dismissPrograss();
                    Toast.makeText(mContext.getApplicationContext(), "发布失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Seeds the picker with the date shown in tvOperationTime. Text containing the please_check
     * placeholder, or text that fails to parse, selects today. Otherwise the yyyy-MM-dd text from
     * onTimeSelect is split on "-", and a month part of 5 becomes 4 because Calendar months count
     * from zero.
     */
    private void showTimePicker() {
        Calendar selectedDate;

        // Does nothing if initTimePicker has not run yet.
        if (pvTime != null) {
            String selectString = tvOperationTime.getText().toString();
            if (selectString.contains(mContext.getText(R.string.please_check))) {
                selectedDate = Calendar.getInstance();

            } else {
                try {
                    String[] selectStrings = selectString.split("-");
                    int year = Integer.parseInt(selectStrings[0]);
                    int month = Integer.parseInt(selectStrings[1]) - 1;
                    int day = Integer.parseInt(selectStrings[2]);
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, month, day);
                    selectedDate = calendar;
                } catch (Exception e) {
                    selectedDate = Calendar.getInstance();
                }
            }

            pvTime.setDate(selectedDate);
        }
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {

        // Builds the date picker as a dialog once; this activity receives the chosen date through
        // onTimeSelect. The six setType flags are three true then three false, and the current
        // time is passed as the end of the range.
        pvTime = new TimePickerBuilder(mContext, this)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRangDate(null, Calendar.getInstance())
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // When the picker runs as a dialog, its container is stretched to full width and anchored
        // at the bottom. The window gets the same gravity, a slide animation and a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);


            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
            }
        }


    }

    /**
     * Builds the white theme for the selector and its crop screen. The crop style reuses
     * isChangeStatusBarFontColor so both screens treat the status-bar text alike.
     */
    private void getWhiteStyle() {
        //相册主题 白色风格
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_btn_arrow_left;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext,
                R.color.color_000000);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext,
                R.color.color_000000);
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        //裁剪主题 白色风格
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in init, using the same action string.
        if (this.broadcastReceiver != null) {
            BroadcastManager.getInstance(mContext).unregisterReceiver(this.broadcastReceiver,
                    "com.luck.picture.lib.action.delete_preview_position");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The selector's result comes back under CHOOSE_REQUEST. Like the listener path, it
                // replaces the grid list.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Writes the chosen date as yyyy-MM-dd. showTimePicker splits this text on "-", and
     * checkAndSubmit sends it as the time part.
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        tvOperationTime.setText(simpleDateFormat.format(date));
    }

}
