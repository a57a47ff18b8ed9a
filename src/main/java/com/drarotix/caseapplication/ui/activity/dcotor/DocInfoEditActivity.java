/*
 * Lets a doctor view and edit a profile: it loads the current profile and the list of professional
 * titles from the server, fills the form, and on Save sends every field as one multipart request.
 * Pictures drive most of the flow: the avatar and the gallery pictures come from a picture
 * selector, while pictures already on the server are first downloaded with Glide, saved privately
 * and compressed, and netImgCount tracks them until all are back. The handler ties these
 * asynchronous steps together through message codes, and a background thread parses a bundled
 * province file for the three-level area picker. Long text fields and expert projects are edited
 * in other activities, whose results return through onActivityResult.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.FullyGridLayoutManager;
import com.drarotix.caseapplication.adapter.casepage.OnItemClickListener;
import com.drarotix.caseapplication.adapter.photo.GridImageAdapter;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.DocEditInfoRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.OpTypeActivity;
import com.drarotix.caseapplication.ui.activity.personal.EditInputActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.LogUtils;
import com.drarotix.caseapplication.utils.RegexUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBack;
import com.drarotix.caseapplication.view.areapicker.GetJsonDataUtil;
import com.drarotix.caseapplication.view.areapicker.JsonBean;
import com.drarotix.caseapplication.view.areapicker.OptionsPickerBuilder;
import com.drarotix.caseapplication.view.areapicker.OptionsPickerView;
import com.drarotix.caseapplication.view.datepicker.OnOptionsSelectListener;
import com.drarotix.caseapplication.view.datepicker.OnTimeSelectChangeListener;
import com.drarotix.caseapplication.view.datepicker.OnTimeSelectListener;
import com.drarotix.caseapplication.view.datepicker.TimePickerBuilder;
import com.drarotix.caseapplication.view.datepicker.TimePickerView;
import com.drarotix.caseapplication.view.dialog.BottomPickerDialog;
import com.google.gson.Gson;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改个人信息
 */
public class DocInfoEditActivity extends BaseActivity implements OnTimeSelectListener {
    /**
     * Style objects built by getWhiteStyle and shared by the avatar picker, the gallery picker and
     * the preview; init builds them before any click can open a picker.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.rlAvatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.rbMale)
    RadioButton rbMale;
    @BindView(R.id.rbFemale)
    RadioButton rbFemale;
    @BindView(R.id.tvBirthday)
    EditText tvBirthday;
    @BindView(R.id.ivBirthday)
    ImageView ivBirthday;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvArea)
    EditText tvArea;
    @BindView(R.id.ivArea)
    ImageView ivArea;
    @BindView(R.id.tvDocTitle)
    EditText tvDocTitle;
    @BindView(R.id.ivDocTitle)
    ImageView ivDocTitle;
    @BindView(R.id.etDuties)
    EditText etDuties;
    @BindView(R.id.tvExpertPro)
    TextView tvExpertPro;
    @BindView(R.id.ivExpertPro)
    ImageView ivExpertPro;
    @BindView(R.id.etDocInfo)
    EditText etDocInfo;
    @BindView(R.id.tvImgNum)
    TextView tvImgNum;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Read by the area click handler instead of the sizes of the option lists below, because those
     * lists are written by the parse thread.
     */
    private boolean isLoaded = false;
    private TimePickerView pvTime;
    //选项1
    private List<JsonBean> options1Items = new ArrayList<>();
    //选项2
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    //选项3
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Holds the area parse thread; it is never cleared, so parsing runs at most once for each
     * instance.
     */
    private Thread thread;
    /**
     * First list handed to the gallery adapter; a selector result later replaces the adapter's
     * list through setList.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Set to 9 in init and used by the selector result counter, while the delete paths write a
     * literal 9 instead.
     */
    private int maxSelectNum;
    /**
     * Codes for the area data; MSG_LOAD_FAILED has no case in handlerMessage and falls to default,
     * while codes 2 and 6 are written as literals there.
     */
    private static final int MSG_LOAD_DATA = 17;
    private static final int MSG_LOAD_SUCCESS = 18;
    private static final int MSG_LOAD_FAILED = 19;
    /**
     * Set from getDoctorInfo only after the "0000" check passes; refreshView reads it.
     */
    private DocEditInfoRsp data;
    /**
     * Created on the first title click and reused, so its callback is replaced each time it opens.
     */
    private BottomPickerDialog dialog;
    /**
     * Filled asynchronously by getTitles; while it is empty, title clicks do nothing.
     */
    private List<String> titleItem;
    private LocalMedia avatarMedia;
    /**
     * submit reads these four fields, not their views, so each must be updated together with its
     * view: refreshView, the title dialog and onActivityResult do both.
     */
    private String docTitle;//职称
    private String dutiesInfo;//学术任职信息
    private String selectOpType;//选中的操作项目
    private String docIntroInfo;//医生简介
    /**
     * Local avatar file that submit uploads; set by the avatar picker or by message 2 after
     * getImageFirst saves the current server avatar, and submit refuses to continue while it is
     * empty.
     */
    private String path;//图片地址


