/*
 * Collects an organization's verification details and sends them to the server as one multipart
 * request: name, phone, organization type, specialty projects, introduction, address and three
 * images. getData fetches earlier submitted info, and refreshView fills the form and keeps the
 * response so its image URLs can be reused. checkAndSubmit validates the text fields in a fixed
 * order, then runs checkImgs on the business license, practice certificate and environment images.
 * Each check raises count and later posts message 2 to mhandler, either at once for a locally
 * picked image or after downloading and saving an earlier uploaded one. handlerMessage lowers
 * count and records the saved path, and when count is back at zero it calls submit, which posts
 * the form and closes the host activity on success.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.drarotix.caseapplication.entity.response.DocAuthRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.OpTypeActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.ChangeAttestsActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.utils.RegexUtils;
import com.drarotix.caseapplication.view.CallBack;
import com.drarotix.caseapplication.view.dialog.BottomPickerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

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

import static com.drarotix.caseapplication.utils.StringUtils.isEmpty;

public class AttestsOrgFragment extends BaseFragment {
    @BindView(R.id.etOrgName)
    EditText etOrgName;
    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.ivExpertPro)
    ImageView ivExpertPro;
    @BindView(R.id.ivCertPhoto)
    ImageView ivCertPhoto;
    @BindView(R.id.ivCertInfo)
    ImageView ivCertInfo;
    @BindView(R.id.ivTypePick)
    ImageView ivTypePick;

    @BindView(R.id.tvExpertPro)
    TextView tvExpertPro;
    @BindView(R.id.tvTypePick)
    TextView tvTypePick;

    @BindView(R.id.tvIntro)
    EditText tvIntro;
    @BindView(R.id.tvAddress)
    EditText tvAddress;
    @BindView(R.id.ivTitlePhoto)
    ImageView ivTitlePhoto;
    /**
     * Host activity; it owns the progress indicator that checkAndSubmit shows and that the
     * validation, download and request failure paths hide again.
     */
    private ChangeAttestsActivity mActivity;
    /**
     * orgType holds the chosen organization type label; selectOpType holds the chosen specialty
     * projects joined by "、" in onActivityResult and sent as adeptProject.
     */
    private String orgType,selectOpType;
    private List<String> titleItem;
    private BottomPickerDialog dialog;
    /**
     * Values read from the form in checkAndSubmit plus local image paths; submit reads all of
     * them, so they must be filled before count reaches zero.
     */
    private String docName,docMobile,docIntro,address,certPhotoPath,certInfoPath;
    /**
     * Multipart parts built by submit; a new map is created on every submit.
     */
    private Map<String, RequestBody> filemap;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * Number of image checks whose message 2 has not been handled yet; submit runs only when it
     * falls back to zero.
     */
    private int count;
    /**
     * Local path of the environment image, filled either by the gallery picker or by a downloaded
     * copy of the earlier upload.
     */
    private String titlePhotoPath;
    /**
     * Last successful response from getData; checkImgs uses its URLs as a fallback when no new
     * image was picked, and stays null until the first successful fetch.
     */
    private DocAuthRsp data;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attests_org;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }
    @Override
    protected void handlerMessage(Message message) {
        // Message 2 is the only code handled here; it is posted by checkImgs once per image.
        switch (message.what) {
            case 2:
                // Decrement first so that the zero test below counts this image as done whether or
                // not it carries a path.
                count--;
                //空消息只计数，不覆盖已选择的图片地址
                if (message.obj != null) {
                    // arg1 carries the id of the image view that was checked; any id other than
                    // the two certificate views is treated as the environment image.
                    if(message.arg1==R.id.ivCertInfo){
                        certInfoPath = (String) message.obj;
                    }else if(message.arg1==R.id.ivCertPhoto){
                        certPhotoPath = (String) message.obj;
                    }else {
                        titlePhotoPath = (String) message.obj;
                    }
                }
                // Example: three images checked gives count 3, and the third handled message
                // brings it to 0 and starts submit.
                if (count == 0) {
                    submit();
                }
                break;
        }
    }
    @Override
    protected void init() {
        // Reset the pending image counter for a fresh fragment.
        count = 0;
        mActivity = (ChangeAttestsActivity) getActivity();
        // Empty rather than null so that selectOpType.trim() in checkAndSubmit works before any
        // project has been picked.
        selectOpType = "";
        tvTypePick.setOnClickListener(this);
        tvExpertPro.setOnClickListener(this);

        ivCertInfo.setOnClickListener(this);
        ivCertPhoto.setOnClickListener(this);
        ivTitlePhoto.setOnClickListener(this);

        titleItem = new ArrayList<>();
        // The type list is filled once here, so the picker dialog always shows these six labels in
        // this order.
        getTitles();
    }
    //初始化机构类型
    private void getTitles() {
        titleItem.add("整形外科医院");
        titleItem.add("门诊部");
        titleItem.add("诊所(科室)");
        titleItem.add("供应厂商");
        titleItem.add("品牌商");
        titleItem.add("代理商");
    }
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvTypePick://选择机构类型
                if(titleItem.size()>0){
                    // The dialog is created lazily and reused for later clicks; onDestroy
                    // dismisses and clears it.
                    if(dialog==null)dialog = new BottomPickerDialog(mContext);
                    dialog.show();
                    dialog.setPickData(titleItem);
                    // The callback gets the picked index, which maps straight into titleItem; for
                    // example index 1 gives the second label.
                    dialog.setCallBack(new CallBack<Integer>() {
                        @Override
                        public void callBack(Integer data) {
                            orgType = titleItem.get(data);
                            tvTypePick.setText(orgType);
                        }
                    });
                    // Reopening the picker scrolls to the previously chosen type; indexOf returns
                    // -1 only if orgType is not one of the list labels.
                    if(!isEmpty(orgType)){
                        dialog.setCurrentItem(titleItem.indexOf(orgType));
                    }
                }
                break;
            case R.id.tvExpertPro: //进入医美项目选择界面
                Intent intent = new Intent(mContext, OpTypeActivity.class);
                // Pass the current selection so the project screen can show it as already chosen.
                intent.putExtra("SELECTED_OP_TYPE",selectOpType);

                intent.putExtra("type",1005);
                // Request code 1003 is matched in onActivityResult together with result code 1004.
                startActivityForResult(intent,1003);
                break;
            case R.id.ivCertInfo://执业证书扫描件
            case R.id.ivCertPhoto://营业执照扫描件
            case R.id.ivTitlePhoto://环境扫描件
                // The view id is passed on so the picker result is stored in the matching path
                // field and shown in the matching view.
                getUpdatePhoto(v.getId());
                break;
        }
    }
    //选择证件图片
    private void getUpdatePhoto(int id) {
        // Opens a single-select image gallery with a camera button and compression on; cropping is
        // turned off, so the crop settings further down do not shape the result.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isWeChatStyle(false)// 是否开启微信图片选择风格

                .isUseCustomCamera(false)// 是否使用自定义相机
                .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义相册启动退出动画
                .isWithVideoImage(false)// 图片和视频是否可以同选,只在ofAll模式下有效
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向，不设置默认使用系统
                .isOriginalImageControl(false)//开启原图功能
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .previewImage(true)// 是否可预览图片
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .cutOutQuality(100)// 裁剪输出质量 默认100
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 例如 LocalMedia 里面返回三种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                        LocalMedia media = result.get(0);
                        String path;
                        // Path choice: a cropped but uncompressed image uses the crop path, any
                        // compressed image uses the compress path, otherwise the original path;
                        // with the 500 KB minimum set below, a small picture is left uncompressed
                        // and falls through to its original path.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        } else {
                            // 原图
                            path = media.getPath();
                        }
                        // The same id test as in handlerMessage decides the target: anything other
                        // than the two certificate views is the environment image.
                        ImageView iv = null ;
                        if(id==R.id.ivCertInfo){
                            iv = ivCertInfo;
                            certInfoPath = path;
                        }else if (id==R.id.ivCertPhoto){
                            iv = ivCertPhoto;
                            certPhotoPath = path;
                        }else {
                            iv = ivTitlePhoto;
                            titlePhotoPath = path;
                        }
                        // Raw original paths that are content URIs are parsed into a Uri for
                        // Glide; cropped, compressed or plain file paths are loaded as strings.
                        Glide.with(mContext).load(!path.startsWith("content://") || media.isCut() || media.isCompressed() ? path : Uri.parse(path))
                                .apply(new RequestOptions().centerCrop().placeholder(R.color.color_D8D8D8).diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void refreshView(DocAuthRsp data) {
        // A null response leaves the form and the stored data untouched.
        if(data!=null){
            // Kept so checkImgs can fall back to these server image URLs if the user does not pick
            // new images.
            this.data = data;
            etPhone.setText(isEmpty(data.getMobile())?"":data.getMobile());
            Glide.with(mContext).load(data.getPractisingCertificatePhoto()).into(ivCertPhoto);
            Glide.with(mContext).load(data.getPractisingCertificateInfo()).into(ivCertInfo);
            Glide.with(mContext).load(data.getProfessionalTitle()).into(ivTitlePhoto);
            // With no saved projects the label shows the "please check" text, which checkAndSubmit
            // treats as an empty selection.
            tvExpertPro.setText(isEmpty(data.getAdeptProject()) ? mContext.getString(R.string.please_check)
                    : data.getAdeptProject());
            tvIntro.setText(isEmpty(data.getIntroduction()) ? "" : data.getIntroduction());
            tvAddress.setText(isEmpty(data.getAddress()) ? "" : data.getAddress());
        }
    }

    //获取基本信息
    public void getData(){
        // Asynchronous fetch; on success the response is handed to refreshView, and the form stays
        // unchanged on any error.
        RetrofitUtil.getInstance().initRetrofit().getAuthInfo().enqueue(new Callback<BaseRespones<DocAuthRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<DocAuthRsp>> call, Response<BaseRespones<DocAuthRsp>> response) {
                if(response.body()==null){
                    Toast.makeText(mContext,"获取失败，请重试",Toast.LENGTH_SHORT).show();
                    return;
                }
                // "0000" is the success code checked by both requests in this class; any other
                // code shows the server message, or a generic retry text if that is empty.
                if("0000".equals(response.body().getCode())){
                    refreshView(response.body().getData());
                }else {
                    Toast.makeText(mContext,isEmpty(response.body().getMsg())?"获取失败，请重试":response.body().getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<BaseRespones<DocAuthRsp>> call, Throwable t) {
                Toast.makeText(mContext,"请求失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //提交
    public void checkAndSubmit(){
        // Reset so that only the image checks of this submit attempt are counted.
        count=0;
        // The progress indicator is shown before validation, so every early return below must hide
        // it again.
        mActivity.showPrograss();

        docName = etOrgName.getText().toString();
        if(isEmpty(docName.trim())){
            Toast.makeText(mContext, mContext.getString(R.string.doctor_name)+"不能为空", Toast.LENGTH_SHORT).show();
            mActivity.dismissPrograss();
            return;
        }

        docMobile = etPhone.getText().toString();
        if(isEmpty(docMobile.trim())){
            Toast.makeText(mContext,mContext.getString(R.string.contact_phone)+"不能为空",Toast.LENGTH_SHORT).show();
            mActivity.dismissPrograss();
            return;
        }

        if(!RegexUtils.isMobileExact(docMobile.trim())){
            Toast.makeText(mContext,"联系电话格式不符",Toast.LENGTH_SHORT).show();
            mActivity.dismissPrograss();
            return;
        }

        // The type is read back from the label rather than from the picker, so the placeholder
        // text counts as no choice.
        orgType = tvTypePick.getText().toString();
        if(isEmpty(orgType.trim())||mContext.getString(R.string.please_check).equals(orgType)){
            Toast.makeText(mContext, mContext.getString(R.string.org_type)+"不能为空", Toast.LENGTH_SHORT).show();
            mActivity.dismissPrograss();
            return;
        }

        // The empty branch lets validation continue only when a project list exists and is not the
        // placeholder text; every other case shows the toast and stops.
        if (!isEmpty(selectOpType.trim())&&!mContext.getString(R.string.please_check).equals(selectOpType)) {
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.doctor_expert_project)+"不能为空", Toast.LENGTH_SHORT)
                    .show();
            mActivity.dismissPrograss();
            return;
        }


        docIntro = tvIntro.getText().toString();
        if(isEmpty(docIntro.trim())){
            Toast.makeText(mContext, mContext.getString(R.string.org_introducation)+"不能为空", Toast.LENGTH_SHORT).show();
            mActivity.dismissPrograss();
            return;
        }

        address = tvAddress.getText().toString();
        // The address is also rejected when it still equals the "please input" text.
        if(isEmpty(address.trim())||mContext.getString(R.string.please_input).equals(address)){
            Toast.makeText(mContext, mContext.getString(R.string.doctor_address)+"不能为空", Toast.LENGTH_SHORT).show();
            mActivity.dismissPrograss();
            return;
        }

        // The three checks run back to back; each one raises count before it posts its message,
        // and submit runs once the handled messages bring count back down to zero.
        checkImgs(ivCertPhoto);
        checkImgs(ivCertInfo);
        checkImgs(ivTitlePhoto);
    }
    //判断图片是否需要上传
    private void checkImgs(View v){
        //以前上传过的网络地址
        String url = "";
        //本地选择的图片地址
        String path;
        // Each image view is paired with its local path field and with the matching URL from the
        // last server response.
        if (v.getId()==R.id.ivCertPhoto){
            path = certPhotoPath;
            if(data!=null)url = data.getPractisingCertificatePhoto();
        }else if (v.getId()==(R.id.ivCertInfo)){
            path = certInfoPath;
            if(data!=null)url = data.getPractisingCertificateInfo();
        }else {
            path = titlePhotoPath;
            if(data!=null)url = data.getProfessionalTitle();
        }
        //判断本地地址是否为空
        if(isEmpty(path)){//为空
            count++;
            // No new image but an earlier upload exists, so that upload is downloaded and written
            // to a local file, because submit needs a File for every image part.
            if(data!=null&&!isEmpty(url)){//有以前的地址，下载并保存为本地图片
                Glide.with(mContext).load(url).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        //获取到网络加载的图片，转成BItmap
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        //将bitmap保存到本地，并返回地址
                        String s = ImageUtils.saveToPrivate(mContext, bitmap, Bitmap.CompressFormat.JPEG, true);
                        //发送消息
                        Message message = Message.obtain();
                        // The message carries the saved file path and the view id, which
                        // handlerMessage uses to fill the right path field.
                        message.what = 2;
                        message.arg1 = v.getId();
                        message.obj = s;
                        mhandler.sendMessage(message);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed download hides the progress indicator and shows a retry toast,
                        // and no message 2 is sent for this image.
                        mActivity.dismissPrograss();
                        Toast.makeText(mContext,"请求失败，请重试",Toast.LENGTH_SHORT).show();
                    }
                });
            }else {
                // Neither a local image nor an earlier upload exists, so the user is told which
                // image is missing; count is not raised for this image.
                mActivity.dismissPrograss();
                if(v.getId()==R.id.ivCertInfo||v.getId()==R.id.ivCertPhoto){
                    Toast.makeText(mContext, mContext.getString(R.string.doctor_certificate)+"不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, mContext.getString(R.string.doctor_title_cert)+"不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        }else {//不为空，直接加1并发送消息
            count++;
            // The path is already set, so an empty message is enough; handlerMessage only counts
            // it down.
            mhandler.sendEmptyMessage(2);
        }
    }
    //提交
    private void submit() {
        filemap = new HashMap<>();
        // Text fields are sent as UTF-8 plain text parts.
        filemap.put("name", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), docName));
        filemap.put("mobile", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), docMobile));
        filemap.put("firmType", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), orgType));
        filemap.put("adeptProject", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), selectOpType));
        filemap.put("introduction", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), docIntro));
        filemap.put("address", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), address));

        // The filename is packed into the part name, so a Retrofit part map writes it into the
        // Content-Disposition header, for example name="businessLicense"; filename="/path/a.jpg".
        // The license uses certPhotoPath, the practice certificate uses certInfoPath and the
        // environment part uses titlePhotoPath.
        filemap.put("businessLicense\"; filename=\""+certPhotoPath, RequestBody.create(MediaType.parse("image/png"), new File(certPhotoPath)));
        filemap.put("practiceCertificate\"; filename=\""+certInfoPath, RequestBody.create(MediaType.parse("image/png"), new File(certInfoPath)));
        filemap.put("organEnvironment\"; filename=\""+titlePhotoPath, RequestBody.create(MediaType.parse("image/png"), new File(titlePhotoPath)));

        RetrofitUtil.getInstance().initRetrofit().commitOrganAuth(filemap).enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                // The progress indicator is hidden first, whatever the response.
                mActivity.dismissPrograss();
                if(response.body()==null){
                    Toast.makeText(mContext,"请求失败，请重试",Toast.LENGTH_SHORT).show();
                    return;
                }
                if("0000".equals(response.body().getCode())){
                    Toast.makeText(mContext,isEmpty(response.body().getMsg())?"修改成功":response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    // On success the host activity is closed with a true flag.
                    mActivity.close(true);
                }else{
                    Toast.makeText(mContext,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                mActivity.dismissPrograss();
                Toast.makeText(mContext,"请求失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the project screen started in onViewClick are handled; inside this
        // method data is the returned Intent, not the stored server response.
        if(requestCode==1003&&resultCode==1004){
            if (data.hasExtra("SELECTED_OP_TYPE") && data.getSerializableExtra("SELECTED_OP_TYPE") != null) {
                ArrayList<String> tmp = data.getStringArrayListExtra("SELECTED_OP_TYPE");
                StringBuffer stringBuffer = new StringBuffer();
                // Joins the picked project names with "、": for example ["A", "B", "C"] becomes
                // "A、B、C", and an empty list gives an empty string.
                for (int i = 0; i < tmp.size(); i++) {
                    if (i == 0) {
                        stringBuffer.append(tmp.get(i));
                    } else {
                        stringBuffer.append("、" + tmp.get(i));
                    }
                }
                selectOpType = stringBuffer.toString();
                // The label shows the same joined text that submit sends as adeptProject.
                tvExpertPro.setText(selectOpType);
            }
        }

    }
    //初始化白色图片选择框
    private void getWhiteStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字色
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        // 是否开启右下角已完成(0/9)样式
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
        // 相册文件夹列表选中图标样式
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
        // 相册列表底下预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 相册列表底下完成文字色值(完成按钮可点击时的色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 相册列表底下完成文字色值(完成按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 预览界面底下列表背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismiss the picker if it exists so its window does not outlive the fragment, then drop
        // the reference.
        if(dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
