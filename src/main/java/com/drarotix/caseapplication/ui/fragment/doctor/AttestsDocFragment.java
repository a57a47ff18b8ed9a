/*
 * Edits a doctor's credential record: it fills the form from the server's current data, lets the
 * user change the text fields, the work-start date, the title, the expertise list and three
 * certificate photos, then uploads everything as one multipart request. Pickers fill shared fields
 * (selectOpType, docTitle and the three *Path fields), and data keeps the last server record so
 * unchanged photos can fall back to their stored URLs. On confirm, checkAndSubmit validates the
 * text and calls checkImgs once per photo. Each call raises count and later posts a what=2 message
 * that handlerMessage counts down. submit runs when count returns to zero.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

import android.app.Dialog;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.DocAuthInfoRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.OpTypeActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.ChangeAttestsActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBack;
import com.drarotix.caseapplication.view.datepicker.OnTimeSelectChangeListener;
import com.drarotix.caseapplication.view.datepicker.OnTimeSelectListener;
import com.drarotix.caseapplication.view.datepicker.TimePickerBuilder;
import com.drarotix.caseapplication.view.datepicker.TimePickerView;
import com.drarotix.caseapplication.view.dialog.BottomPickerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnTimeSelectListener so the picker built in initTimePicker, which is given this
 * fragment as its listener, reports the chosen date to onTimeSelect.
 */