    @Override
    protected void handlerMessage(@NonNull Message message) {
        // Code 2 carries a saved avatar path in obj; code 6 carries one compressed network
        // picture, with its order in arg1 and a File in obj.
        switch (message.what) {
            case MSG_LOAD_DATA:
                if (thread == null) {//如果已创建就不再重新创建子线程了
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();
                        }
                    });
                    thread.start();
                }
                break;
            case MSG_LOAD_SUCCESS:
                // The area picker stays blocked until this flag is set. The field belongs to this
                // instance, so each new instance waits for its own lists.
                isLoaded = true;
                break;
            case 2:
                // Storing the path before calling submit lets submit's avatar check pass for the
                // downloaded server avatar.
                path = (String) message.obj;
                submit();
                break;
            case 6:
                //下载网络图片回调
                netImgCount--;
                LogUtils.e("docedit", "handlerMessage---" + message.arg1);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setNum(message.arg1);
                localMedia.setPath(((File) message.obj).getAbsolutePath());
                downLoadImgList.add(localMedia);
                if (netImgCount == 0) {
                    post();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        ivBirthday.setOnClickListener(this);
        // With focus off, a tap on the area field goes to the click handler, which opens the
        // picker, instead of bringing up the keyboard.
        tvArea.setFocusable(false);
        tvArea.setOnClickListener(this);
        ivArea.setOnClickListener(this);
        rlAvatar.setOnClickListener(this);
        llRoot.setOnClickListener(this);
        tvDocTitle.setOnClickListener(this);
        tvExpertPro.setOnClickListener(this);
        // Duties and introduction are edited in EditInputActivity, so these fields never take
        // focus and a tap opens that screen with the current text.
        etDuties.setFocusable(false);
        etDuties.setFocusableInTouchMode(false);
        etDuties.setOnClickListener(this);
        etDocInfo.setFocusable(false);
        etDocInfo.setFocusableInTouchMode(false);
        etDocInfo.setOnClickListener(this);
        ivDocTitle.setOnClickListener(this);
        ivExpertPro.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        initTimePicker();
        // Starts the area parse through the handler.
        mhandler.sendEmptyMessage(MSG_LOAD_DATA);
        getWhiteStyle();

        // The counter starts at zero and is overwritten by refreshView with the server picture
        // count.
        tvImgNum.setText("0/9");
        maxSelectNum = 9;
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(list);
        adapter.setShowEdit(false);
        adapter.setSelectMax(maxSelectNum);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Item taps open a full-screen preview of all current pictures starting at the
                // tapped one; the empty check guards the preview call.
                List<LocalMedia> data = adapter.getData();
                if (data.size() > 0) {
                    LocalMedia media = data.get(position);
                    // 预览图片
                    PictureSelector.create(DocInfoEditActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .setPictureStyle(mPictureParameterStyle)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, data);
                }
            }

            @Override
            public void onChildClick(int position, View v) {
                // This handler only refreshes the counter for the delete icon.
                if (v.getId() == R.id.iv_del) {
                    if (tvImgNum != null) {
                        tvImgNum.setText(adapter.getData().size() + "/" + 9);
                    }
                }
            }
        });

        // Three columns with 4 dp spacing between cells.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(DocInfoEditActivity.this,
                3, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);
        int spacingInPixels = ScreenUtils.dip2px(this, 4);
        rvImg.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        rvImg.setAdapter(adapter);

        // Deleting in the external preview broadcasts this action with a position, and the
        // receiver removes the same item from the grid; onDestroy unregisters it.
        BroadcastManager.getInstance(mContext)
                .registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        titleItem = new ArrayList<>();
        // Reset to empty before the profile request, whose response may overwrite them.
        selectOpType = "";
        docIntroInfo = "";
        dutiesInfo = "";
        getDoctorInfo();
        getTitles();
    }

    /**
     * 获取医生个人信息
     */
    private void getDoctorInfo() {
        RetrofitUtil.getInstance().initRetrofit().getDoctorInfo().enqueue(new Callback<BaseRespones<DocEditInfoRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<DocEditInfoRsp>> call, Response<BaseRespones<DocEditInfoRsp>> response) {
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    data = response.body().getData();
                    if (data != null) {
                        refreshView();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<DocEditInfoRsp>> call, Throwable t) {
                Toast.makeText(DocInfoEditActivity.this.mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 展示个人信息
     */
    private void refreshView() {
        // Mirrors the profile into the views and into the fields submit reads; the avatar is
        // loaded circle-cropped from its server address with the original data cached on disk.
        if (data != null) {
            Glide.with(mContext).load(data.getHeadPortrait())
                    .apply(new RequestOptions().circleCrop().skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(ivAvatar);
            etName.setText(StringUtils.isEmpty(data.getName()) ? "" : data.getName());
            // Gender 1 checks male and 2 checks female, the same mapping submit sends back; any
            // other value leaves both unchecked, and submit then rejects the save until one is
            // chosen.
            rbMale.setChecked(data.getGender() == 1);
            rbFemale.setChecked(data.getGender() == 2);
            tvBirthday.setText(StringUtils.isEmpty(data.getBirthday()) ? "" : data.getBirthday());
            tvBirthday.setText(StringUtils.isEmpty(data.getBirthday()) ? "" : data.getBirthday());

            etPhone.setText(StringUtils.isEmpty(data.getContactPhone()) ? "" : data.getContactPhone());
            tvArea.setText(StringUtils.isEmpty(data.getAddress()) ? "" : data.getAddress());
            tvDocTitle.setText(StringUtils.isEmpty(data.getProfessional()) ? "" : data.getProfessional());
            // The views show "" for empty values, but these fields keep the raw server values;
            // submit adds each only when it is not empty.
            docTitle = data.getProfessional();
            etDuties.setText(StringUtils.isEmpty(data.getAcademicPosition()) ? "" : data.getAcademicPosition());
            dutiesInfo = data.getAcademicPosition();
            tvExpertPro.setText(StringUtils.isEmpty(data.getAdeptProject()) ? "" : data.getAdeptProject());
            selectOpType = data.getAdeptProject();
            etDocInfo.setText(StringUtils.isEmpty(data.getIntroduction()) ? "" : data.getIntroduction());
            docIntroInfo = data.getIntroduction();

            // Server pictures are marked net = 1 with their URL as path, so submit knows to
            // download them before upload; they are appended after whatever the adapter already
            // holds.
            for (String img : data.getProfessionElegantDemeanourPictures()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setNet(1);
                localMedia.setPath(img);
                adapter.getData().add(localMedia);
            }
            adapter.notifyDataSetChanged();
            tvImgNum.setText(data.getProfessionElegantDemeanourPictures().size() + "/9");

        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            // Both text fields share one editor screen: FROM carries the tapped view id so
            // onActivityResult knows which field to update, DATA carries the current text, and
            // request 10016 is matched with result 10017 there.
            case R.id.etDocInfo:
            case R.id.etDuties:
                Intent intent = new Intent(mContext, EditInputActivity.class);
                intent.putExtra("FROM", v.getId());
                if (v.getId() == R.id.etDuties) {
                    intent.putExtra("DATA", dutiesInfo);
                } else {
                    intent.putExtra("DATA", docIntroInfo);
                }
                startActivityForResult(intent, 10016);
                break;
            case R.id.ivArea:
            case R.id.tvArea:
                // Until the parse thread reports back the area picker does not open and a toast is
                // shown instead.
                if (!isLoaded) {
                    Toast.makeText(this, "城市获取失败请重试", Toast.LENGTH_SHORT).show();
                } else {
                    //弹出城市选择框
                    if (KeyboardUtils.isSoftInputVisible((Activity) mContext)) {
                        KeyboardUtils.hideSoftInput((Activity) mContext);
                    }
                    showPickerView();
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivBirthday:
            case R.id.tvBirthday:
                // showTimePicker presets the wheels from the current text before showing, so
                // reopening starts at the chosen date.
                showTimePicker();
                pvTime.show(v);
                break;
            case R.id.tvTitleCheck:
            case R.id.ivDocTitle:
            case R.id.tvDocTitle:
                // Nothing happens while the title list is empty; the callback returns a position
                // in titleItem, which becomes both the shown text and the submitted title.
                if (titleItem.size() > 0) {
                    if (dialog == null) {
                        dialog = new BottomPickerDialog(mContext);
                    }
                    dialog.show();
                    dialog.setPickData(titleItem);
                    dialog.setCallBack(new CallBack<Integer>() {
                        @Override
                        public void callBack(Integer integer) {
                            docTitle = titleItem.get(integer);
                            tvDocTitle.setText(docTitle);
                        }
                    });
                    // Preselects the current title so the wheel opens on it.
                    if (!StringUtils.isEmpty(docTitle)) {
                        dialog.setCurrentItem(titleItem.indexOf(docTitle));
                    }
                }
                break;
            case R.id.tvExpertPro:
            case R.id.ivExpertPro:
                // The current selection goes out as one string; the result comes back under the
                // same key as a list with result code 1004 and is joined in onActivityResult.
                Intent opIntent = new Intent(mContext, OpTypeActivity.class);
                opIntent.putExtra("SELECTED_OP_TYPE", selectOpType);
                opIntent.putExtra("type", 1005);
                startActivityForResult(opIntent, 1003);
                break;

            case R.id.llRoot:
                KeyboardUtils.hideSoftInput(this);
                break;


            case R.id.rlAvatar:
                // Single image only, cropped to a 1:1 frame with a round dimmed layer and
                // compressed, for the avatar.
                PictureSelector.create(DocInfoEditActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_white_style)
                        .isWeChatStyle(false)
                        .isUseCustomCamera(false)
                        .setPictureStyle(mPictureParameterStyle)
                        .setPictureCropStyle(mCropParameterStyle)
                        .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())
                        .isWithVideoImage(false)
                        .imageSpanCount(4)
                        .isReturnEmpty(false)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .isOriginalImageControl(false)
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(false)
                        .previewImage(true)
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .synOrAsy(true)
                        .withAspectRatio(1, 1)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .cutOutQuality(100)
                        .minimumCompressSize(500)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Picks the file to upload: a cropped, uncompressed result uses
                                // the crop path; any compressed result uses the compress path;
                                // otherwise the original path. For example, a cropped and
                                // compressed pick takes the compress path.
                                avatarMedia = result.get(0);
                                if (avatarMedia.isCut() && !avatarMedia.isCompressed()) {
                                    path = avatarMedia.getCutPath();
                                } else if (avatarMedia.isCompressed() || (avatarMedia.isCut() && avatarMedia.isCompressed())) {
                                    path = avatarMedia.getCompressPath();
                                } else {
                                    path = avatarMedia.getPath();
                                }
                                Glide.with(mContext)
                                        .load(path.startsWith("content://")
                                                && !avatarMedia.isCut() && !avatarMedia.isCompressed() ?
                                                Uri.parse(path) : path).
                                        apply(new RequestOptions()
                                                .circleCrop().placeholder(R.color.color_D8D8D8)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .into(ivAvatar);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.tvSave:
                // Save goes through getImageFirst, which makes sure an avatar file exists before
                // submit runs.
                showPrograss();
                getImageFirst();
                break;
            default:
                break;
        }
    }

    /**
     * Appends the titles on a "0000" response; failures are ignored, which leaves the list empty
     * and the title picker inert.
     */
    private void getTitles() {
        RetrofitUtil.getInstance().initRetrofit().getProfessionalTitles()
                .enqueue(new Callback<BaseRespones<List<String>>>() {
                    @Override
                    public void onResponse(Call<BaseRespones<List<String>>> call, Response<BaseRespones<List<String>>> response) {
                        if (response.body() != null && "0000".equals(response.body().getCode())) {
                            List<String> results = response.body().getData();
                            titleItem.addAll(results);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespones<List<String>>> call, Throwable t) {

                    }
                });
    }

    /**
     * 获取头像图片
     */
    private void getImageFirst() {
        // Save stays disabled from here until the attempt ends; each failure branch in this
        // method, in submit, in the download callbacks and in post turns it back on.
        tvSave.setEnabled(false);
        // When no new avatar was picked, the current server avatar from UserInfo is downloaded,
        // saved as a private JPEG and passed back through message 2, so the request still carries
        // an avatar file. An address that is empty or ends with the text null counts as no avatar.
        if (StringUtils.isEmpty(path)) {
            if (!StringUtils.isEmpty(UserInfo.getInstance().getHeadPortrait()) && !UserInfo.getInstance().getHeadPortrait().endsWith("null")) {
                Glide.with(mContext)
                        .load(UserInfo.getInstance().getHeadPortrait())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                BitmapDrawable bd = (BitmapDrawable) resource;
                                Bitmap bitmapImg = bd.getBitmap();
                                String path1 = ImageUtils.saveToPrivate(DocInfoEditActivity.this.mContext, bitmapImg,
                                        Bitmap.CompressFormat.JPEG, false);
                                Message message = Message.obtain();
                                message.what = 2;
                                message.obj = path1;
                                mhandler.sendMessage(message);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                dismissPrograss();
                                tvSave.setEnabled(true);
                            }
                        });
            } else {
                dismissPrograss();
                tvSave.setEnabled(true);
                Toast.makeText(mContext, "头像不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A newly picked avatar already has a local path, so submit can run at once.
            submit();
        }
    }

    /**
     * Parts of one save in insertion order: text fields, avatar, local pictures, then network
     * pictures added by post. submit rebuilds it each time.
     */
    private Map<String, RequestBody> filemap;
    // 为了获取数据的原顺序
    private List<LocalMedia> downLoadImgList;

    /**
     * 编辑个人信息
     */
    private void submit() {
        // Checks run in this order: avatar, name, gender, phone format. Each failure shows a
        // toast, ends the progress and re-enables Save before returning.
        if (StringUtils.isEmpty(path)) {
            Toast.makeText(mContext, "必须选择头像", Toast.LENGTH_SHORT).show();
            dismissPrograss();
            tvSave.setEnabled(true);
            return;
        }
        String userName = etName.getText().toString();
        if (StringUtils.isEmpty(userName)) {
            Toast.makeText(mContext, "姓名不能为空", Toast.LENGTH_SHORT).show();
            dismissPrograss();
            tvSave.setEnabled(true);
            return;
        }
        if (!rbFemale.isChecked() && !rbMale.isChecked()) {
            Toast.makeText(mContext, "性别还未选择", Toast.LENGTH_SHORT).show();
            dismissPrograss();
            tvSave.setEnabled(true);
            return;
        }
        // Phone is optional: only non-blank text is checked with RegexUtils.isMobileExact, and the
        // untrimmed text is what is checked and sent.
        if (!StringUtils.isEmpty(etPhone.getText().toString().trim()) &&
                !RegexUtils.isMobileExact(etPhone.getText().toString())) {
            Toast.makeText(mContext, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            dismissPrograss();
            tvSave.setEnabled(true);
            return;
        }

        filemap = new LinkedHashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), userName);
        filemap.put("name", requestBody);
        // Female sends "2", otherwise "1", matching the mapping in refreshView.
        RequestBody bodySex = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), rbFemale.isChecked() ? "2" : "1");
        filemap.put("gender", bodySex);
        // Optional fields become parts only when they are not empty, so a cleared field is left
        // out of the request.
        if (!StringUtils.isEmpty(tvBirthday.getText().toString())) {
            RequestBody bodyBirthday = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), tvBirthday.getText().toString());
            filemap.put("birthday", bodyBirthday);
        }
        if (!StringUtils.isEmpty(etPhone.getText().toString().trim())) {
            RequestBody phone = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), etPhone.getText().toString());
            filemap.put("contactPhone", phone);
        }
        if (!StringUtils.isEmpty(tvArea.getText().toString())) {
            RequestBody area = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), tvArea.getText().toString());
            filemap.put("address", area);
        }
        if (!StringUtils.isEmpty(docTitle)) {
            RequestBody docTitleBody = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), docTitle);
            filemap.put("professionalTitle", docTitleBody);
        }
        if (!StringUtils.isEmpty(dutiesInfo)) {
            RequestBody dutiesBody = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), dutiesInfo);
            filemap.put("academicPosition", dutiesBody);
        }
        if (!StringUtils.isEmpty(selectOpType)) {
            RequestBody opTypeBody = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), selectOpType);
            filemap.put("adeptProject", opTypeBody);
        }
        if (!StringUtils.isEmpty(docIntroInfo)) {
            RequestBody docIntroBody = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), docIntroInfo);
            filemap.put("introduction", docIntroBody);
        }
        File file = new File(path);
        RequestBody requestBodyPic = RequestBody.create(MediaType.parse("image/png"), file);
        // When this map is sent as multipart parts, the key breaks out of the quoted part name so
        // the header reads name "headPortrait" with the file's name as filename, making the part a
        // file upload.
        filemap.put("headPortrait\"; filename=\"" + file.getName(), requestBodyPic);

        // Reset before the loop: each network picture adds one, and each code-6 message subtracts
        // one.
        netImgCount = 0;
        List<LocalMedia> data = adapter.getData();
        if (downLoadImgList == null) {
            downLoadImgList = new ArrayList<>();
        }
        // Reused across saves and cleared so that a retry does not carry pictures from an earlier
        // attempt.
        downLoadImgList.clear();
        for (int i = 0; i < data.size(); i++) {
            LocalMedia localMedia = adapter.getData().get(i);
            if (localMedia.isNet() == 1) {
                //通过Glide下载图片保存到本地
                netImgCount++;
                // Captured for each network picture as 1, 2, 3 in grid order among network
                // pictures only; it travels back as arg1 and lets post restore that order after
                // downloads finish in any order.
                int index = netImgCount;
                LogUtils.e("docedit", "netImgCount---" + netImgCount);
                Glide.with(mContext)
                        .load(localMedia.getPath())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                BitmapDrawable bd = (BitmapDrawable) resource;
                                Bitmap bitmapImg = bd.getBitmap();
                                String path1 = ImageUtils.saveToPrivate(DocInfoEditActivity.this.mContext, bitmapImg,
                                        Bitmap.CompressFormat.JPEG, false);
                                File file = new File(path1);
                                // Compression runs through ImageUtils with this picture's index,
                                // the handler and code 6, which handlerMessage's code-6 case reads
                                // back.
                                ImageUtils.getLubanFileInOrder(mContext, file, index, mhandler, 6);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed download ends the attempt with a toast and re-enables
                                // Save.
                                super.onLoadFailed(errorDrawable);
                                dismissPrograss();
                                tvSave.setEnabled(true);
                                Toast.makeText(DocInfoEditActivity.this.mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                // Same file choice as for the avatar: crop path, compress path, or original path.
                String cutPath = "";
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    cutPath = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    cutPath = localMedia.getCompressPath();
                } else {
                    cutPath = localMedia.getPath();
                }

                if (!StringUtils.isEmpty(cutPath)) {
                    File proFile = new File(cutPath);
                    if (proFile.exists()) {
                        String name = proFile.getName();
                        // A second picture with a file name already in the map gets its loop index
                        // inserted one position before the first dot. For "img.jpg" at index 4,
                        // the dot is at 3, so 4 is inserted at 2, giving "im4g.jpg"; a name
                        // without a dot such as "photo" at index 3 becomes "p3hoto".
                        if (filemap.containsKey("professionElegantDemeanourPictures\"; filename=\"" + name)) {
                            StringBuffer sb = new StringBuffer(name);
                            if (name.contains(".")) {
                                sb.insert(sb.indexOf(".") - 1, i);
                            } else {
                                sb.insert(1, i);
                            }
                            filemap.put("professionElegantDemeanourPictures\"; filename=\"" + sb.toString(),
                                    RequestBody.create(MediaType.parse("image/png"), proFile));
                        } else {
                            filemap.put("professionElegantDemeanourPictures\"; filename=\"" + name,
                                    RequestBody.create(MediaType.parse("image/png"), proFile));
                        }
                    }
                }
            }
        }
        // With no network pictures the request goes out now; otherwise the last code-6 message
        // calls post.
        if (netImgCount == 0) {
            post();
        }
    }

    /**
     * Network pictures still being downloaded and compressed for the current save.
     */
    private int netImgCount = 0;

    private void post() {
        // Sorting by num restores grid order among the network pictures before they are appended
        // after the local ones; the same duplicate rule applies with num instead of the loop
        // index, so a second "img.jpg" with num 1 becomes "im1g.jpg".
        if (downLoadImgList != null && downLoadImgList.size() != 0) {
            Collections.sort(downLoadImgList, new Comparator<LocalMedia>() {
                @Override
                public int compare(LocalMedia o1, LocalMedia o2) {
                    if (o1.getNum() > o2.getNum()) {
                        return 1;
                    } else if (o1.getNum() == o2.getNum()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            for (int i = 0; i < downLoadImgList.size(); i++) {
                LocalMedia localMedia = downLoadImgList.get(i);
                String path = localMedia.getPath();
                if (!StringUtils.isEmpty(path)) {
                    File proFile = new File(path);
                    if (proFile.exists()) {
                        String name = proFile.getName();
                        if (filemap.containsKey("professionElegantDemeanourPictures\"; filename=\"" + name)) {
                            StringBuffer sb = new StringBuffer(name);
                            if (name.contains(".")) {
                                sb.insert(sb.indexOf(".") - 1, localMedia.getNum());
                            } else {
                                sb.insert(1, localMedia.getNum());
                            }
                            filemap.put("professionElegantDemeanourPictures\"; filename=\"" + sb.toString(),
                                    RequestBody.create(MediaType.parse("image/png"), proFile));
                        } else {
                            filemap.put("professionElegantDemeanourPictures\"; filename=\"" + name,
                                    RequestBody.create(MediaType.parse("image/png"), proFile));
                        }
                    }
                }
            }
        }

        // Sends the complete part map; both callbacks end the progress and re-enable Save.
        RetrofitUtil.getInstance().initRetrofit().modifyInfo(filemap)
                .enqueue(new Callback<BaseRespones>() {
                    @Override
                    public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                        dismissPrograss();
                        tvSave.setEnabled(true);
                        if (response.body() != null && "0000".equals(response.body().getCode())) {
                            Toast.makeText(DocInfoEditActivity.this.mContext,
                                    StringUtils.isEmpty(response.body().getMsg()) ? "修改成功" : response.body().getMsg(),
                                    Toast.LENGTH_SHORT).show();
                            // On "0000" the shared user data is flagged and result 10017 is set
                            // for the caller before the screen closes.
                            UserInfo.getInstance().setNeedChange("yes");
                            DocInfoEditActivity.this.setResult(10017);
                            finish();
                        } else {
                            // Any other response shows the server's message, or a default text
                            // when the body or its message is missing, and keeps the form open.
                            Toast.makeText(DocInfoEditActivity.this.mContext,
                                    response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "修改失败" : response.body().getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespones> call, Throwable t) {
                        dismissPrograss();
                        tvSave.setEnabled(true);
                        Toast.makeText(DocInfoEditActivity.this.mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 显示时间选择器
     */
    private void showTimePicker() {
        // Presets the wheels from the text in yyyy-MM-dd form, unless it contains the please_check
        // placeholder. "1985-07-03" gives year 1985, month 6 because Calendar months count from
        // zero, and day 3.
        if (pvTime != null) {
            String birthdayInfo = tvBirthday.getText().toString();

            Calendar calendar;
            if (!birthdayInfo.contains(mContext.getText(R.string.please_check))) {
                try {
                    String[] dates = birthdayInfo.split("-");
                    int year = Integer.parseInt(dates[0]);
                    int month = Integer.parseInt(dates[1]) - 1;
                    int day = Integer.parseInt(dates[2]);
                    calendar = Calendar.getInstance();
                    calendar.set(year, month, day);
                } catch (Exception e) {
                    calendar = Calendar.getInstance();
                }

            } else {
                calendar = Calendar.getInstance();
            }
            pvTime.setDate(calendar);
        }
    }

    /**
     * 获取城市数据
     */
    private void initJsonData() {//解析数据

        //  获取json数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // For each province, options2Items gets its city names and options3Items gets one area
        // list per city. A province with city A (areas x, y) and city B (area z) adds [A, B] and
        // [[x, y], [z]] at the same index.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Sent after the loop whether or not parseData hit an error, so the picker opens with
        // whatever was parsed.
        mhandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }


    /**
     * Each array element is parsed separately with Gson; on an exception the entries parsed so far
     * are returned and MSG_LOAD_FAILED is sent.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mhandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    private void showPickerView() {// 弹出选择器
        // Builds a new picker on each click, fed from the three parsed lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "")
                        + (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "")
                        + (((options2Items.size() > 0 && options3Items.get(options1).size() > 0)
                        && options3Items.get(options1).get(options2).size() > 0) ?
                        options3Items.get(options1).get(options2).get(options3) : "");
                tvArea.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {

        // The six flags enable only the first three columns, matching the yyyy-MM-dd text written
        // by onTimeSelect, and today is passed as the range end.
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
                    public void onClick(View view) {

                    }
                })
                .setRangDate(null, Calendar.getInstance())
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // Restyles the dialog form as a full-width sheet anchored to the bottom with a slide
        // animation and a 0.3 dim.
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
                // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, giving a full-width
                // window of content height.
                lp.width = -1;
                lp.height = -2;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = simpleDateFormat.format(date);
        tvBirthday.setText(dateStr);
    }

    /**
     * 白色主题
     */
    private void getWhiteStyle() {
        // Builds the white selector style used by both pickers and the preview; the crop style is
        // built last so it can reuse the status bar font flag.
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ 相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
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
// 标题显示文字颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
// 标题栏右侧取消按钮文字颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
// 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
// 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);
// 选择图片样式0/9
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
// 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
// 相册列表底下预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
// 相册列表已完成色值(已完成 可点击色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
// 相册列表已完成色值(未完成 不可点击色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);

// 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_white);

// 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
// 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);


// 外部预览删除按钮样式 黑色的
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
// 外部预览是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;


        mCropParameterStyle = new PictureCropParameterStyle(ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    /**
     * Opens the gallery in multiple mode with up to 9 images, preselecting the current grid items;
     * the returned list replaces the grid's list and the counter is rewritten against
     * maxSelectNum.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(DocInfoEditActivity.this)
                    .openGallery(PictureMimeType.ofImage())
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
                    .selectionMode(PictureConfig.MULTIPLE)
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
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .selectionMedia(adapter.getData())
                    .cutOutQuality(10)
                    .compressQuality(40)
                    .minimumCompressSize(50)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            adapter.setList(result);
                            adapter.notifyDataSetChanged();
                            if (tvImgNum != null) {
                                tvImgNum.setText(adapter.getData().size() + "/" + maxSelectNum);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });


        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    int position = intent.getExtras().getInt("position");
                    // The bounds check makes a broadcast for a position the grid no longer has do
                    // nothing.
                    if (position < adapter.getData().size()) {
                        adapter.remove(position);
                        adapter.notifyItemRemoved(position);
                        tvImgNum.setText(adapter.getData().size() + "/" + 9);
                    }
                    break;
                default:
                    break;
            }
        }
    };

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
        return R.layout.activity_doc_info_edit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Joins the selected projects with "、": ["A", "B", "C"] becomes "A、B、C", stored in
        // selectOpType for submit and shown in the view.
        if (requestCode == 1003 && resultCode == 1004) {
            if (data.hasExtra("SELECTED_OP_TYPE") && null != data.getSerializableExtra("SELECTED_OP_TYPE")) {
                ArrayList<String> resultList = data.getStringArrayListExtra("SELECTED_OP_TYPE");

                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < resultList.size(); i++) {
                    if (i == 0) {
                        sb.append(resultList.get(i));
                    } else {
                        sb.append("、");
                        sb.append(resultList.get(i));
                    }
                }
                selectOpType = sb.toString();
                tvExpertPro.setText(selectOpType);
            }
        }

        // FROM tells which editor returned: the duties or the introduction field and its mirrored
        // value are updated, and any other id is ignored.
        if (requestCode == 10016 && resultCode == 10017) {
            int from = data.getIntExtra("FROM", -1);
            String datatemp = data.getStringExtra("DATA");
            if (from == R.id.etDuties) {
                dutiesInfo = datatemp;
                etDuties.setText(dutiesInfo);
            } else if (from == R.id.etDocInfo) {
                docIntroInfo = datatemp;
                etDocInfo.setText(docIntroInfo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in init so the picture library no longer delivers
        // deletes to this screen.
        if (null != broadcastReceiver) {
            BroadcastManager.getInstance(mContext)
                    .unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        }
    }
}
