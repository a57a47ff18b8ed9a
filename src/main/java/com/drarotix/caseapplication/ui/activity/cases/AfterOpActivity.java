/*
 * Collects a case entry: a category tab, up to six photos, a date and up to 300 characters of
 * text, then posts them as one multipart request. Face and body tabs fill six fixed image views
 * whose tags hold file paths returned through onNewIntent or onActivityResult, while the other tab
 * uses a gallery grid instead. Submit runs checkImgs, showAlertDialog, uploadDiary and
 * checkAndRequest in that order. In face and body mode each photo first goes through
 * ImageUtils.getLubanFile, and fileCount holds the request back until handlerMessage has recorded
 * every returned file.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.net.RetrofitUtil;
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
 * Acts as the listener of the category tab control; once a photo has been set, the category is
 * locked by showing frameTab, whose click only shows a toast.
 */
public class AfterOpActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.llBefore)
    LinearLayout llBefore;
    @BindView(R.id.llOther)
    LinearLayout llOther;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivLeft45)
    ImageView ivLeft45;
    @BindView(R.id.ivLeft90)
    ImageView ivLeft90;
    @BindView(R.id.ivFrAngle)
    ImageView ivFrAngle;
    @BindView(R.id.ivRight45)
    ImageView ivRight45;
    @BindView(R.id.ivRight90)
    ImageView ivRight90;
    @BindView(R.id.tvFront)
    TextView tvFront;
    @BindView(R.id.tvLeft45)
    TextView tvLeft45;
    @BindView(R.id.tvLeft90)
    TextView tvLeft90;
    @BindView(R.id.tvFrAngle)
    TextView tvFrAngle;
    @BindView(R.id.tvRight45)
    TextView tvRight45;
    @BindView(R.id.tvRight90)
    TextView tvRight90;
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
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tab)
    SegmentTabLayout tab;
    @BindView(R.id.etRecord)
    EditText etRecord;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    @BindView(R.id.ivCalendar)
    ImageView ivCalendar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.frameTab)
    RelativeLayout frameTab;
    @BindView(R.id.rvGridImg)
    RecyclerView rvGridImg;
    @BindView(R.id.tvDate)
    TextView tvDate;

    /**
     * Tab titles; onTabSelect indexes this array, and positions 0, 1 and anything higher map to
     * CASE_FACE, CASE_BODY and CASE_OTHER in action.
     */
    private String[] mTitles = {"面部", "身体", "其他"};
    /**
     * Title of the selected tab, read only to name the locked category in the frameTab toast.
     */
    private String currenItem;
    /**
     * Current category key; refreshView chooses the layout from it and both photo screens receive
     * it as the type extra, so it must be set before refreshView runs.
     */
    private String action;
    private CalendarDialog calendarDialog;
    /**
     * Chosen day with two-digit month and day, filled only by the calendar callback; checkImgs
     * refuses to submit while it is empty.
     */
    private String date;
    /**
     * Raw TIME extra, split on '-' to build the earliest day the calendar lets the user pick.
     */
    private String beforeTime;
    /**
     * True while the text is over 300 characters, so the warning toast fires once when the limit
     * is crossed instead of on every further keystroke.
     */
    private boolean outLimit;
    private GridImageAdapter adapter;
    /**
     * Initial backing list for the grid adapter; after a gallery pick the adapter holds the
     * picker's result list instead, so code reads adapter.getData() rather than this field.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Grid capacity given to the adapter; the gallery picker is capped separately with its own
     * literal 6.
     */
    private int maxSelectNum;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    //其他模块
    private boolean isOther = false;
    /**
     * Rebuilt at the start of every upload; its six path fields are filled either directly from
     * grid items or by handlerMessage.
     */
    private CaseEntity entity;
    /**
     * Multipart parts for the upload, kept across attempts and sent through RetrofitUtil in
     * checkAndRequest.
     */
    private Map<String, RequestBody> filemap;
    private String patientId;
    private String projectId;
    private String content;
    /**
     * Number of files handed to ImageUtils.getLubanFile whose result has not yet reached
     * handlerMessage; checkAndRequest sends nothing while it is above zero.
     */
    private int fileCount;
    /**
     * The six fixed slot views in one array so the result handlers can find a slot by its view id.
     */
    private ImageView[] images;
    private AlertDialog choiceDialog;
    /**
     * Created on first need and reused, so every call to showAlertDialog rewrites its message,
     * both buttons and its listener.
     */
    private AlertPopDialog alertPopDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_op;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    /**
     * Sets defaults before any view is refreshed: the face category, a cap of six images and the
     * three ids from the launching intent. getWhiteStyle must run before any picker or preview can
     * open, since both pass its styles, and refreshView comes last so the placeholders match the
     * default action.
     */
    @Override
    protected void init() {
        entity = new CaseEntity();
        tab.setTabData(mTitles);
        // Matches the CASE_FACE value given to action below, so the first tab title and the shown
        // layout agree.
        currenItem = mTitles[0];
        Intent intent = getIntent();
        action = "CASE_FACE";
        outLimit = false;
        maxSelectNum = 6;
        // PROJECT_ID and PATIENT_ID are later sent unchanged as projectCode and userCaseCode; TIME
        // only bounds the calendar.
        projectId = intent.getStringExtra("PROJECT_ID");
        beforeTime = intent.getStringExtra("TIME");
        patientId = intent.getStringExtra("PATIENT_ID");
        fileCount = 0;
        filemap = new HashMap<>();
        getWhiteStyle();
        initView();
        refreshView();
    }

    /**
     * Wires clicks, the text counter, the gallery grid and the preview-delete receiver; it runs
     * once from init, and onDestroy undoes the receiver registration.
     */
    private void initView() {
        // Order does not matter here; the array is only searched by view id in onNewIntent and
        // onActivityResult.
        images = new ImageView[6];
        images[0] = ivFront;
        images[1] = ivLeft45;
        images[2] = ivLeft90;
        images[3] = ivFrAngle;
        images[4] = ivRight45;
        images[5] = ivRight90;
        tvEditFront.setOnClickListener(this);
        tvEditLeft45.setOnClickListener(this);
        tvEditLeft90.setOnClickListener(this);
        tvEditFrAngle.setOnClickListener(this);
        tvEditRight45.setOnClickListener(this);
        tvEditRight90.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tab.setOnTabSelectListener(this);
        ivFront.setOnClickListener(this);
        ivLeft45.setOnClickListener(this);
        ivLeft90.setOnClickListener(this);
        ivFrAngle.setOnClickListener(this);
        ivRight45.setOnClickListener(this);
        ivRight90.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tab.setOnTabSelectListener(this);
        frameTab.setOnClickListener(this);
        ivCalendar.setOnClickListener(this);

        // The counter starts at zero because the watcher only updates it after an edit.
        tvLimit.setText("0/300");
        etRecord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including pastes, so the counter always reflects the whole
            // current text.
            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting text that reaches 301 characters switches the counter colour,
                // replaces it with the limit warning and shows one toast; typing further leaves
                // outLimit true, so no more toasts appear. Dropping back to 120 restores the
                // normal colour and shows "120/300".
                if (s.length() > 300) {
                    if (!outLimit) {
                        tvLimit.setTextColor(ContextCompat.getColor(mContext, R.color.color_d000000));
                        tvLimit.setText("内容不得超过300个字");
                        Toast.makeText(mContext, "内容不得超过300个字", Toast.LENGTH_SHORT).show();
                    }
                    outLimit = true;
                } else {
                    if (outLimit) {
                        tvLimit.setTextColor(ContextCompat.getColor(mContext, R.color.color_1B1B1B));
                    }
                    tvLimit.setText(s.length() + "/300");
                    outLimit = false;
                }
            }
        });
        // Three columns, with 4 dp spacing converted to pixels for this screen.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        rvGridImg.setLayoutManager(manager);
        rvGridImg.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(this, 4), false));
        // The adapter's add tile triggers onAddPicClickListener, and the adapter itself is capped
        // at maxSelectNum items.
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(list);
        adapter.setSelectMax(maxSelectNum);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            // Opens the tapped grid image in the picker's external preview; the size guard skips
            // an empty list.
            @Override
            public void onItemClick(int position, View v) {
                // Reads the adapter's live data, which after a pick is the list the picker
                // returned.
                List<LocalMedia> selectList = adapter.getData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String mimeType = media.getMimeType();
                    // Every mime type falls to the default branch, so any item opens the external
                    // image preview at its position; deleting inside that preview comes back
                    // through broadcastReceiver.
                    int mediaType = PictureMimeType.getMimeType(mimeType);
                    switch (mediaType) {
                        default:
                            // 预览图片
                            PictureSelector.create(AfterOpActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(mPictureParameterStyle)
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .isNotPreviewDownload(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            }

            @Override
            public void onChildClick(int position, View v) {

            }
        });
        rvGridImg.setAdapter(adapter);
        // Registered on the picker library's own broadcast manager, so onDestroy must unregister
        // from the same manager with the same action string.
        BroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    /**
     * Removes a grid item when the picker's external preview reports a deletion by position. The
     * range check makes a stale or repeated broadcast for an index that no longer exists do
     * nothing.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    // 外部预览删除按钮回调
                    int position = intent.getExtras().getInt("position");
                    // Example: with three items, position 3 is ignored, while position 1 removes
                    // the middle item and animates its removal.
                    if (position < adapter.getData().size()) {
                        adapter.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                    break;
            }
        }
    };

    /**
     * Opens the picker for images only, letting the user choose between one and six with
     * compression on and cropping off. The current grid items are passed as the preselection, so
     * the returned list is the complete new selection and replaces the adapter data rather than
     * being appended.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            int selectionMode = 2;
            boolean useCustomCamera = false;
            boolean compress = true;
            int style = R.style.picture_white_style;
            boolean openClickSound = false;
            int imageSpanCount = 4;

            PictureSelector.create(AfterOpActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(style)
                    .isWeChatStyle(false)
                    .isUseCustomCamera(useCustomCamera)
                    .setPictureStyle(mPictureParameterStyle)
                    .setPictureCropStyle(mCropParameterStyle)
                    .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())
                    .isWithVideoImage(false)
                    .maxSelectNum(6)
                    .minSelectNum(1)
                    .maxVideoSelectNum(1)
                    .imageSpanCount(imageSpanCount)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .isOriginalImageControl(false)
                    .selectionMode(selectionMode)
                    .isSingleDirectReturn(false)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(compress)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(openClickSound)
                    .selectionMedia(adapter.getData())
                    .cutOutQuality(100)
                    .minimumCompressSize(500)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Items unchecked in the picker disappear from the grid here, because
                            // the result replaces the list.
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
     * Dispatch for the views that initView registers with this activity as click listener.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            // frameTab becomes visible once a photo has been set or an edit started; from then on
            // this toast names the locked category instead of letting it change.
            case R.id.frameTab:
                Toast.makeText(mContext, "已选择" + currenItem + ",不允许修改", Toast.LENGTH_SHORT).show();
                break;

            case R.id.ivFront:
            case R.id.ivLeft45:
            case R.id.ivLeft90:
            case R.id.ivFrAngle:
            case R.id.ivRight45:
            case R.id.ivRight90:
                // Opens the capture screen for one slot. The slot's view id and the category
                // travel as extras; onNewIntent and onActivityResult both accept an intent that
                // carries that id back together with an image_path.
                Intent choiceIntent = new Intent(mContext, PhotoActivity.class);
                choiceIntent.putExtra("IMAGEVIE_ID", view.getId());
                choiceIntent.putExtra("type", action);
                choiceIntent.putExtra("ACTION", "PICTURE_AFTER_OP");
                startActivity(choiceIntent);
                break;

            case R.id.tvEditFront:
            case R.id.tvEditLeft45:
            case R.id.tvEditLeft90:
            case R.id.tvEditFrAngle:
            case R.id.tvEditRight45:
            case R.id.tvEditRight90:
                // The category is locked here too, because the slot already holds a photo to edit.
                goEditActivity(view.getId());
                frameTab.setVisibility(View.VISIBLE);
                break;

            case R.id.tvSubmit:
                checkImgs();
                break;

            case R.id.ivCalendar:
                showCalendarDialog();
                calendarDialog.show();
                break;
        }
    }

    /**
     * Creates the dialog once and reattaches both listeners on every call, so the bounds always
     * come from the current beforeTime. Precondition: beforeTime is non-null, since split is
     * called on it directly; with fewer than three dash-separated parts no bound is installed at
     * all.
     */
    private void showCalendarDialog() {
        if (calendarDialog == null) {
            calendarDialog = new CalendarDialog(mContext);
        }
        calendarDialog.show();
        String[] split = beforeTime.split("-");
        if (split.length >= 3) {
            // Returning true blocks a day. Blocked days lie before the day built from the first
            // three parts of beforeTime, or after calendarDialog.getTimeBefore(); each of those
            // parts must parse as an int, or Integer.parseInt throws when the calendar checks a
            // day.
            calendarDialog.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
                @Override
                public boolean onCalendarIntercept(Calendar calendar) {
                    //限定可选日期范围
                    return calendar.getTimeInMillis() < calendarDialog.getTargetDayMill(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]))
                            || calendar.getTimeInMillis() > calendarDialog.getTimeBefore();
                }

                // Tapping a blocked day only shows a toast, and date stays as it was.
                @Override
                public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                    Toast.makeText(mContext, "不可选当前日期", Toast.LENGTH_SHORT).show();
                }
            });
        }
        calendarDialog.setCallBack(new CallBack<com.haibin.calendarview.Calendar>() {
            @Override
            public void callBack(com.haibin.calendarview.Calendar bean) {
                // An all-zero year, month and day is treated as no selection: the dialog stays
                // open and a toast asks for a date.
                if (bean.getYear() == 0 && bean.getMonth() == 0 && bean.getDay() == 0) {
                    Toast.makeText(mContext, "请选择日期", Toast.LENGTH_SHORT).show();
                } else {
                    int month = bean.getMonth();
                    int day = bean.getDay();
                    // Zero-pads month and day to two digits, so month 3 and day 17 give "-03-17"
                    // after the year.
                    date = bean.getYear() + "-" +
                            (month < 10 ? "0" + month : month + "") + "-" +
                            (day < 10 ? "0" + day : day + "");
                    if (tvDate != null) {
                        tvDate.setText(date);
                    }
                    calendarDialog.dismiss();
                }
            }
        });
    }

    /**
     * Maps an edit button to its slot: the slot's tag supplies the image path, and the slot's id
     * goes along as IMAGEVIE_ID so the edited result returns to the same view. Unknown ids fall
     * back to the front slot, matching the starting value of imageViewId.
     */
    private void goEditActivity(int viewId) {
        String image_path;
        int imageViewId = R.id.ivFront;
        switch (viewId) {
            case R.id.tvEditFront:
                image_path = (String) ivFront.getTag();
                break;
            case R.id.tvEditLeft45:
                image_path = (String) ivLeft45.getTag();
                imageViewId = R.id.ivLeft45;
                break;
            case R.id.tvEditLeft90:
                image_path = (String) ivLeft90.getTag();
                imageViewId = R.id.ivLeft90;
                break;
            case R.id.tvEditFrAngle:
                image_path = (String) ivFrAngle.getTag();
                imageViewId = R.id.ivFrAngle;
                break;
            case R.id.tvEditRight45:
                image_path = (String) ivRight45.getTag();
                imageViewId = R.id.ivRight45;
                break;
            case R.id.tvEditRight90:
                image_path = (String) ivRight90.getTag();
                imageViewId = R.id.ivRight90;
                break;
            default:
                image_path = (String) ivFront.getTag();
                break;
        }
        Intent intent = new Intent(mContext, PhotoEditActivity.class);
        // The tag set by onNewIntent or onActivityResult; for a slot that never received a photo
        // it is null.
        intent.putExtra("image_path", image_path);
        intent.putExtra("IMAGEVIE_ID", imageViewId);
        intent.putExtra("type", action);
        intent.putExtra("ACTION", "PICTURE_AFTER_OP");
        startActivity(intent);
    }

    /**
     * First step of submit: rejects an empty date or blank text, then counts the photos the
     * current mode would upload and lets showAlertDialog decide. Text of only spaces counts as
     * blank because of trim, yet the untrimmed text is what gets stored in content. Counting here
     * does not check that the files exist; uploadDiary does that.
     */
    private void checkImgs() {
        if (StringUtils.isEmpty(date)) {
            dismissPrograss();
            Toast.makeText(mContext, "日期为空", Toast.LENGTH_SHORT).show();
            return;
        }
        content = etRecord.getText().toString();
        if (StringUtils.isEmpty(content.trim())) {
            dismissPrograss();
            Toast.makeText(mContext, "记录内容为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isOther) {
            // In other mode the count is simply the number of grid items.
            showAlertDialog(adapter.getData().size());
        } else {
            String front = (String) ivFront.getTag();
            String leftOblique = (String) ivLeft45.getTag();
            String leftSide = (String) ivLeft90.getTag();
            String elevationAngle = (String) ivFrAngle.getTag();
            String rightOblique = (String) ivRight45.getTag();
            String rightSide = (String) ivRight90.getTag();
            // Counts slots whose tag holds a non-empty path; for example, tags on the front and
            // both 45-degree slots give 3, which makes showAlertDialog ask for confirmation.
            List<String> allImgPath = new ArrayList<>();
            if (!StringUtils.isEmpty(front)) {
                allImgPath.add(front);
            }
            if (!StringUtils.isEmpty(leftOblique)) {
                allImgPath.add(leftOblique);
            }
            if (!StringUtils.isEmpty(leftSide)) {
                allImgPath.add(leftSide);
            }
            if (!StringUtils.isEmpty(elevationAngle)) {
                allImgPath.add(elevationAngle);
            }
            if (!StringUtils.isEmpty(rightOblique)) {
                allImgPath.add(rightOblique);
            }
            if (!StringUtils.isEmpty(rightSide)) {
                allImgPath.add(rightSide);
            }
            showAlertDialog(allImgPath.size());
        }
    }

    /**
     * Starts the progress indicator and builds a fresh CaseEntity from date and content, then
     * fills its six image paths. Other mode fills them synchronously from the grid and calls
     * checkAndRequest at once. Face and body mode hands each existing slot file to
     * ImageUtils.getLubanFile and returns, leaving the sending to handlerMessage. Each early
     * return dismisses the progress indicator it started.
     */
    private void uploadDiary() {
        showPrograss();
        entity = new CaseEntity();
        entity.setProjectTime(date);
        entity.setPublishContent(content);
        if (isOther) {
            // At least one grid image is required; the progress indicator is dismissed before the
            // toast so the screen stays usable.
            if (adapter.getData().size() <= 0) {
                dismissPrograss();
                Toast.makeText(mContext, "请上传图片", Toast.LENGTH_SHORT).show();
                return;
            }
            for (int i = 0; i < adapter.getData().size(); i++) {
                LocalMedia localMedia = adapter.getData().get(i);
                String path;
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    path = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia
                        .isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = localMedia.getCompressPath();
                } else {
                    // 原图
                    path = localMedia.getPath();
                }
                // A locally changed item always uses getPath, overriding whichever path was chosen
                // above.
                if (localMedia.isLocalChange()) {
                    path = localMedia.getPath();
                }
                if ((StringUtils.isEmpty(path) || path.startsWith("content://")) && SdkUtils.isQ()) {
                    path = localMedia.getAndroidQToPath();
                }
                switch (i) {
                    default:
                        break;
                    case 5:
                        if (!StringUtils.isEmpty(path) && !path.startsWith("content://")) {
                            entity.setPreRightSide((path));
                        }
                        break;
                    case 4:
                        if (!StringUtils.isEmpty(path) && !path.startsWith("content://")) {
                            entity.setPreRightOblique((path));
                        }
                        break;
                    case 3:
                        if (!StringUtils.isEmpty(path) && !path.startsWith("content://")) {
                            entity.setPreElevationAngle((path));
                        }
                        break;
                    case 2:
                        if (!StringUtils.isEmpty(path) && !path.startsWith("content://")) {
                            entity.setPreLeftSide((path));
                        }
                        break;
                    case 1:
                        if (!StringUtils.isEmpty(path) && !path.startsWith("content://")) {
                            entity.setPreLeftOblique((path));
                        }
                        break;
                    case 0:
                        if (!StringUtils.isEmpty(path) && !path.startsWith("content://")) {
                            entity.setPreFront((path));
                        }
                        break;
                }
            }
            checkAndRequest();
        } else {
            String front = (String) ivFront.getTag();
            String leftOblique = (String) ivLeft45.getTag();
            String leftSide = (String) ivLeft90.getTag();
            String elevationAngle = (String) ivFrAngle.getTag();
            String rightOblique = (String) ivRight45.getTag();
            String rightSide = (String) ivRight90.getTag();

            // Reset before counting so each accepted slot below adds exactly one pending result.
            fileCount = 0;

            // A tag whose file no longer exists is skipped and not counted. Example: front and
            // right side present give fileCount 2, and the second handler message brings it to 0
            // and triggers the upload. If no tagged file exists, this branch sends nothing.
            if (!StringUtils.isEmpty(front)) {
                File file = new File(front);
                if (file.exists()) {
                    fileCount++;
                    // The slot's view id is passed along; handlerMessage expects it back as
                    // msg.what with the resulting File in msg.obj.
                    ImageUtils.getLubanFile(mContext, file, 500, mhandler, ivFront.getId());
                }
            }
            if (!StringUtils.isEmpty(leftOblique)) {
                File file = new File(leftOblique);
                if (file.exists()) {
                    fileCount++;
                    ImageUtils.getLubanFile(mContext, file, 500, mhandler, ivLeft45.getId());
                }
            }
            if (!StringUtils.isEmpty(leftSide)) {
                File file = new File(leftSide);
                if (file.exists()) {
                    fileCount++;
                    ImageUtils.getLubanFile(mContext, file, 500, mhandler, ivLeft90.getId());
                }
            }
            if (!StringUtils.isEmpty(elevationAngle)) {
                File file = new File(elevationAngle);
                if (file.exists()) {
                    fileCount++;
                    ImageUtils.getLubanFile(mContext, file, 500, mhandler, ivFrAngle.getId());
                }
            }
            if (!StringUtils.isEmpty(rightOblique)) {
                File file = new File(rightOblique);
                if (file.exists()) {
                    fileCount++;
                    ImageUtils.getLubanFile(mContext, file, 500, mhandler, ivRight45.getId());
                }
            }
            if (!StringUtils.isEmpty(rightSide)) {
                File file = new File(rightSide);
                if (file.exists()) {
                    fileCount++;
                    ImageUtils.getLubanFile(mContext, file, 500, mhandler, ivRight90.getId());
                }
            }
        }
    }

    /**
     * Builds the multipart parts and sends them, but only once no file results are pending and
     * filemap exists. Text fields go in as text/plain UTF-8 and every set image path goes in as a
     * file part. It is called from uploadDiary in other mode and after every message in
     * handlerMessage.
     */
    private void checkAndRequest() {
        if (fileCount > 0) {
            return;
        }
        if (filemap == null) {
            return;
        }
        // filemap lives across attempts, so it is emptied before each try is filled.
        filemap.clear();
        filemap.put("userCaseCode", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), patientId));
        filemap.put("projectCode", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), projectId));
        // uploadType, caseType and isPrePostOperation are fixed at 1, 2 and 1, and isOther is sent
        // as 1 or 0 from the current mode.
        filemap.put("uploadType", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), 1 + ""));
        filemap.put("caseType", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), 2 + ""));
        filemap.put("projectTime", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), entity.getProjectTime()));
        // isPrivacy is never set in this class, so the value a new CaseEntity starts with is sent
        // as text.
        filemap.put("isPrivacy", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), entity.getIsPrivacy() + ""));
        filemap.put("isPrePostOperation", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), 1 + ""));
        filemap.put("isOther", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), (isOther ? 1 : 0) + ""));
        // The text watcher only warns, so this is the hard limit: 301 characters stops the upload
        // here with a toast, and the user can shorten the text and submit again.
        if (entity.getPublishContent().length() > 300) {
            dismissPrograss();
            Toast.makeText(mContext, "记录内容不可超过300字", Toast.LENGTH_SHORT).show();
            return;
        }
        filemap.put("publishContent", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), entity.getPublishContent()));
        if (!StringUtils.isEmpty(entity.getPreFront())) {
            File file = new File(entity.getPreFront());
            // The key embeds a filename attribute after the part name: for a file x.png, a header
            // written as name="key" reads name="front"; filename="x.png". All six image parts are
            // sent with media type image/png.
            filemap.put("front\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        if (!StringUtils.isEmpty(entity.getPreLeftOblique())) {
            File file = new File(entity.getPreLeftOblique());
            filemap.put("leftOblique\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        if (!StringUtils.isEmpty(entity.getPreLeftSide())) {
            File file = new File(entity.getPreLeftSide());
            filemap.put("leftSide\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        if (!StringUtils.isEmpty(entity.getPreElevationAngle())) {
            File file = new File(entity.getPreElevationAngle());
            filemap.put("elevationAngle\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        if (!StringUtils.isEmpty(entity.getPreRightOblique())) {
            File file = new File(entity.getPreRightOblique());
            filemap.put("rightOblique\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        if (!StringUtils.isEmpty(entity.getPreRightSide())) {
            File file = new File(entity.getPreRightSide());
            filemap.put("rightSide\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        //上传
        RetrofitUtil.getInstance()
                .initRetrofit()
                .creatDiaryAfterOp(filemap)
                .enqueue(new Callback<BaseRespones<Object>>() {
                    // Runs after the enqueued call completes; a body whose code equals "0000"
                    // counts as success, which shows the server message, sets result code 10020
                    // and closes the screen.
                    @Override
                    public void onResponse(Call<BaseRespones<Object>> call, Response<BaseRespones<Object>> response) {
                        dismissPrograss();
                        if (response.body() != null && "0000".equals(response.body().getCode())) {
                            // Uses the application context, which stays valid after finish().
                            Toast.makeText(mContext.getApplicationContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            setResult(10020);
                            finish();
                        } else {
                            // Any other outcome, including an empty body, keeps the screen open
                            // with the server message, or a retry text when that message is empty.
                            String msg = response.body() != null ? response.body().getMsg() : null;
                            if (StringUtils.isEmpty(msg)) {
                                msg = "发布失败，请重试";
                            }
                            Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Transport failures also keep every input in place, so the user can simply
                    // submit again.
                    @Override
                    public void onFailure(Call<BaseRespones<Object>> call, Throwable t) {
                        dismissPrograss();
                        Toast.makeText(mContext.getApplicationContext(), "发布失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Receives one message per file passed to ImageUtils.getLubanFile: msg.what is the slot's view
     * id and msg.obj the resulting File, whose absolute path replaces the slot's path in entity.
     * Each known id lowers fileCount by one, and checkAndRequest runs after every message, sending
     * only when the last pending result has arrived. A message with any other what skips the
     * switch but still calls checkAndRequest.
     */
    @Override
    protected void handlerMessage(@NonNull Message msg) {
        switch (msg.what) {
            case R.id.ivFront: {
                File file = (File) msg.obj;
                if (entity != null) {
                    entity.setPreFront(file.getAbsolutePath());
                }
                fileCount--;
            }
            break;
            case R.id.ivLeft45: {
                File file = (File) msg.obj;
                if (entity != null) {
                    entity.setPreLeftOblique(file.getAbsolutePath());
                }
                fileCount--;
            }
            break;
            case R.id.ivLeft90: {
                File file = (File) msg.obj;
                if (entity != null) {
                    entity.setPreLeftSide(file.getAbsolutePath());
                }
                fileCount--;
            }
            break;
            case R.id.ivFrAngle: {
                File file = (File) msg.obj;
                if (entity != null) {
                    entity.setPreElevationAngle(file.getAbsolutePath());
                }
                fileCount--;
            }
            break;
            case R.id.ivRight45: {
                File file = (File) msg.obj;
                if (entity != null) {
                    entity.setPreRightOblique(file.getAbsolutePath());
                }
                fileCount--;
            }
            break;
            case R.id.ivRight90: {
                File file = (File) msg.obj;
                if (entity != null) {
                    entity.setPreRightSide(file.getAbsolutePath());
                }
                fileCount--;
            }
            break;
        }
        checkAndRequest();
    }

    /**
     * Decides from the photo count: exactly 6 uploads at once, 0 shows a one-button notice that at
     * least one photo is needed, and 1 to 5 asks whether to save with photos missing. Only the
     * right-hand button of that question starts uploadDiary, and every button dismisses the
     * dialog. Example: 4 photos show the question, and cancel leaves everything unchanged.
     */
    private void showAlertDialog(int count) {
        if (count == 6) {
            uploadDiary();
        } else {
            if (alertPopDialog == null) {
                alertPopDialog = new AlertPopDialog(mContext);
            }
            if (alertPopDialog != null && !alertPopDialog.isShowing()) {
                alertPopDialog.show();
            }
            if (count == 0) {
                alertPopDialog.setTvMessage("请至少拍摄一张照片");
                alertPopDialog.setTvLeft("知道了");
                alertPopDialog.setTvLeftColor(R.color.color_1B1B1B);
                // The empty right label belongs to the notice case; the question case sets it
                // again, which is why the reused dialog is fully rewritten on each call.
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
                        // which carries the clicked view's id, so only the right label's id starts
                        // the upload.
                        if (which == R.id.tvRight) {
                            uploadDiary();
                        }
                        alertPopDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Maps the position to a category key and refreshes; any position above 1 becomes CASE_OTHER.
     */
    @Override
    public void onTabSelect(int position) {
        currenItem = mTitles[position];
        if (position == 0) {
            action = "CASE_FACE";
        } else if (1 == position) {
            action = "CASE_BODY";
        } else {
            action = "CASE_OTHER";
        }
        refreshView();
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Shows the six-slot layout for CASE_FACE and CASE_BODY with matching placeholder images and
     * labels, or the grid layout for any other key, and keeps isOther in step. Slots already
     * marked selected keep their photo, so switching between face and body replaces only empty
     * placeholders. The labels differ only in the fourth slot.
     */
    private void refreshView() {
        //刷新页面
        if (action == "CASE_FACE") {
            // Visibility is swapped only when the slot layout is not already shown.
            if (!llBefore.isShown()) {
                llOther.setVisibility(View.GONE);
                llBefore.setVisibility(View.VISIBLE);
            }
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
        } else if (action == "CASE_BODY") {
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
            // Any unknown key is normalised to CASE_OTHER so action and isOther stay consistent.
            action = "CASE_OTHER";
            if (llBefore.isShown()) {
                llBefore.setVisibility(View.GONE);
                llOther.setVisibility(View.VISIBLE);
            }
            isOther = true;
        }
    }

    /**
     * Accepts a returned photo for a slot when the intent carries both IMAGEVIE_ID and a non-empty
     * image_path; otherwise nothing changes. The matching view shows the decoded file, stores the
     * path as its tag for checkImgs and uploadDiary, is marked selected so refreshView keeps it,
     * and reveals its edit button, while frameTab locks the category.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String image_path = intent.getStringExtra("image_path");
        int imageViewId = intent.getIntExtra("IMAGEVIE_ID", -1);
        if (imageViewId != -1 && !StringUtils.isEmpty(image_path)) {
            frameTab.setVisibility(View.VISIBLE);
            for (ImageView item : images) {
                if (item.getId() == imageViewId) {
                    if (!StringUtils.isEmpty(image_path)) {
                        item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        item.setImageBitmap(BitmapFactory.decodeFile(image_path));
                        item.setTag(image_path);
                        item.setSelected(true);
                        if (imageViewId == R.id.ivFront) {
                            tvEditFront.setVisibility(View.VISIBLE);
                        }
                        if (imageViewId == R.id.ivLeft45) {
                            tvEditLeft45.setVisibility(View.VISIBLE);
                        }
                        if (imageViewId == R.id.ivLeft90) {
                            tvEditLeft90.setVisibility(View.VISIBLE);
                        }
                        if (imageViewId == R.id.ivFrAngle) {
                            tvEditFrAngle.setVisibility(View.VISIBLE);
                        }
                        if (imageViewId == R.id.ivRight45) {
                            tvEditRight45.setVisibility(View.VISIBLE);
                        }
                        if (imageViewId == R.id.ivRight90) {
                            tvEditRight90.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Same slot update as onNewIntent, applied only for request code 10016 together with result
     * code 10017; any other pair is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10016 && resultCode == 10017) {
            String image_path = data.getStringExtra("image_path");
            int imageViewId = data.getIntExtra("IMAGEVIE_ID", -1);
            if (imageViewId != -1 && !StringUtils.isEmpty(image_path)) {
                frameTab.setVisibility(View.VISIBLE);
                for (ImageView item : images) {
                    if (item.getId() == imageViewId) {
                        if (!StringUtils.isEmpty(image_path)) {
                            item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            item.setImageBitmap(BitmapFactory.decodeFile(image_path));
                            item.setTag(image_path);
                            item.setSelected(true);
                            if (imageViewId == R.id.ivFront) {
                                tvEditFront.setVisibility(View.VISIBLE);
                            }
                            if (imageViewId == R.id.ivLeft45) {
                                tvEditLeft45.setVisibility(View.VISIBLE);
                            }
                            if (imageViewId == R.id.ivLeft90) {
                                tvEditLeft90.setVisibility(View.VISIBLE);
                            }
                            if (imageViewId == R.id.ivFrAngle) {
                                tvEditFrAngle.setVisibility(View.VISIBLE);
                            }
                            if (imageViewId == R.id.ivRight45) {
                                tvEditRight45.setVisibility(View.VISIBLE);
                            }
                            if (imageViewId == R.id.ivRight90) {
                                tvEditRight90.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 白色主题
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
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);
        // Styles the delete control of the external preview that onItemClick opens; a delete there
        // reaches broadcastReceiver.
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // Crop screen colours are two white values and black, and the album style's status bar
        // flag is reused so both screens switch the status bar font colour together.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    /**
     * Unregisters the receiver that initView registered, using the same manager and action string,
     * so a later preview's deletions cannot reach this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver,
                    "com.luck.picture.lib.action.delete_preview_position");
        }
    }
}
