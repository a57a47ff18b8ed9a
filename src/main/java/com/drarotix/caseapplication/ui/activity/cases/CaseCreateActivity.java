/*
 * Collects the photos and details for a new case and uploads them as one multipart request. The
 * user picks a face, body or other tab. In face and body mode six fixed slot images are filled one
 * at a time, each returned path arriving in onNewIntent and kept as that ImageView's tag, while
 * other mode keeps up to six gallery picks in a GridImageAdapter. Submitting runs checkImgs, then
 * showAlertDialog, then goNextWithData, which copies paths into entity; in slot mode every
 * existing file is compressed asynchronously and handlerMessage counts the replies down through
 * fileCount before dealWithData sends the request. The date, the comma-joined operation types,
 * isOther and entity are fields shared along this path.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.FullyGridLayoutManager;
import com.drarotix.caseapplication.adapter.casepage.OnItemClickListener;
import com.drarotix.caseapplication.adapter.photo.GridImageAdapter;
import com.drarotix.caseapplication.entity.CaseEntity;
import com.drarotix.caseapplication.entity.HospitalBean;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.OpTypeActivity;
import com.drarotix.caseapplication.ui.activity.photo.PhotoActivity;
import com.drarotix.caseapplication.ui.activity.photo.PhotoEditActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBack;
import com.drarotix.caseapplication.view.calendar.CalendarDialog;
import com.drarotix.caseapplication.view.dialog.AlertPopDialog;
import com.drarotix.caseapplication.view.tablayout.OnTabSelectListener;
import com.drarotix.caseapplication.view.tablayout.SegmentTabLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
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

/**
 * 创建病例页面
 */
