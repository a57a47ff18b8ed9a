/*
 * Collects a new customer's name, gender, optional birthday, phone, creation date, remark and
 * avatar, and posts them as one multipart request. init routes clicks to onViewClick, builds the
 * shared date picker and the gallery styles, and fills the creation date with today. Tapping a
 * date control records its id in clickId, seeds the picker from that field's text through
 * resetPicker and shows it; onTimeSelect then writes the chosen day back into the field that
 * clickId names. Picking an avatar stores the media and its resolved path for uploadPatient; with
 * none picked, a bundled image is written to a file and sent instead.
 */
package com.drarotix.caseapplication.ui.activity.patient;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.LogUtils;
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
import java.io.FileOutputStream;
import java.io.OutputStream;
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

public class AddPatientActivity extends BaseActivity implements OnTimeSelectListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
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
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Local file path of the picked avatar, chosen in the gallery callback among the cropped,
     * original and compressed paths; uploadPatient reads it only when avatarMedia is set.
     */
    private String path;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * Stays null until an image is picked; null makes uploadPatient send the bundled default
     * avatar instead.
     */
    private LocalMedia avatarMedia;
    /**
     * Rebuilt from scratch on each save that passes validation, so parts from an earlier attempt
     * never carry over; keys are the multipart part names.
     */
    private Map<String, RequestBody> filemap;
    private TimePickerView pvTime;
    /**
     * Id of the date control tapped last, or -1 before any tap; onTimeSelect uses it to choose the
     * field to fill, and -1 matches neither case.
     */
    private int clickId;
    /**
     * Shared yyyy-MM-dd pattern, created in init and reused by uploadPatient for the fallback
     * creation date, so init must run before any save.
     */
    private SimpleDateFormat formatter;
    /**
     * Value of the FROM extra; it only decides which result code is set after a successful save.
     */
    private String from;

    @Override
    protected void init() {
        clickId = -1;
        ivAvatar.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivBirthday.setOnClickListener(this);
        ivCreatTime.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llRoot.setOnClickListener(this);
        // The picker is built once here and reused for both date fields; resetPicker moves its
        // selection before each show.
        initTimePicker(0);
        // Must run before any avatar tap, because the gallery builder reads the two style fields
        // this fills.
        getWhiteStyle();
        from = getIntent().getStringExtra("FROM");
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
        String cuTime = formatter.format(curDate);
        // Today's date is prefilled so the creation date has a value even if the picker is never
        // opened.
        tvCreateTime.setText(cuTime);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            // The gallery opens in single-selection, image-only mode with a 1:1 circular crop and
            // compression, so the callback reads only the first result.
            case R.id.ivAvatar:
                // 进入相册
                PictureSelector.create(AddPatientActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .theme(R.style.picture_white_style)// 主题样式设置
                        .isWeChatStyle(false)// 是否开启微信图片选择风格
                        .isUseCustomCamera(false)// 是否使用自定义相机
                        .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                        .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                        .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义相册启动退出动画
                        .isWithVideoImage(false)// 图片和视频是否可以同选
                        .imageSpanCount(4)// 每行显示个数
                        .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                        .setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                        .isOriginalImageControl(false)// 是否显示原图控制按钮
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .isSingleDirectReturn(false)// 单选模式下是否直接返回
                        .previewImage(true)// 是否可预览图片
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)// 同步压缩
                        .withAspectRatio(1, 1)// 裁剪比例 1:1
                        .hideBottomControls(true)// 隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .cutOutQuality(100)// 裁剪输出质量
                        .minimumCompressSize(500)// 小于500kb的图片不压缩
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                avatarMedia = result.get(0);
                                // The path depends on the flags: cut and not compressed takes the
                                // cropped file, neither cut nor compressed takes the original
                                // path, and any compressed result takes the compressed file. For
                                // example cut=true, compressed=true fails the first two tests and
                                // uses getCompressPath.
                                if (avatarMedia.isCut() && !avatarMedia.isCompressed()) {
                                    // 裁剪过
                                    path = avatarMedia.getCutPath();
                                } else if (!avatarMedia.isCompressed() && (!avatarMedia.isCut() || !avatarMedia.isCompressed())) {
                                    // 原图(不裁剪不压缩即为原图)
                                    path = avatarMedia.getPath();
                                } else {
                                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                    path = avatarMedia.getCompressPath();
                                }
                                Glide.with((Context) mContext)
                                        .load(((path.startsWith("content://") && !avatarMedia.isCut() && !avatarMedia.isCompressed()) ? (Object) Uri.parse(path) : (Object) path))
                                        .apply(new RequestOptions().circleCrop().placeholder(R.color.color_D8D8D8).diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .into(ivAvatar);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivBirthday:
            case R.id.tvBirthday:
            case R.id.ivCreatTime:
            case R.id.tvCreateTime:
                // 时间选择器
                clickId = view.getId();
                // Moves the wheels to the date already in the tapped field before the dialog
                // appears.
                resetPicker(view.getId());
                pvTime.show(view);
                break;
            case R.id.llRoot:
                // A tap on blank space in the root layout closes the soft keyboard.
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.tvSave:
                uploadPatient();
                break;
        }
    }

    /**
     * Validates the form, builds the multipart map and sends it; progress and the save button are
     * restored on every path that does not finish the screen.
     */
    private void uploadPatient() {
        showPrograss();
        // Save is disabled at once so a repeated tap cannot start a second request; each early
        // return and both callbacks turn it back on.
        tvSave.setEnabled(false);
        String name = etName.getText().toString();
        // The name is the one required text field; an empty name restores progress and button
        // state and stops before any request is built.
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(mContext, "客户姓名不能为空", Toast.LENGTH_SHORT).show();
            tvSave.setOnClickListener(AddPatientActivity.this);
            dismissPrograss();
            tvSave.setEnabled(true);
            return;
        }
        // A gender must be chosen; with neither radio button checked nothing is sent.
        if (!rbFemale.isChecked() && !rbMale.isChecked()) {
            Toast.makeText(mContext, "客户性别未选择", Toast.LENGTH_SHORT).show();
            tvSave.setOnClickListener(AddPatientActivity.this);
            dismissPrograss();
            tvSave.setEnabled(true);
            return;
        }
        String phone = etPhone.getText().toString();
        String createTime = tvCreateTime.getText().toString();
        String remark = etRemark.getText().toString();
        String birthday = tvBirthday.getText().toString();
        filemap = new HashMap<>();
        // Each text value becomes a plain-text UTF-8 part keyed by its form field name.
        filemap.put("name", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), name));
        // Female is sent as "2"; otherwise male, which the check above guarantees is checked, is
        // sent as "1".
        filemap.put("gender", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), (rbFemale.isChecked() ? (2 + "") : (1 + ""))));
        // Birthday is optional: it is left out when empty or still showing the
        // please_pick_optional placeholder text.
        if (!StringUtils.isEmpty(birthday) && !mContext.getString(R.string.please_pick_optional).equals(birthday)) {
            filemap.put("birthday", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), birthday));
        }
        // Phone and remark are sent only when non-empty.
        if (!StringUtils.isEmpty(phone)) {
            filemap.put("mobile", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), phone));
        }
        // An empty field or the please_check placeholder falls back to today in yyyy-MM-dd, so
        // createTime is always present in the request.
        if (StringUtils.isEmpty(createTime) || mContext.getString(R.string.please_check).equals(createTime)) {
            filemap.put("createTime", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), formatter.format(new Date(System.currentTimeMillis()))));
        } else {
            filemap.put("createTime", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), createTime));
        }
        if (!StringUtils.isEmpty(remark)) {
            filemap.put("remark", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), remark));
        }
        // With no picked avatar, the bundled default image is written as a PNG into the app's
        // files directory, replacing any earlier copy at the same path, and that file is uploaded
        // instead.
        if (avatarMedia == null) {
            // The resource has to decode to a BitmapDrawable for this cast to succeed.
            BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.mipmap.icon_patient_avatar);//图片的ID
            Bitmap bitmap = bd.getBitmap();
            String path = getFilesDir() + File.separator + "avatar_default" + ".png";
            OutputStream oss;
            try {
                oss = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, oss);
                oss.close();
            } catch (Exception e) {
                dismissPrograss();
                tvSave.setEnabled(true);
                Toast.makeText(mContext, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(path);
            // The filename text is embedded in the key itself, so a part name written inside
            // quotes in the part header also carries a filename for the file part.
            filemap.put("headPortrait\"; filename=\"" + file.getName(), RequestBody.create(
                    MediaType.parse("image/png"), new File(path)));
        } else {
            // A picked avatar is sent from path under the media's own file name, always typed
            // image/png.
            filemap.put("headPortrait\"; filename=\"" + avatarMedia.getFileName(), RequestBody.create(
                    MediaType.parse("image/png"), new File(path)));
        }
        // The request runs asynchronously; the callbacks below may arrive after the user has left
        // the screen.
        RetrofitUtil.getInstance().initRetrofit().addSick(filemap).enqueue(new Callback<BaseRespones<Object>>() {
            @Override
            public void onResponse(Call<BaseRespones<Object>> call, Response<BaseRespones<Object>> response) {
                dismissPrograss();
                // tvSave is checked for null because the binding's unbind sets the view fields to
                // null, which can happen before this response arrives.
                if (tvSave != null)
                    tvSave.setEnabled(true);
                // Only a body whose code equals "0000" counts as success; a missing body or any
                // other code shows the server message, or a generic retry text when that message
                // is empty.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    Toast.makeText(mContext, "新建客户成功", Toast.LENGTH_SHORT).show();
                    // The result code is chosen by the FROM extra: 10020 for FROM_CASE_LIST, 10017
                    // for anything else, including no extra.
                    if ("FROM_CASE_LIST".equals(from)) {
                        setResult(10020);
                    } else {
                        setResult(10017);
                    }
                    finish();
                } else {
                    Toast.makeText(mContext, (response.body() == null || StringUtils.isEmpty(response.body().getMsg())) ? "添加失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<Object>> call, Throwable t) {
                dismissPrograss();
                if (tvSave != null)
                    tvSave.setEnabled(true);
                // Transport failures land here; the button is restored so the user can try again.
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                if (tvSave != null)
                    tvSave.setOnClickListener(AddPatientActivity.this);
            }
        });
    }

    /**
     * Sets the picker's selected day from the tapped field's text; both birthday ids read
     * tvBirthday and every other id reads tvCreateTime.
     */
    private void resetPicker(int id) {
        if (pvTime != null) {
            Calendar selectDate;
            String content;
            if (id == R.id.ivBirthday || id == R.id.tvBirthday)
                content = tvBirthday.getText().toString();
            else
                content = tvCreateTime.getText().toString();
            // Text containing the please_check placeholder starts the picker at the current
            // moment.
            if (content.contains(mContext.getText(R.string.please_check))) {
                selectDate = Calendar.getInstance();
            } else {
                // Parses yyyy-MM-dd by splitting on '-'; Calendar months count from zero, so a
                // month part of 07 becomes 6. Text without three numeric parts, including other
                // placeholder text, throws here and falls back to now.
                try {
                    String[] split = content.split("-");
                    int year = Integer.parseInt(split[0]);
                    int month = Integer.parseInt(split[1]) - 1;
                    int day = Integer.parseInt(split[2]);
                    selectDate = Calendar.getInstance();
                    selectDate.set(year, month, day);
                } catch (Exception e) {
                    selectDate = Calendar.getInstance();
                }
            }
            pvTime.setDate(selectDate);
        }
    }

    /**
     * Builds the single date picker shared by both fields, reporting confirmed choices to this
     * activity's onTimeSelect.
     */
    private void initTimePicker(int type) {
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        pvTime = new TimePickerBuilder(mContext, this)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setRangDate(null, endDate)
                .build();


        // In dialog mode the picker is stretched to full width and pinned to the bottom of the
        // screen, with a slide animation and the background behind it dimmed to 0.3.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    /**
     * Fills the gallery style with a white status and title bar, black title text and orange
     * accents; the crop style gets white bars, black text and the same status bar font flag so
     * both screens match.
     */
    private void getWhiteStyle() {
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
                mPictureParameterStyle.isChangeStatusBarFontColor
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_patient;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    /**
     * Called by the picker on confirm; formats the day as yyyy-MM-dd and writes it into the field
     * named by clickId, with null checks covering a confirm that arrives after the view fields
     * were cleared.
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        String format = format2.format(date);
        LogUtils.e("debugtag", "format---" + format + "---");
        switch (clickId) {
            case R.id.ivBirthday:
            case R.id.tvBirthday:
                if (tvBirthday != null) {
                    tvBirthday.setText(format);
                }
                break;
            case R.id.ivCreatTime:
            case R.id.tvCreateTime:
                if (tvCreateTime != null)
                    tvCreateTime.setText(format);
                break;
        }
    }
}
