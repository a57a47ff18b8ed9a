/*
 * Loads one patient record by the id passed in the launching intent, fills an edit form with it,
 * and sends the edited fields back to the server as a multipart map. Picking an avatar in the
 * gallery sets path, and the bottom date dialog writes yyyy-MM-dd text into the birthday or
 * create-time field chosen through clickId. Save goes through getAvatarFirst. When no new avatar
 * was picked, it downloads the existing head image, saves it to a local file and posts message 2,
 * which handlerMessage turns into path before uploadPatient runs. uploadPatient validates the
 * fields, posts them, and on success sets the result and finishes.
 */
package com.drarotix.caseapplication.ui.activity.patient;

import android.app.Dialog;
import android.content.res.Configuration;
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
import android.widget.RadioButton;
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
import com.drarotix.caseapplication.entity.req.SickInfoReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.SickInfoForModify;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.RegexUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.datepicker.OnTimeSelectChangeListener;
import com.drarotix.caseapplication.view.datepicker.OnTimeSelectListener;
import com.drarotix.caseapplication.view.datepicker.TimePickerBuilder;
import com.drarotix.caseapplication.view.datepicker.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.io.File;
import java.text.SimpleDateFormat;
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
 * 修改客户信息
 */
public class ModifyPatientInfoActivity extends BaseActivity implements OnTimeSelectListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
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
    @BindView(R.id.tvCreateTime)
    EditText tvCreateTime;
    @BindView(R.id.ivCreatTime)
    ImageView ivCreatTime;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    /**
     * Gallery style built by getWhiteStyle during init and handed to PictureSelector on each
     * avatar click; it must be set before the first click.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Single date dialog shared by both date fields; resetPicker re-seeds it from the field's text
     * before each show.
     */
    private TimePickerView pvTime;
    /**
     * Rebuilt from scratch on every upload attempt, so values from an earlier failed attempt never
     * leak into the next request.
     */
    private Map<String, RequestBody> filemap;
    /**
     * Read from the "PATIENT_ID" intent extra in init and reused both as the lookup key and as the
     * userCaseCode part of the update.
     */
    private String patientId;
    /**
     * Last record received from getSickInfo; null until that call succeeds, and getAvatarFirst
     * uses its head URL when no new avatar was chosen.
     */
    private SickInfoForModify data;
    /**
     * View id of the date field or icon that opened the picker; -1 until a date control is
     * clicked, in which case onTimeSelect changes neither field.
     */
    private int clickId;
    /**
     * Local file path of the avatar to upload: set by the gallery result or by handlerMessage
     * after the existing head was saved locally; empty means no avatar is ready yet.
     */
    private String path;
    private LocalMedia avatarMedia;


    /**
     * Message code 2 is posted only by getAvatarFirst after the downloaded head image has been
     * written to a file; its obj is that file path.
     */
    @Override
    protected void handlerMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 2:
                // Storing the path here means a second save tap finds path set and goes straight
                // to uploadPatient without downloading the image again.
                path = (String) msg.obj;
                uploadPatient();

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_patient;
    }

    @Override
    protected void init() {
        // No date control has been tapped yet, so onTimeSelect ignores selections until one is.
        clickId = -1;
        ivAvatar.setOnClickListener(this);
        rlRoot.setOnClickListener(this);
        ivBirthday.setOnClickListener(this);
        ivCreatTime.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        tvCreateTime.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // The picker must exist before any date control is clicked, because resetPicker and
        // pvTime.show both use it.
        initTimePicker(0);
        getWhiteStyle();
        ivBack.setOnClickListener(this);
        // patientId is read before getPatientInfo, which sends it as the user case code.
        patientId = getIntent().getStringExtra("PATIENT_ID");
        getPatientInfo();
    }

    /**
     * Requests the record for patientId and copies its fields into the form; the form stays empty
     * if the call fails or returns a null data object.
     */
    private void getPatientInfo() {
        SickInfoReq req = new SickInfoReq();
        req.setUserCaseCode(patientId);
        RetrofitUtil.getInstance().initRetrofit().getSickInfo(req).enqueue(new Callback<BaseRespones<SickInfoForModify>>() {
            @Override
            public void onResponse(Call<BaseRespones<SickInfoForModify>> call, Response<BaseRespones<SickInfoForModify>> response) {
                // Only a body whose code equals "0000" counts as success; a null body or any other
                // code falls to the error toast.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    data = response.body().getData();
                    if( data!= null){
                        Glide.with(mContext)
                                .load( data.getHead())
                                .apply(new RequestOptions()
                                        .circleCrop()
                                        .placeholder(R.color.color_D8D8D8)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                )
                                .into(ivAvatar);
                        etName.setText( data.getName());
                        // Gender 2 checks the female button and 1 the male one; any other value
                        // leaves both unchecked, which uploadPatient later rejects.
                        rbFemale.setChecked( data.getGender() == 2);
                        rbMale.setChecked(data.getGender() == 1);
                        tvBirthday.setText(StringUtils.isEmpty( data.getBirthday()) ? "" :  data.getBirthday());
                        etPhone.setText( data.getMobile());
                        tvCreateTime.setText(StringUtils.isEmpty(data.getCreateTime()) ? "" : data.getCreateTime());
                        List<String> remarks = data.getRemarks();
                        StringBuffer stringBuffer = new StringBuffer();
                        // Each remark is followed by a newline, so ["a", "b"] becomes "a\nb\n"; a
                        // null or empty list leaves the remark field as the layout set it.
                        if(remarks!=null && remarks.size()>0){
                            for(int i = 0 ; i< remarks.size() ; i ++){
                                stringBuffer.append(remarks.get(i));
                                stringBuffer.append("\n");
                            }
                            etRemark.setText(stringBuffer.toString());
                        }

                    }
                } else {
                    // Shows the server's message when there is one, otherwise a generic retry
                    // message.
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<SickInfoForModify>> call, Throwable t) {
                Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivAvatar:
                // Opens a single-image gallery with camera, a 1:1 circular crop and compression of
                // images of 500 KB or more, synchronously; the chosen image comes back in
                // onResult.
                PictureSelector.create(this)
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
                        .setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT)
                        .isOriginalImageControl(false)
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(false)
                        .previewImage(true)
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)
                        .isZoomAnim(true) // 图片列表点击 缩放效果
                        .enableCrop(true)
                        .compress(true)
                        .synOrAsy(true) //同步true或异步false 压缩
                        .withAspectRatio(1, 1)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .cutOutQuality(100)
                        .minimumCompressSize(500)// 小于500kb的图片不压缩
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // In SINGLE mode only the first entry of the result is read.
                                avatarMedia = result.get(0);
                                // Chooses which file to use: cropped but not compressed gives the
                                // crop path, any compressed image gives the compress path,
                                // otherwise the original path.
                                if (avatarMedia.isCut() && !avatarMedia.isCompressed()) {
                                    // 裁剪过
                                    path = avatarMedia.getCutPath();
                                } else if (avatarMedia.isCompressed() || (avatarMedia.isCut() && avatarMedia.isCompressed())) {
                                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                    path = avatarMedia.getCompressPath();
                                } else {
                                    // 原图
                                    path = avatarMedia.getPath();
                                }
                                Glide.with(mContext)
                                        .load(path.startsWith("content://") && !avatarMedia.isCut() && !avatarMedia.isCompressed() ? Uri.parse(path) : path)

                                        .apply(new RequestOptions()
                                                .circleCrop()
                                                .placeholder(R.color.color_D8D8D8)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        )

                                        .into(ivAvatar);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.rlRoot:
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.tvCreateTime:
            case R.id.tvBirthday:
            case R.id.ivCreatTime:
            case R.id.ivBirthday:
                // Remembers which control opened the dialog so onTimeSelect knows which field to
                // fill.
                clickId = v.getId();
                // Seeds the dialog with the date already in the field before it is shown.
                resetPicker(v.getId());
                pvTime.show(v);
                break;
            case R.id.tvSave:
                // Saving always starts with getAvatarFirst, because uploadPatient needs a local
                // avatar file.
                getAvatarFirst();
                break;
        }
    }

    /**
     * Makes sure an avatar file exists before uploading. A picked image goes straight to
     * uploadPatient. Without one, the server's head image is downloaded and saved, and the flow
     * continues through message 2. With neither, the save is refused.
     */
    private void getAvatarFirst() {
        showPrograss();
        // The button stays disabled until the request or a validation step finishes, which blocks
        // duplicate submissions while the image download and upload run.
        tvSave.setEnabled(false);
        if (StringUtils.isEmpty(path)) {
            if (data != null && !StringUtils.isEmpty(data.getHead())) {
                Glide.with(mContext)
                        .load(data.getHead())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // The cast assumes Glide returned a BitmapDrawable for the head
                                // image.
                                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                // Writes the bitmap as JPEG into app-private storage so it can be
                                // sent as a file part.
                                String pathBitmap = ImageUtils.saveToPrivate(mContext, bitmap, Bitmap.CompressFormat.JPEG, false);
                                Message message = Message.obtain();
                                message.what = 2;
                                message.obj = pathBitmap;
                                // The path goes back through mhandler, and handlerMessage stores
                                // it in path and calls uploadPatient.
                                mhandler.sendMessage(message);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // A failed download restores the button and progress state that
                                // getAvatarFirst changed.
                                dismissPrograss();
                                tvSave.setEnabled(true);
                                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                // Reached when no avatar was picked and the loaded record has no head URL (or
                // never loaded).
                dismissPrograss();
                tvSave.setEnabled(true);
                Toast.makeText(mContext, "头像不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            uploadPatient();
        }
    }

    /**
     * Checks the form in order: avatar, name, gender, phone format, create time, remark. The first
     * failure re-enables save, hides progress and shows a message. If all pass, it builds the
     * multipart map and posts it.
     */
    private void uploadPatient() {
        if (StringUtils.isEmpty(path)) {
            tvSave.setEnabled(true);
            dismissPrograss();
            Toast.makeText(mContext, "必须选择头像", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = etName.getText().toString();
        // The name is checked after trimming, so a name of only spaces is rejected, but the
        // untrimmed text is what gets sent.
        if (StringUtils.isEmpty(name.trim())) {
            tvSave.setEnabled(true);
            dismissPrograss();
            Toast.makeText(mContext, "客户姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean female = rbFemale.isChecked();
        boolean male = rbMale.isChecked();
        // Either button counts; female is tested first when the value is built.
        if (!female && !male) {
            tvSave.setEnabled(true);
            dismissPrograss();
            Toast.makeText(mContext, "客户性别未选择", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = etPhone.getText().toString();
        // The phone number is optional: an empty field passes, and only non-empty text must match
        // RegexUtils.isMobileExact.
        if (!StringUtils.isEmpty(phone) && !RegexUtils.isMobileExact(phone)) {
            tvSave.setEnabled(true);
            dismissPrograss();
            Toast.makeText(mContext, "客户电话格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        String time = tvCreateTime.getText().toString();
        if (StringUtils.isEmpty(time)) {
            tvSave.setEnabled(true);
            dismissPrograss();
            Toast.makeText(mContext, "创建时间不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String remark = etRemark.getText().toString();
        // The remark is required, and text equal to the please_input string counts as empty.
        if (StringUtils.isEmpty(remark) || mContext.getString(R.string.please_input).equals(remark)) {
            tvSave.setEnabled(true);
            dismissPrograss();
            Toast.makeText(mContext, "客户备注不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        filemap = new HashMap<String, RequestBody>();
        filemap.put("userCaseCode", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), patientId));
        filemap.put("name", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), name));
        // Mirrors the mapping used when loading: female sends "2", otherwise "1".
        filemap.put("gender", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), (female ? 2 : 1) + ""));
        // Birthday and mobile parts are added only when non-empty, so clearing them omits the key
        // rather than sending an empty value.
        if (!StringUtils.isEmpty(tvBirthday.getText().toString())) {
            filemap.put("birthday", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), tvBirthday.getText().toString()));
        }
        if (!StringUtils.isEmpty(phone)) {
            filemap.put("mobile", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), phone));
        }
        filemap.put("createTime", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), time));
        filemap.put("remark", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), remark));
        File file = new File(path);
        // The key closes its own name quote and appends a filename attribute, so a part header
        // written as name="key" carries the file's name as well.
        filemap.put("headPortrait\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        RetrofitUtil.getInstance().initRetrofit().modifySickInfo(filemap).enqueue(new Callback<BaseRespones<Object>>() {
            @Override
            public void onResponse(Call<BaseRespones<Object>> call, Response<BaseRespones<Object>> response) {
                // Button and progress are restored before the result is checked, so both the
                // success and the error branch leave the screen usable.
                tvSave.setEnabled(true);
                dismissPrograss();
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ? "修改客户信息成功" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // Hands result code 10017 to the caller before closing, only after a "0000"
                    // response.
                    setResult(10017);
                    finish();
                } else {
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "修改失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<BaseRespones<Object>> call, Throwable t) {
                tvSave.setEnabled(true);
                dismissPrograss();
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    /**
     * Sets the dialog's date from the field that matches the tapped id. Placeholder text
     * containing please_check, or text that does not parse, falls back to the current time.
     */
    private void resetPicker(int id) {
        if (pvTime != null) {
            Calendar calendar = null;
            // Both birthday ids map to the birthday field; any other id, including the create-time
            // ones, maps to the create-time field.
            TextView textView = id == R.id.ivBirthday || id == R.id.tvBirthday ? tvBirthday : tvCreateTime;
            String text = textView.getText().toString();

            if (text.contains(mContext.getText(R.string.please_check))) {
                calendar = Calendar.getInstance();
            } else {
                // Expects yyyy-MM-dd. An empty field splits to [""], so parseInt throws, and fewer
                // than three parts throw an index error; both fall to the catch.
                try {
                    String[] s = text.split("-");
                    int year = Integer.parseInt(s[0]);
                    // Calendar months are zero-based, so "1990-05-17" sets year 1990, month 4, day
                    // 17.
                    int month = Integer.parseInt(s[1]) - 1;
                    int day = Integer.parseInt(s[2]);
                    calendar = Calendar.getInstance();
                    calendar.set(year, month, day);

                } catch (Exception e) {
                    calendar = Calendar.getInstance();
                }
            }
            pvTime.setDate(calendar);
        }
    }

    // 初始化时间选择器
    private void initTimePicker(int id) {
        // Builds a year-month-day dialog with no time columns whose latest selectable date is the
        // moment it is built; the change and cancel listeners do nothing.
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
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setRangDate(null, Calendar.getInstance())
                .build();

        // The dialog may be null, and then the bottom-sheet layout below is skipped.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // The container fills the width and sticks to the bottom with no side margins.
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // Slides in from the bottom with a light 0.3 dim, and the window itself is made full
            // width so the container can span the screen.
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
     * Writes the picked date as yyyy-MM-dd, the format resetPicker parses back, into the field
     * chosen by clickId.
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        // The null checks guard against a view that is not bound when the callback arrives.
        if (clickId == R.id.tvBirthday || clickId == R.id.ivBirthday) {
            if (tvBirthday != null) {
                tvBirthday.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        } else if (clickId == R.id.ivCreatTime || clickId == R.id.tvCreateTime) {
            if (tvCreateTime != null) {
                tvCreateTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }

    }

    /**
     * Builds a white gallery theme with black titles and orange arrows and accents; it runs from
     * init, before any avatar click passes these styles to PictureSelector.
     */
    private void getWhiteStyle() {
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

        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);
        // 相册列表已完成按钮背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // The crop screen gets white bars and black title text, and reuses the gallery's
        // status-bar font flag so both screens switch icon color the same way.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }
}