public class AttestsDocFragment extends BaseFragment implements OnTimeSelectListener {
    /**
     * Number of photos still waiting for a local file path in the current confirm round.
     * checkAndSubmit sets it to 0, each checkImgs call adds one, and each what=2 message in
     * handlerMessage takes one away; submit fires on the step back to 0.
     */
    private int count;
    @BindView(R.id.rlPhotoLeft)
    RelativeLayout rlPhotoLeft;
    @BindView(R.id.rlPhotoRight)
    RelativeLayout rlPhotoRight;
    @BindView(R.id.tvConfrimChange)
    TextView tvConfrimChange;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvTitleCheck)
    TextView tvTitleCheck;
    @BindView(R.id.tvExpertPro)
    TextView tvExpertPro;
    @BindView(R.id.ivCertInfo)
    ImageView ivCertInfo;
    @BindView(R.id.ivCertPhoto)
    ImageView ivCertPhoto;
    @BindView(R.id.ivTitlePhoto)
    ImageView ivTitlePhoto;
    @BindView(R.id.rlPhotoSingle)
    RelativeLayout rlTitlePhoto;
    @BindView(R.id.etWorkOrg)
    EditText etWorkOrg;
    /**
     * Last record passed to refreshView; null until a successful getData. checkImgs reads its
     * photo URLs when the user has not picked a new photo.
     */
    private DocAuthInfoRsp data;
    private String docName;
    private String docMobile;
    private String worktime;
    private String workplace;
    private String docIntro;
    private String address;
    /**
     * Created lazily on the first title tap and reused afterwards; onDestroy dismisses and clears
     * it.
     */
    private BottomPickerDialog dialog;
    private String docTitle;
    private ChangeAttestsActivity mActivity;
    /**
     * Expertise text, with several items joined by "、". An empty string means nothing is chosen,
     * which checkAndSubmit rejects; it is also sent to OpTypeActivity as the current selection.
     */
    private String selectOpType;
    /**
     * Filled asynchronously by getTitles. While it is empty, tapping the title field does nothing.
     */
    private List<String> titleItem;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * The three path fields hold local file paths for the certificate photos. They stay null until
     * a photo is picked or the stored copy is downloaded in checkImgs, and submit turns each one
     * into a File.
     */
    private String certInfoPath;
    private String certPhotoPath;
    private String titlePhotoPath;
    /**
     * Built once in init by initTimePicker; showTimePicker only presets its date.
     */
    private TimePickerView pvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attests_doc;
    }

    @Override
    protected void init() {
        // Order matters: getWhiteStyle must build the styles before any photo pick reads them, and
        // initTimePicker must create pvTime before the year field can be tapped.
        count = 0;
        // The cast requires the host to be ChangeAttestsActivity; any other host throws
        // ClassCastException here. The progress and close calls later in this fragment go through
        // this reference.
        mActivity = (ChangeAttestsActivity) getActivity();
        selectOpType = "";
        tvTitleCheck.setOnClickListener(this);
        tvExpertPro.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        ivCertInfo.setOnClickListener(this);
        ivCertPhoto.setOnClickListener(this);
        ivTitlePhoto.setOnClickListener(this);
        tvConfrimChange.setOnClickListener(this);
        titleItem = new ArrayList<>();
        getWhiteStyle();
        getTitles();
        initTimePicker();
    }

    /**
     * Loads the title options once. A success reply appends them to titleItem. A reply with
     * another code is ignored, and a network failure only shows a toast, so the title picker stays
     * inert in both cases.
     */
    private void getTitles() {
        RetrofitUtil.getInstance().initRetrofit().getProfessionalTitles().enqueue(new Callback<BaseRespones<List<String>>>() {
            @Override
            public void onResponse(Call<BaseRespones<List<String>>> call, Response<BaseRespones<List<String>>> response) {
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    List<String> data = response.body().getData();
                    // Appends rather than replaces, so the list relies on this request being made
                    // only once, from init.
                    titleItem.addAll(data);
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<List<String>>> call, Throwable t) {
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Public entry that fetches the current credential record. A reply whose code is "0000" goes
     * to refreshView; otherwise the toast shows the server message, or a fixed fallback when the
     * body is null or the message is empty.
     */
    public void getData() {
        RetrofitUtil.getInstance().initRetrofit().getDoctorAuthInfo().enqueue(new Callback<BaseRespones<DocAuthInfoRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<DocAuthInfoRsp>> call, Response<BaseRespones<DocAuthInfoRsp>> response) {
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    refreshView(response.body().getData());
                } else {
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<DocAuthInfoRsp>> call, Throwable t) {
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvExpertPro:
                // Opens the expertise screen with the current selection. The reply is matched in
                // onActivityResult by request code 1003 together with result code 1004.
                Intent intent = new Intent(mContext, OpTypeActivity.class);
                intent.putExtra("SELECTED_OP_TYPE", selectOpType);
                intent.putExtra("type", 1005);
                startActivityForResult(intent, 1003);
                break;
            case R.id.tvYear:
                // Presets the picker to the date already shown before displaying it anchored to
                // the tapped view.
                showTimePicker();
                pvTime.show(v);
                break;
            case R.id.tvTitleCheck:
                // Taps are ignored until getTitles has filled the list. The chosen index maps back
                // into titleItem. For example, with titles [A, B, C] and docTitle B, the wheel
                // opens on index 1.
                if (titleItem.size() > 0) {
                    if (dialog == null) {
                        dialog = new BottomPickerDialog(mContext);
                    }
                    dialog.show();
                    dialog.setPickData(titleItem);
                    // The callback is replaced on every tap; it stores the chosen title and shows
                    // it at once.
                    dialog.setCallBack(new CallBack<Integer>() {
                        @Override
                        public void callBack(Integer integer) {
                            docTitle = titleItem.get(integer);
                            tvTitleCheck.setText(docTitle);
                        }
                    });
                    // docTitle is set only by this callback and by checkAndSubmit, so a title
                    // filled in by refreshView is not preselected until one of those has run.
                    if (!StringUtils.isEmpty(docTitle)){
                        dialog.setCurrentItem(titleItem.indexOf(docTitle));
                    }
                }
                break;
            case R.id.ivCertInfo:
            case R.id.ivCertPhoto:
            case R.id.ivTitlePhoto:
                // All three photo views share one picker flow; the view id decides which image and
                // path field receive the result.
                getUpdatePhoto(v.getId());
                break;
            case R.id.tvConfrimChange:
                checkAndSubmit();
                break;
        }
    }

    /**
     * Opens a single-select image gallery with a camera button. Results are cropped to a fixed
     * 141:95 frame with hidden crop controls, and images of 500 KB or more are compressed. Only
     * the first result is used.
     */
    private void getUpdatePhoto(final int viewId) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)//主题样式设置
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义相册启动退出动画
                .isWithVideoImage(false)// 图片和视频是否可以同选,只在ofAll模式下有效
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(1)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .previewImage(true)// 是否可预览图片
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(141, 95)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .cutOutQuality(100)// 裁剪压缩质量
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Picks the file that reflects the edits. Cropped but not compressed gives
                        // the cut path; compressed, whether cropped or not, gives the compress
                        // path; untouched gives the original path.
                        LocalMedia media = result.get(0);
                        String realResultPath = media.getPath();
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            realResultPath = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            realResultPath = media.getCompressPath();
                        }
                        // Any id other than the two certificate ids is routed to the title photo.
                        ImageView target;
                        if (viewId == R.id.ivCertInfo){
                            target = ivCertInfo;
                            certInfoPath = realResultPath;
                        }else if (viewId == R.id.ivCertPhoto){
                            target = ivCertPhoto;
                            certPhotoPath = realResultPath;
                        }else {
                            target = ivTitlePhoto;
                            titlePhotoPath = realResultPath;
                        }
                        Glide.with(mContext).load(
                                realResultPath.startsWith("content://") && !media.isCut() && !media.isCompressed() ?
                                        Uri.parse(realResultPath) : realResultPath).apply(new RequestOptions()
                                .centerCrop().placeholder(R.color.color_D8D8D8)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    protected void handlerMessage(Message msg) {
        switch (msg.what) {
            case 2:
                count--;
                if (msg.arg1 == R.id.ivCertInfo){
                    certInfoPath = (String) msg.obj;
                }else if (msg.arg1 == R.id.ivCertPhoto){
                    certPhotoPath =  (String) msg.obj;
                }else {
                    titlePhotoPath =  (String) msg.obj;
                }
                if (count == 0) {
                    submit();
                }
                break;
        }
    }

    /**
     * A null record is ignored. Picker fields with no value show the please_check text, which
     * checkAndSubmit treats as empty, while edit texts are cleared. Photos are shown only when a
     * URL is present, and no path field is set, so stored photos stay URLs until checkImgs
     * downloads them.
     */
    public void refreshView(DocAuthInfoRsp data) {
        if (data != null) {
            this.data = data;
            etName.setText(StringUtils.isEmpty(data.getName()) ? "" : data.getName());
            tvYear.setText(StringUtils.isEmpty(data.getIndustryTime()) ? mContext.getString(R.string.please_check) : data.getIndustryTime());
            etWorkOrg.setText(StringUtils.isEmpty(data.getOrganition()) ? "" : data.getOrganition());
            tvTitleCheck.setText(StringUtils.isEmpty(data.getProfessional()) ? mContext.getString(R.string.please_check) : data.getProfessional());
            if (!StringUtils.isEmpty(data.getPractisingCertificatePhoto())){
                Glide.with(mContext).load(data.getPractisingCertificatePhoto()).into(ivCertPhoto);
            }
            if (!StringUtils.isEmpty(data.getPractisingCertificateInfo())){
                Glide.with(mContext).load(data.getPractisingCertificateInfo()).into(ivCertInfo);
            }
             if (!StringUtils.isEmpty(data.getProfessionalTitle())){
                Glide.with(mContext).load(data.getProfessionalTitle()).into(ivTitlePhoto);
            }
            tvExpertPro.setText(StringUtils.isEmpty(data.getAdeptProject()) ? mContext.getString(R.string.please_check) :
                    data.getAdeptProject());
            // Keeps selectOpType in step with the displayed expertise, so validation passes and
            // the expertise screen opens with this selection.
            selectOpType = StringUtils.isEmpty(data.getAdeptProject()) ? "" : data.getAdeptProject();
        }
    }

    /**
     * Shows progress first, and each failed check toasts and dismisses it before returning. Checks
     * run in the order name, year, organisation, expertise, title. count is reset so a round left
     * unfinished by a missing photo does not block the next tap.
     */
    public void checkAndSubmit() {
        count = 0;
        mActivity.showPrograss();
        docName = etName.getText().toString();
        if (StringUtils.isEmpty(docName.trim())) {
            Toast.makeText(mContext, mContext.getString(R.string.doctor_name) + "不能为空", Toast.LENGTH_SHORT).show();
            mActivity.dismissPrograss();
            return;
        }
        worktime = tvYear.getText().toString();
        // The year field holds the please_check text until a date is picked, so that text counts
        // as missing.
        if (StringUtils.isEmpty(worktime.trim())||mContext.getString(R.string.please_check).equals(worktime)) {
            Toast.makeText(mContext, mContext.getString(R.string.work_year) + "不能为空", Toast.LENGTH_SHORT).show();
            mActivity.dismissPrograss();
            return;
        }
        workplace = etWorkOrg.getText().toString();
        // Besides blank input, text equal to the please_input string is also rejected.
        if (StringUtils.isEmpty(workplace.trim())||mContext.getString(R.string.please_input).equals(workplace)) {
            Toast.makeText(mContext, mContext.getString(R.string.work_org) + "不能为空", Toast.LENGTH_SHORT).show();
            mActivity.dismissPrograss();
            return;
        }
        if (StringUtils.isEmpty(selectOpType.trim())||mContext.getString(R.string.please_check).equals(selectOpType)) {
            Toast.makeText(mContext, mContext.getString(R.string.doctor_expert_project) + "不能为空", Toast.LENGTH_SHORT).show();
            mActivity.dismissPrograss();
            return;
        }
        // Re-read from the text view, so a title shown by refreshView counts even though the
        // picker was never used.
        docTitle = tvTitleCheck.getText().toString();
        if (StringUtils.isEmpty(docTitle.trim())||mContext.getString(R.string.please_check).equals(docTitle)) {
            Toast.makeText(mContext, mContext.getString(R.string.title_now) + "不能为空", Toast.LENGTH_SHORT).show();
            mActivity.dismissPrograss();
            return;
        }
        // Each call adds one to count before posting or downloading, so count reaches 3 before the
        // asynchronous results start lowering it.
        checkImgs(ivCertPhoto);
        checkImgs(ivCertInfo);
        checkImgs(ivTitlePhoto);
    }

    /**
     * Resolves one photo to a local path. A path picked in this session is posted as is. Otherwise
     * the stored URL is downloaded, saved as a private JPEG through ImageUtils.saveToPrivate, and
     * that file path is posted. If neither exists, it toasts and stops; count was already raised,
     * so it cannot return to 0 this round and submit never runs. Later checkImgs calls in the same
     * round still run.
     */
    private void checkImgs(View view) {
        String path = "";
        String url = "";
        if (view.getId() == R.id.ivCertPhoto) {
            path = certPhotoPath;
            url = data == null ? "" : data.getPractisingCertificatePhoto();
        } else if (view.getId() == R.id.ivCertInfo) {
            path = certInfoPath;
            url = data == null ? "" : data.getPractisingCertificateInfo();
        } else {
            path = titlePhotoPath;
            url = data == null ? "" : data.getProfessionalTitle();
        }
        if (StringUtils.isEmpty(path)) {
            //是否需要重新下载
            count ++;
            if (data == null || StringUtils.isEmpty(url)) {
                mActivity.dismissPrograss();
                if (view.getId() == R.id.ivCertInfo || view.getId() == R.id.ivCertPhoto){
                    Toast.makeText(mContext, mContext.getString(R.string.doctor_certificate) + "不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, mContext.getString(R.string.doctor_title_cert) + "不能为空", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            Glide.with(mContext).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    //将结果赋值给Bitmap
                    Bitmap mBitmap = ((BitmapDrawable) resource).getBitmap();
                    String s = ImageUtils.saveToPrivate(mContext, mBitmap, Bitmap.CompressFormat.JPEG, true);
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.arg1 = view.getId();
                    msg.obj = s;
                    mhandler.sendMessage(msg);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    mActivity.dismissPrograss();
                    Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // A picked path still goes through a message, so every photo is counted down in one
            // place, handlerMessage.
            count ++;
            Message msg = Message.obtain();
            msg.arg1 = view.getId();
            msg.obj = path;
            msg.what = 2;
            mhandler.sendMessage(msg);
        }
    }

    /**
     * Rebuilt on each submit, so parts from an earlier attempt never carry over.
     */
    private Map<String, RequestBody> filemap;

    /**
     * Runs only when count reaches 0, by which point all three path fields hold local paths; a
     * null path would make new File throw. Sends five UTF-8 text parts and three files declared as
     * image/png.
     */
    private void submit() {
        filemap = new HashMap<>();
        filemap.put("name", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), docName));
        filemap.put("industryTime", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), worktime));
        filemap.put("organition", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), workplace));
        filemap.put("professional", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), docTitle));
        filemap.put("adeptProject", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), selectOpType));
        //执业证及职称证书文件
        File file5 = new File(certPhotoPath);
        RequestBody requestFile5 = RequestBody.create(MediaType.parse("image/png"), file5);
        // The key holds the field name followed by a quoted filename fragment, so a multipart
        // header that wraps the key in quotes gains a filename attribute for this file.
        filemap.put("practisingCertificatePhoto\"; filename=\"" + certPhotoPath, requestFile5);
        File file6 = new File(certInfoPath);
        RequestBody requestFile6 = RequestBody.create(MediaType.parse("image/png"), file6);
        filemap.put("practisingCertificateInfo\"; filename=\"" + certInfoPath, requestFile6);
        File file7 = new File(titlePhotoPath);
        RequestBody requestFile7 = RequestBody.create(MediaType.parse("image/png"), file7);
        filemap.put("professionalTitle\"; filename=\"" + titlePhotoPath, requestFile7);

        RetrofitUtil.getInstance().initRetrofit().commitDoctorAuth(filemap).enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                // Progress is dismissed on every reply before the body is checked.
                mActivity.dismissPrograss();
                if (response.body() == null) {
                    Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Success shows the server message, or a default text when it is empty, then
                // closes the host activity with true. Any other code shows the server message.
                if ("0000".equals(response.body().getCode())) {
                    Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ? "修改成功" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    mActivity.close(true);
                } else {
                    Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                mActivity.dismissPrograss();
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reply from the expertise screen is handled: request code 1003 with result code
        // 1004.
        if (requestCode == 1003 && resultCode == 1004) {
            if (data.hasExtra("SELECTED_OP_TYPE") && data.getSerializableExtra("SELECTED_OP_TYPE") != null) {
                ArrayList<String> type = data.getStringArrayListExtra("SELECTED_OP_TYPE");
                StringBuffer buffer = new StringBuffer();
                // Joins the returned list with "、". For example, [X, Y, Z] becomes "X、Y、Z" and [X]
                // stays "X". The result is both stored and shown.
                for (int i = 0; i < type.size(); i ++){
                    if (i == 0){
                        buffer.append(type.get(i));
                    }else {
                        buffer.append("、");
                        buffer.append(type.get(i));
                    }
                }
                selectOpType = buffer.toString();
                tvExpertPro.setText(selectOpType);
            }
        }
    }

    /**
     * Builds the white gallery and crop styles that getUpdatePhoto passes to the selector. It
     * reads colours through mContext, so it runs from init.
     */
    private void getWhiteStyle() {
        // 白色样式
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = true;// 是否需要改变状态栏字体颜色
        mPictureParameterStyle.isOpenCompletedNumStyle = false;// 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;//是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");// 状态栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");// 标题栏背景色
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;// 标题栏箭头 向上
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;// 标题栏箭头 向下
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;// 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_btn_arrow_left;// 标题栏返回箭头
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.color_000000);// 标题文字颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.color_000000);// 取消按钮文字颜色
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;// 选择图片样式
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);// 底部背景色
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;// 已选数字圆点背景样式
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);// 预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);// 预览不可点击时颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);// 已完成文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);// 未完成文字颜色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_white);// 预览底部背景色
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;// 原图控制样式
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);// 原图文字颜色
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;// 外部预览删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;// 外部预览图片是否显示删除按钮
        // 裁剪主题 白色样式
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    /**
     * Presets the wheel from the text in tvYear, which onTimeSelect writes as year-month-day. The
     * placeholder text gives today. Parsed text such as year Y, month 3, day 9 sets month index 2,
     * because Calendar months start at 0.
     */
    private void showTimePicker() {
        if (pvTime != null) {
            String s = tvYear.getText().toString();
            Calendar c = null;
            if (s.contains(mContext.getText(R.string.please_check))) {
                c = Calendar.getInstance();
            } else {
                try {
                    String[] split = s.split("-");
                    int year = Integer.parseInt(split[0]);
                    int month = Integer.parseInt(split[1]);
                    int day = Integer.parseInt(split[2]);
                    c = Calendar.getInstance();
                    c.set(year, month - 1, day);
                } catch (Exception e) {
                    c = Calendar.getInstance();
                }
            }
            pvTime.setDate(c);
        }
    }

    private void initTimePicker() {
        // The six flags enable only the year, month and day wheels. The picker runs in dialog mode
        // with five visible rows, and its change and cancel listeners do nothing, so the only
        // result is the call to onTimeSelect.
        pvTime = new TimePickerBuilder(mContext, this).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // The dialog may be null; only when it exists is it restyled to slide up from the bottom
        // at full width with a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // The container is anchored to the bottom, full width, with no side margins, to match
            // the bottom-aligned window set below.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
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

    @Override
    public void onTimeSelect(Date date, View v) {
        // Writes the yyyy-MM-dd form that showTimePicker splits on "-" and that submit sends as
        // industryTime.
        tvYear.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the bottom picker so its window does not outlive the fragment, and clears it
        // so no dialog tied to this fragment is kept.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