public class CaseCreateActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.tvFront)
    TextView tvFront;
    @BindView(R.id.ivLeft45)
    ImageView ivLeft45;
    @BindView(R.id.tvLeft45)
    TextView tvLeft45;
    @BindView(R.id.ivLeft90)
    ImageView ivLeft90;
    @BindView(R.id.tvLeft90)
    TextView tvLeft90;
    @BindView(R.id.ivFrAngle)
    ImageView ivFrAngle;
    @BindView(R.id.tvFrAngle)
    TextView tvFrAngle;
    @BindView(R.id.ivRight45)
    ImageView ivRight45;
    @BindView(R.id.tvRight45)
    TextView tvRight45;
    @BindView(R.id.ivRight90)
    ImageView ivRight90;
    @BindView(R.id.tvRight90)
    TextView tvRight90;
    @BindView(R.id.llBefore)
    LinearLayout llBefore;
    @BindView(R.id.tvOperationTime)
    TextView tvOperationTime;
    @BindView(R.id.tvOpTypePick)
    TextView tvOpTypePick;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.rvGridImg)
    RecyclerView rvGridImg;
    @BindView(R.id.tvOpTypeTitle)
    TextView tvOpTypeTitle;
    @BindView(R.id.tvEditFront)
    TextView tvEditFront;
    @BindView(R.id.tvEditLeft45)
    TextView tvEditLeft45;
    @BindView(R.id.tvEditLeft90)
    TextView tvEditLeft90;
    @BindView(R.id.tvEditFrAngle)
    TextView tvEditFrAngle;
    @BindView(R.id.tvEditRight45)
    TextView tvEditRight45;
    @BindView(R.id.tvEditRight90)
    TextView tvEditRight90;
    @BindView(R.id.frameTab)
    RelativeLayout frameTab;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.llOther)
    LinearLayout llOther;
    @BindView(R.id.tab)
    SegmentTabLayout tab;
    /**
     * Tab titles in tab order; onTabSelect indexes this array by position, and the chosen title is
     * named in the frameTab toast.
     */
    private String[] mTitles = {"面部", "身体", "其他"};
    /**
     * Operation types returned by OpTypeActivity, joined with commas; an empty string makes
     * checkImgs stop with a prompt, and the value is also sent back to OpTypeActivity as the
     * current selection.
     */
    private String selectOpType;
    /**
     * Read from the PATIENT_ID extra in init and sent as the userCaseCode part.
     */
    private String patientId;
    private HospitalBean selectHospital;
    private CaseEntity entity;
    /**
     * Current mode, one of CASE_FACE, CASE_BODY or CASE_OTHER, set by refreshView and passed as
     * the type extra to PhotoActivity and PhotoEditActivity.
     */
    private String action;
    /**
     * The six slot views in the order front, left 45, left 90, angle, right 45, right 90;
     * onNewIntent scans this array for the view whose id matches the returned IMAGEVIE_ID.
     */
    private ImageView[] images;
    /**
     * Operation date as year-month-day built by the calendar callback; it stays null until a date
     * is picked, which checkImgs treats as missing.
     */
    private String date;
    /**
     * Title of the selected tab, starting at the first title and only used in the frameTab toast.
     */
    private String currenItem;
    /**
     * True only on the third tab; it switches checkImgs and goNextWithData from the six slot tags
     * to the adapter's gallery list, and is sent as the isOther part.
     */
    private boolean isOther;

    /**
     * Multipart parts for the upload, created once in init and cleared and refilled by
     * dealWithData on each submit.
     */
    private Map<String, RequestBody> filemap;
    private boolean isUpdata;
    /**
     * Created on first use by showAlertDialog and reused; its message, buttons and click listener
     * are set again on every show.
     */
    private AlertPopDialog alertPopDialog;


    /**
     * Receives the result of each compression started in goNextWithData. getLubanFile is given
     * mhandler and a slot ImageView id, and this switch works on those same ids, taking the
     * compressed File from msg.obj. Its path replaces the matching pre field of entity, and
     * fileCount drops by one per reply.
     */
    @Override
    protected void handlerMessage(@NonNull Message msg) {
        switch (msg.what) {
            case R.id.ivFront:
                File file11 = (File) msg.obj;
                if (entity != null)
                    entity.setPreFront(file11.getAbsolutePath());
                fileCount--;
                break;
            case R.id.ivLeft45:
                File file10 = (File) msg.obj;
                if (entity != null)
                    entity.setPreLeftOblique(file10.getAbsolutePath());
                fileCount--;
                break;
            case R.id.ivLeft90:
                File file9 = (File) msg.obj;
                if (entity != null)
                    entity.setPreLeftSide(file9.getAbsolutePath());
                fileCount--;
                break;
            case R.id.ivFrAngle:
                File file8 = (File) msg.obj;
                if (entity != null)
                    entity.setPreElevationAngle(file8.getAbsolutePath());
                fileCount--;
                break;
            case R.id.ivRight45:
                File file7 = (File) msg.obj;
                if (entity != null)
                    entity.setPreRightOblique(file7.getAbsolutePath());
                fileCount--;
                break;
            case R.id.ivRight90:
                File file6 = (File) msg.obj;
                if (entity != null)
                    entity.setPreRightSide(file6.getAbsolutePath());
                fileCount--;
                break;
            // Any other what value leaves fileCount unchanged but still reaches the check below.
            default:
                break;
        }
        // Submits once every compression counted in goNextWithData has reported; e.g. three slot
        // files set fileCount to 3, and the third reply brings it to 0 and calls dealWithData.
        if (fileCount <= 0) {
            dealWithData();
        }
    }

    /**
     * Builds the multipart body from entity and the fields, then posts it with creatUserCase;
     * entity must already hold the project time, type and any photo paths, as goNextWithData or
     * handlerMessage leave it.
     */
    private void dealWithData() {
        // filemap is a field reused across submits, so it is emptied before each call.
        filemap.clear();
        // Text parts all use text/plain UTF-8; here uploadType and caseType are fixed at "1" and
        // isPrePostOperation at "0", while isOther is "1" on the third tab and "0" otherwise.
        filemap.put("userCaseCode", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), patientId));
        filemap.put("projectNames", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), entity.getProjectType()));
        filemap.put("uploadType", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "1"));
        filemap.put("caseType", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "1"));
        filemap.put("projectTime", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), entity.getProjectTime()));
        // getIsPrivacy is concatenated with "" so the entity's value is sent in string form; this
        // activity does not call a setter for it.
        filemap.put("isPrivacy", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), entity.getIsPrivacy() + ""));
        filemap.put("isPrePostOperation", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), 0 + ""));
        filemap.put("isOther", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), (isOther ? "1" : "0")));
        if (!StringUtils.isEmpty(entity.getPreFront())) {
            File file = new File(entity.getPreFront());
            filemap.put("front\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        if (!StringUtils.isEmpty(entity.getPreLeftOblique())) {
            File file1 = new File(entity.getPreLeftOblique());
            filemap.put("leftOblique\"; filename=\"" + file1.getName(), RequestBody.create(MediaType.parse("image/png"), file1));
        }
        if (!StringUtils.isEmpty(entity.getPreLeftSide())) {
            File file2 = new File(entity.getPreLeftSide());
            filemap.put("leftSide\"; filename=\"" + file2.getName(), RequestBody.create(MediaType.parse("image/png"), file2));
        }
        if (!StringUtils.isEmpty(entity.getPreElevationAngle())) {
            File file3 = new File(entity.getPreElevationAngle());
            filemap.put("elevationAngle\"; filename=\"" + file3.getName(), RequestBody.create(MediaType.parse("image/png"), file3));
        }
        if (!StringUtils.isEmpty(entity.getPreRightOblique())) {
            File file4 = new File(entity.getPreRightOblique());
            filemap.put("rightOblique\"; filename=\"" + file4.getName(), RequestBody.create(MediaType.parse("image/png"), file4));
        }
        if (!StringUtils.isEmpty(entity.getPreRightSide())) {
            File file5 = new File(entity.getPreRightSide());
            filemap.put("rightSide\"; filename=\"" + file5.getName(), RequestBody.create(MediaType.parse("image/png"), file5));
        }


        // Both callbacks dismiss the progress shown by goNextWithData before reporting.
        RetrofitUtil.getInstance().initRetrofit().creatUserCase(filemap).enqueue(new Callback<BaseRespones<Object>>() {
            @Override
            public void onResponse(Call<BaseRespones<Object>> call, Response<BaseRespones<Object>> response) {
                dismissPrograss();
                BaseRespones<Object> body = response.body();
                // Success needs a body whose code is "0000"; the activity then returns result
                // 10020 to its caller and closes.
                if (body != null && "0000".equals(body.getCode())) {
                    Toast.makeText(mContext.getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
                    setResult(10020);
                    finish();
                } else {
                    // On any other response the server's msg is shown when present, otherwise a
                    // generic retry message, and the form stays open for another submit.
                    Toast.makeText(mContext.getApplicationContext(), body == null || StringUtils.isEmpty(body.getMsg()) ? "发布失败，请重试" : body.getMsg()
                            , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<Object>> call, Throwable t) {
                // Network or conversion failures land here and also leave the form open.
                dismissPrograss();
                Toast.makeText(mContext.getApplicationContext(), "发布失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets the initial state for the face tab before views are wired: entity, action and
     * currenItem match tab 0, selectOpType starts empty so checkImgs blocks until a type is
     * picked, and filemap exists before any submit can reach dealWithData. getWhiteStyle runs
     * after initView, which works because the picker styles are only read when a picker or preview
     * is opened.
     */
    @Override
    protected void init() {
        entity = new CaseEntity();
        action = "CASE_FACE";
        currenItem = mTitles[0];
        selectOpType = "";
        fileCount = 0;
        isUpdata = false;
        patientId = getIntent().getStringExtra("PATIENT_ID");
        tab.setTabData(mTitles);
        filemap = new HashMap<>();
        initView();
        getWhiteStyle();
    }

    /**
     * Wires clicks and the other-mode gallery: each slot image, edit label, date, type, submit,
     * back and frameTab click goes to onViewClick, and the grid adapter is set up with the shared
     * list and the add-picture listener.
     */
    private void initView() {
        // onNewIntent matches returned ids against this array, so every slot view must be in it.
        images = new ImageView[6];
        images[0] = ivFront;
        images[1] = ivLeft45;
        images[2] = ivLeft90;
        images[3] = ivFrAngle;
        images[4] = ivRight45;
        images[5] = ivRight90;
        ivBack.setOnClickListener(this);
        tab.setOnTabSelectListener(this);
        tvEditFront.setOnClickListener(this);
        tvEditLeft45.setOnClickListener(this);
        tvEditLeft90.setOnClickListener(this);
        tvEditFrAngle.setOnClickListener(this);
        tvEditRight45.setOnClickListener(this);
        tvEditRight90.setOnClickListener(this);

        ivFront.setOnClickListener(this);
        ivLeft45.setOnClickListener(this);
        ivLeft90.setOnClickListener(this);
        ivFrAngle.setOnClickListener(this);
        ivRight45.setOnClickListener(this);
        ivRight90.setOnClickListener(this);

        tvOperationTime.setOnClickListener(this);
        tvOpTypePick.setOnClickListener(this);
        frameTab.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);


        // Three columns with 4 dp spacing for the gallery grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvGridImg.setLayoutManager(manager);
        rvGridImg.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 4), false));

        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(list);
        // Six matches the picker's maxSelectNum and the six slot setters that goNextWithData maps
        // gallery positions onto.
        adapter.setSelectMax(6);
        // Tapping a thumbnail opens the library's full-screen preview at that position over the
        // current list; the delete action registered at the end of this method is handled by
        // broadcastReceiver.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                List<LocalMedia> selectList = adapter.getData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    PictureMimeType.getMimeType(media.getMimeType());
                    PictureSelector.create(CaseCreateActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .setPictureStyle(mPictureParameterStyle)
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
        rvGridImg.setAdapter(adapter);
        BroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    private GridImageAdapter adapter;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Removes a gallery item when a broadcast with the delete action arrives with its position;
     * the bounds check ignores positions no longer inside the adapter's list.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.luck.picture.lib.action.delete_preview_position":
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
     * Opens the gallery in multi-select mode for up to six images, with compression on and
     * cropping off; selectionMedia passes the adapter's current list so earlier picks show as
     * already selected.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //打开图片选择
            PictureSelector.create(CaseCreateActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_white_style)
                    .isWeChatStyle(false)
                    .isUseCustomCamera(false)
                    .setPictureStyle(mPictureParameterStyle)
                    .setPictureCropStyle(mCropParameterStyle)
                    .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())
                    .isWithVideoImage(false)
                    .maxSelectNum(6)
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
                    .minimumCompressSize(500)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // The picker was seeded with the current list, so the returned list is
                            // handed to setList as the whole selection.
                            adapter.setList(result);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    };

    /**
     * Handles every click registered in initView.
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            // frameTab is made visible once a slot gets a photo or an edit screen is opened;
            // tapping it only shows a toast naming the current tab as fixed.
            case R.id.frameTab:
                Toast.makeText(mContext, "已选择" + currenItem + ",不允许修改", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ivFront:
            case R.id.ivLeft45:
            case R.id.ivLeft90:
            case R.id.ivFrAngle:
            case R.id.ivRight45:
            case R.id.ivRight90:
                // Opens the photo screen for one slot; the slot's view id travels as IMAGEVIE_ID,
                // the same key that onNewIntent reads together with image_path.
                Intent intent = new Intent(mContext, PhotoActivity.class);
                intent.putExtra("IMAGEVIE_ID", v.getId());
                intent.putExtra("type", action);
                intent.putExtra("ACTION", "PICTURE_BEFORE_OP");
                startActivity(intent);
                break;
            // Submission starts with validation; progress is only shown later, in goNextWithData.
            case R.id.tvSubmit:
                checkImgs();
                break;
            // Request code 1003 is matched with result code 1004 in onActivityResult; the current
            // selection goes along so the picker can show it.
            case R.id.tvOpTypePick:
                Intent typeIntent = new Intent(mContext, OpTypeActivity.class);
                typeIntent.putExtra("SELECTED_OP_TYPE", selectOpType);
                startActivityForResult(typeIntent, 1003);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvOperationTime:
                showCalendarDialog();
                break;
            // Edit labels are made visible by onNewIntent once their slot has a photo;
            // goEditActivity sends that slot's tagged path to the editor.
            case R.id.tvEditFront:
            case R.id.tvEditLeft45:
            case R.id.tvEditLeft90:
            case R.id.tvEditFrAngle:
            case R.id.tvEditRight45:
            case R.id.tvEditRight90:
                goEditActivity(v.getId());
                frameTab.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Created on first use and reused; its intercept listener and callback are replaced on every
     * showCalendarDialog call.
     */
    private CalendarDialog calendarDialog;

    private void showCalendarDialog() {
        if (calendarDialog == null) {
            calendarDialog = new CalendarDialog(mContext);
        }
        calendarDialog.show();
        calendarDialog.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                long time = calendar.getTimeInMillis();
                // Dates whose time is after getTimeBefore() are intercepted, so they cannot be
                // chosen and tapping one shows the date-limit toast.
                return time > (calendarDialog.getTimeBefore());

            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                Toast.makeText(mContext, "不可选取今天之后的日期", Toast.LENGTH_SHORT).show();

            }
        });
        calendarDialog.setCallBack(new CallBack<Calendar>() {
            @Override
            public void callBack(Calendar object) {
                // An all-zero date counts as nothing chosen, so the dialog stays open with a
                // prompt.
                if (object.getYear() == 0 && object.getMonth() == 0 && object.getDay() == 0) {
                    Toast.makeText(mContext, "请选择日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                int month = object.getMonth();
                int day = object.getDay();
                // Month and day are zero-padded to two digits, e.g. month 3 and day 7 give
                // "-03-07" after the year; checkImgs only tests that the result is non-empty.
                date = object.getYear() + "-" + (month < 10 ? ("0" + month) : (month + "")) + "-" + (day < 10 ? ("0" + day) : (day + ""));
                if (tvOperationTime != null)
                    tvOperationTime.setText(date);
                calendarDialog.dismiss();
            }
        });
    }


    /**
     * Maps an edit label to its slot and opens PhotoEditActivity with that slot's tagged path,
     * view id and current mode, using the same image_path and IMAGEVIE_ID keys that onNewIntent
     * reads.
     */
    private void goEditActivity(int id) {
        String imgPath = "";
        int imgId = R.id.ivFront;
        switch (id) {
            case R.id.tvEditFront:
                imgPath = (String) ivFront.getTag();
                imgId = R.id.ivFront;
                break;
            case R.id.tvEditLeft45:
                imgPath = (String) ivLeft45.getTag();
                imgId = R.id.ivLeft45;
                break;
            case R.id.tvEditLeft90:
                imgPath = (String) ivLeft90.getTag();
                imgId = R.id.ivLeft90;
                break;
            case R.id.tvEditFrAngle:
                imgPath = (String) ivFrAngle.getTag();
                imgId = R.id.ivFrAngle;
                break;
            case R.id.tvEditRight45:
                imgPath = (String) ivRight45.getTag();
                imgId = R.id.ivRight45;
                break;
            case R.id.tvEditRight90:
                imgPath = (String) ivRight90.getTag();
                imgId = R.id.ivRight90;
                break;
            // An unknown id falls back to the front slot's path, and imgId keeps its front
            // default.
            default:
                imgPath = (String) ivFront.getTag();
                break;
        }
        Intent intent = new Intent(mContext, PhotoEditActivity.class);
        intent.putExtra("image_path", imgPath);
        intent.putExtra("IMAGEVIE_ID", imgId);
        intent.putExtra("type", action);
        intent.putExtra("ACTION", "PICTURE_BEFORE_OP");
        startActivity(intent);
    }


    /**
     * Validates the form before anything is uploaded: a missing date or operation type stops with
     * a toast. The photo count passed on is the gallery size in other mode, or the number of slots
     * with a non-empty tag in face and body mode, and showAlertDialog decides from it whether to
     * ask first.
     */
    private void checkImgs() {
        if (StringUtils.isEmpty(date)) {
            dismissPrograss();
            Toast.makeText(mContext, "请选择手术时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(selectOpType)) {
            dismissPrograss();
            Toast.makeText(mContext, "请选择手术类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isOther) {
            showAlertDialog(adapter.getData().size());
        } else {
            String frontImg = (String) ivFront.getTag();
            String left45Img = (String) ivLeft45.getTag();
            String left90Img = (String) ivLeft90.getTag();
            String frangleImg = (String) ivFrAngle.getTag();
            String right45Img = (String) ivRight45.getTag();
            String right90Img = (String) ivRight90.getTag();
            // A slot counts as filled by its tag alone; whether the file still exists is checked
            // later in goNextWithData.
            List<String> filledSlots = new ArrayList<>();
            if (!StringUtils.isEmpty(frontImg)) {
                filledSlots.add(frontImg);
            }
            if (!StringUtils.isEmpty(left45Img)) {
                filledSlots.add(left45Img);
            }
            if (!StringUtils.isEmpty(left90Img)) {
                filledSlots.add(left90Img);
            }
            if (!StringUtils.isEmpty(frangleImg)) {
                filledSlots.add(frangleImg);
            }
            if (!StringUtils.isEmpty(right45Img)) {
                filledSlots.add(right45Img);
            }
            if (!StringUtils.isEmpty(right90Img)) {
                filledSlots.add(right90Img);
            }
            showAlertDialog(filledSlots.size());
        }
    }

    /**
     * Copies date and type into entity and clears all six photo paths so nothing from an earlier
     * attempt is resent, then fills them for the current mode. Other mode calls dealWithData
     * directly; slot mode hands each file to compression and leaves the submit to handlerMessage.
     */
    private void goNextWithData() {
        showPrograss();
        entity.setProjectTime(date);
        entity.setProjectType(selectOpType);
        entity.setPreFront("");
        entity.setPreLeftOblique("");
        entity.setPreLeftSide("");
        entity.setPreElevationAngle("");
        entity.setPreRightOblique("");
        entity.setPreRightSide("");

        // Gallery picks skip the compression step used for slots and go straight to dealWithData.
        if (isOther) {
            if (adapter.getData().size() <= 0) {
                dismissPrograss();
                Toast.makeText(mContext, "请上传图片", Toast.LENGTH_SHORT).show();
                return;
            }
            // For each item the path is the crop when it was only cropped, the compressed file
            // when compressed, otherwise the original; an item changed by local editing uses its
            // plain path instead.
            for (int i = 0; i < adapter.getData().size(); i++) {
                LocalMedia media = adapter.getData().get(i);
                String userImg = "";
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    userImg = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    userImg = media.getCompressPath();
                } else {
                    // 原图
                    userImg = media.getPath();
                }
                //如果是已选择图片通过编辑修改过图片
                if (media.isLocalChange()) {
                    userImg = media.getPath();
                }
                if (StringUtils.isEmpty(userImg) || userImg.startsWith("content://")) {
                    if (SdkUtils.isQ()) {
                        userImg = media.getAndroidQToPath();
                    }
                }
                if (StringUtils.isEmpty(userImg) || userImg.startsWith("content://")) {
                    continue;
                }
                // Gallery position picks the slot: 0 front, 1 left oblique, 2 left side, 3
                // elevation angle, 4 right oblique, 5 right side. A skipped item leaves its slot
                // empty and later items keep their own positions, e.g. if item 1 is skipped, item
                // 2 still goes to the left side.
                switch (i) {
                    case 0:
                        entity.setPreFront(userImg);
                        break;
                    case 1:
                        entity.setPreLeftOblique(userImg);
                        break;
                    case 2:
                        entity.setPreLeftSide(userImg);
                        break;
                    case 3:
                        entity.setPreElevationAngle(userImg);
                        break;
                    case 4:
                        entity.setPreRightOblique(userImg);
                        break;
                    case 5:
                        entity.setPreRightSide(userImg);
                        break;
                }
            }
            // Slots left empty are not sent, since dealWithData adds photo parts only for
            // non-empty paths.
            dealWithData();
        } else {
            String frontImg = (String) ivFront.getTag();
            String left45Img = (String) ivLeft45.getTag();
            String left90Img = (String) ivLeft90.getTag();
            String frangleImg = (String) ivFrAngle.getTag();
            String right45Img = (String) ivRight45.getTag();
            String right90Img = (String) ivRight90.getTag();

            // fileCount is raised before each compression starts, so handlerMessage submits only
            // after every started compression has replied; a tag whose file no longer exists is
            // neither counted nor uploaded.
            fileCount = 0;
            if (!StringUtils.isEmpty(frontImg)) {
                File file = new File(frontImg);
                if (file.exists()) {
                    fileCount++;
                    ImageUtils.getLubanFile(mContext, file, 500, mhandler, ivFront.getId());
                }
            }
            if (!StringUtils.isEmpty(left45Img)) {
                File file1 = new File(left45Img);
                if (file1.exists()) {
                    fileCount++;
                    ImageUtils.getLubanFile(mContext, file1, 500, mhandler, ivLeft45.getId());
                }
            }
            if (!StringUtils.isEmpty(left90Img)) {
                File file2 = new File(left90Img);
                if (file2.exists()) {
                    fileCount++;
                    ImageUtils.getLubanFile(mContext, file2, 500, mhandler, ivLeft90.getId());
                }
            }
            if (!StringUtils.isEmpty(frangleImg)) {
                File file3 = new File(frangleImg);
                if (file3.exists()) {
                    fileCount++;
                    ImageUtils.getLubanFile(mContext, file3, 500, mhandler, ivFrAngle.getId());
                }
            }
            if (!StringUtils.isEmpty(right45Img)) {
                File file4 = new File(right45Img);
                if (file4.exists()) {
                    fileCount++;
                    ImageUtils.getLubanFile(mContext, file4, 500, mhandler, ivRight45.getId());
                }

            }
            if (!StringUtils.isEmpty(right90Img)) {
                File file5 = new File(right90Img);
                if (file5.exists()) {
                    fileCount++;
                    ImageUtils.getLubanFile(mContext, file5, 500, mhandler, ivRight90.getId());
                }
            }
        }
    }

    /**
     * Six photos go straight to goNextWithData. Zero shows a notice whose button only closes it,
     * and one to five ask for confirmation, e.g. four filled slots ask whether to save with photos
     * missing.
     */
    private void showAlertDialog(int size) {
        if (size == 6) {
            goNextWithData();
        } else {
            if (alertPopDialog == null) {
                alertPopDialog = new AlertPopDialog(mContext);
            }
            if (alertPopDialog != null && !alertPopDialog.isShowing())
                alertPopDialog.show();
            if (size == 0) {
                alertPopDialog.setTvMessage("请至少拍摄一张照片");
                alertPopDialog.setTvLeft("知道了");
                alertPopDialog.setTvLeftColor(R.color.color_1B1B1B);
                alertPopDialog.setTvRight("");
                alertPopDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertPopDialog.dismiss();
                    }
                });
            } else {
                alertPopDialog.setTvMessage("照片缺少继续保存吗？");
                alertPopDialog.setTvLeft("取消");
                alertPopDialog.setTvLeftColor(R.color.color_1B1B1B);
                alertPopDialog.setTvRight("确定");
                alertPopDialog.setTvRightColor(R.color.color_1B1B1B);
                alertPopDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the right button continues with the upload; either button closes
                        // the dialog.
                        if (which == R.id.tvRight) {
                            goNextWithData();
                        }
                        alertPopDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    /**
     * Stores the chosen title for the frameTab toast, then switches the mode.
     */
    @Override
    public void onTabSelect(int position) {
        currenItem = mTitles[position];
        refreshView(position);
    }

    /**
     * Sets mode and placeholders for the chosen tab: positions 0 and 1 show the six slots, any
     * other position shows the gallery. Slots not yet marked selected get the face or body
     * placeholder image.
     */
    private void refreshView(int position) {
        if (position == 0) {
            action = "CASE_FACE";
            if (!llBefore.isShown()) {
                llOther.setVisibility(View.GONE);
                llBefore.setVisibility(View.VISIBLE);
            }
            // onNewIntent sets selected once a photo is placed, so a taken photo survives a tab
            // switch.
            if (!ivFront.isSelected()) {
                ivFront.setImageResource(R.mipmap.face_front);
            }
            if (!ivLeft45.isSelected()) {
                ivLeft45.setImageResource(R.mipmap.face_left45);
            }
            if (!ivLeft90.isSelected()) {
                ivLeft90.setImageResource(R.mipmap.face_left90);
            }
            if (!ivFrAngle.isSelected()) {
                ivFrAngle.setImageResource(R.mipmap.face_angle);
            }
            if (!ivRight45.isSelected()) {
                ivRight45.setImageResource(R.mipmap.face_right45);
            }
            if (!ivRight90.isSelected()) {
                ivRight90.setImageResource(R.mipmap.face_right90);
            }
            if (tvFrAngle != null) {
                tvFrAngle.setText(mContext.getString(R.string.angle));
            }
            if (tvFront != null) {
                tvFront.setText(mContext.getString(R.string.front));
            }
            if (tvLeft45 != null) {
                tvLeft45.setText(mContext.getString(R.string.left_45));
            }
            if (tvLeft90 != null) {
                tvLeft90.setText(mContext.getString(R.string.left_90));
            }
            if (tvRight45 != null) {
                tvRight45.setText(mContext.getString(R.string.right_45));
            }
            if (tvRight90 != null) {
                tvRight90.setText(mContext.getString(R.string.right_90));
            }
            isOther = false;

        } else if (1 == position) {
            action = "CASE_BODY";
            if (!llBefore.isShown()) {
                llOther.setVisibility(View.GONE);
                llBefore.setVisibility(View.VISIBLE);
            }
            if (!ivFront.isSelected()) {
                ivFront.setImageResource(R.mipmap.body_front);
            }
            if (!ivLeft45.isSelected()) {
                ivLeft45.setImageResource(R.mipmap.body_left45);
            }
            if (!ivLeft90.isSelected()) {
                ivLeft90.setImageResource(R.mipmap.body_left90);
            }
            if (!ivFrAngle.isSelected()) {
                // On the body tab the angle slot shows a back placeholder and back label instead.
                ivFrAngle.setImageResource(R.mipmap.body_back);
            }
            if (!ivRight45.isSelected()) {
                ivRight45.setImageResource(R.mipmap.body_right45);
            }
            if (!ivRight90.isSelected()) {
                ivRight90.setImageResource(R.mipmap.body_right90);
            }
            if (tvFrAngle != null) {
                tvFrAngle.setText(mContext.getString(R.string.back));
            }
            if (tvFront != null) {
                tvFront.setText(mContext.getString(R.string.front));
            }
            if (tvLeft45 != null) {
                tvLeft45.setText(mContext.getString(R.string.left_45));
            }
            if (tvLeft90 != null) {
                tvLeft90.setText(mContext.getString(R.string.left_90));
            }
            if (tvRight45 != null) {
                tvRight45.setText(mContext.getString(R.string.right_45));
            }
            if (tvRight90 != null) {
                tvRight90.setText(mContext.getString(R.string.right_90));
            }
            isOther = false;
        } else {
            // The containers are swapped only while the slot layout is showing; slot tags stay
            // set, but checkImgs and goNextWithData ignore them while isOther is true.
            action = "CASE_OTHER";
            if (llBefore.isShown()) {
                llBefore.setVisibility(View.GONE);
                llOther.setVisibility(View.VISIBLE);
            }
            isOther = true;

        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_before_op;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }


    /**
     * Handles two results: the operation type picker (1003 with 1004), and request 1000 with
     * result 10010, which is passed on to this activity's caller before closing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1003 && resultCode == 1004) {
                if (data.hasExtra("SELECTED_OP_TYPE")) {
                    if (data.getSerializableExtra("SELECTED_OP_TYPE") != null) {
                        ArrayList<String> selectType = data.getStringArrayListExtra("SELECTED_OP_TYPE");
                        // Joins the returned list with commas, e.g. ["a", "b", "c"] becomes
                        // "a,b,c"; an empty list gives an empty string, which checkImgs rejects.
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < selectType.size(); i++) {
                            if (i == 0)
                                buffer.append(selectType.get(i));
                            else {
                                buffer.append(",");
                                buffer.append(selectType.get(i));
                            }
                        }
                        selectOpType = buffer.toString();
                        tvOpTypePick.setText(selectOpType);
                    }
                }
            } else if (requestCode == 1000 && resultCode == 10010) {
                setResult(10010);
                finish();
            }
        }
    }


    /**
     * Receives a slot photo as image_path with the slot's IMAGEVIE_ID; both a non-empty path and
     * an id other than -1 are needed. The path is stored as the view tag, which checkImgs,
     * goNextWithData and goEditActivity read, and the view is marked selected so refreshView keeps
     * the photo.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String imagePath = intent.getStringExtra("image_path");
        int imageId = intent.getIntExtra("IMAGEVIE_ID", -1);
        if (imageId != -1 && !StringUtils.isEmpty(imagePath)) {
            // frameTab becomes visible as soon as any slot has a photo.
            frameTab.setVisibility(View.VISIBLE);
            for (ImageView view : images) {
                if (view.getId() == imageId) {
                    if (!StringUtils.isEmpty(imagePath)) {
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Only the on-screen preview uses this bitmap; the upload reads the file
                        // again from the tagged path.
                        view.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        view.setTag(imagePath);
                        view.setSelected(true);
                        // The matching edit label is shown so this slot's photo can be reopened in
                        // PhotoEditActivity.
                        if (imageId == R.id.ivFront) {
                            tvEditFront.setVisibility(View.VISIBLE);
                        }
                        if (imageId == R.id.ivLeft45) {
                            tvEditLeft45.setVisibility(View.VISIBLE);
                        }
                        if (imageId == R.id.ivLeft90) {
                            tvEditLeft90.setVisibility(View.VISIBLE);
                        }
                        if (imageId == R.id.ivFrAngle) {
                            tvEditFrAngle.setVisibility(View.VISIBLE);
                        }
                        if (imageId == R.id.ivRight45) {
                            tvEditRight45.setVisibility(View.VISIBLE);
                        }
                        if (imageId == R.id.ivRight90) {
                            tvEditRight90.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Picker and crop styles built by getWhiteStyle during init and read whenever the gallery or
     * preview is opened.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    // 设置白色主题
    private void getWhiteStyle() {
        // Builds a white title bar with orange accents for the picker, taking colors from app
        // resources; the crop style below reuses the same status bar font setting.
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
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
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

        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }


    /**
     * Unregisters the receiver under the same action string used when registering it in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(mContext).
                    unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        }

    }

    /**
     * Compressions started by goNextWithData that have not yet replied to handlerMessage; set to 0
     * in init and before each slot-mode submit.
     */
    private int fileCount;

}
