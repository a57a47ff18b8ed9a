/*
 * Collects a company name, a mobile number, a region chosen from a three-level picker, a detailed
 * address and up to nine photos, then uploads them as one multipart request. On start, init() sets
 * up the photo grid. When the intent carries a DATA extra, it prefills the fields and adds that
 * item's picture URLs as network images. Meanwhile a worker thread parses province.json into the
 * picker lists and reports back through handler messages. Publishing validates the fields, puts
 * text and local photos into filemap, and downloads and compresses each network photo, counting
 * the pending ones in netImgCount. post() runs once that count is zero and sends to
 * commitAgentAuth, or to reAuthAgent when DATA was given.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.FullyGridLayoutManager;
import com.drarotix.caseapplication.adapter.photo.GridImageAdapter;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.CaseDetailItem;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.RegexUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.areapicker.GetJsonDataUtil;
import com.drarotix.caseapplication.view.areapicker.JsonBean;
import com.drarotix.caseapplication.view.areapicker.OptionsPickerBuilder;
import com.drarotix.caseapplication.view.areapicker.OptionsPickerView;
import com.drarotix.caseapplication.view.datepicker.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.yalantis.ucrop.util.SdkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
 * mContext and mhandler are not declared here, so they come from BaseActivity. handlerMessage is
 * where messages sent to mhandler are handled.
 */
public class AgentAttestActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;
    @BindView(R.id.ivArea)
    ImageView ivArea;
    @BindView(R.id.llDeadLine)
    LinearLayout llDeadLine;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.ivGrid)
    RecyclerView ivGrid;
    /**
     * Worker that parses the region data. The null check in MSG_LOAD_DATA ensures it is created at
     * most once.
     */
    private Thread thread;
    /**
     * Message codes read by handlerMessage. They must differ from 6, the code used for the image
     * compression results.
     */
    private final static int MSG_LOAD_DATA = 17;
    private final static int MSG_LOAD_SUCCESS = 18;
    private final static int MSG_LOAD_FAILED = 19;
    /**
     * Set only on the handler's thread by MSG_LOAD_SUCCESS. The region click opens the picker only
     * when this is true, so the picker never reads half-built option lists.
     */
    private boolean isLoaded = false;
    /**
     * Set by parseData when the JSON cannot be read; initJsonData then skips the success message,
     * so isLoaded stays false.
     */
    private boolean parseFailed = false;
    /**
     * Picker data, aligned by index: options2Items.get(p) holds the city names of province p, and
     * options3Items.get(p).get(c) holds the area names of city c in that province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Backing list handed to the adapter in init(); prefilled network pictures are appended to it.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Opens the gallery for images only, with up to nine picks to match setSelectMax(9), and
     * passes the current grid data as the existing selection.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(AgentAttestActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 只选图片
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .theme(R.style.picture_white_style).isWeChatStyle(false)// 主题样式设置
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                    .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义相册启动退出动画
                    .isWithVideoImage(false)// 图片和视频是否可以同选
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .maxVideoSelectNum(1) // 视频最大选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 屏幕方向
                    .isOriginalImageControl(false)// 是否展示原图按钮
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isSingleDirectReturn(false)// 单选模式下是否直接返回
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(adapter.getData())// 传入已选图片
                    .cutOutQuality(10)// 裁剪输出质量
                    .compressQuality(40)// 图片压缩后输出质量 0~ 100
                    .minimumCompressSize(50)// 小于50kb的图片不压缩
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // The returned list becomes the adapter's data. Cancelling leaves the
                            // grid as it was.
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
     * Item passed as the DATA extra. It is null for a first submission; when it is not null,
     * post() sends through reAuthAgent instead.
     */
    private CaseDetailItem data;

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        // MSG_LOAD_DATA is sent by init() to start parsing; the success and failure codes are sent
        // from the parse thread.
        switch (msg.what) {
            case MSG_LOAD_DATA:
                if (thread == null) {//如果已创建就不再重新创建子线程了
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 子线程中解析省市区数据
                            initJsonData();
                        }
                    });
                    thread.start();
                }
                break;

            case MSG_LOAD_SUCCESS:
                isLoaded = true;
                break;

            case MSG_LOAD_FAILED:
                // Nothing to do here: isLoaded stays false, so tapping the region shows a toast
                // instead of the picker.
                break;

            // Matches the 0x06 passed to ImageUtils.getLubanFileInOrder. Each message lowers the pending
            // count, and the upload starts only when the count reaches zero, so post() sees every
            // downloaded network image.
            case 6:
                // 网络图片下载压缩完成
                netImgCount--;
                // num is taken from arg1, and post() sorts on it to put the downloaded network
                // images back into order.
                LocalMedia media = new LocalMedia();
                media.setNum(msg.arg1);
                media.setPath(((File) msg.obj).getAbsolutePath());
                downLoadImgList.add(media);
                if (netImgCount == 0) {
                    post();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Styles for the gallery and crop screens, read by onAddPicClickListener when the gallery
     * opens.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Number of network images still waiting for download and compression in the current publish
     * attempt.
     */
    private int netImgCount;
    /**
     * Compressed local copies of network images, added by message 6 and consumed by post().
     */
    private List<LocalMedia> downLoadImgList;
    /**
     * Multipart parts for the current publish attempt. commitAttest rebuilds it, and post() reads
     * it after the asynchronous downloads finish.
     */
    private Map<String, RequestBody> filemap;

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.etArea:
            case R.id.ivArea:
                // Before parsing finishes, or when it failed, the option lists are not ready, so a
                // toast is shown instead.
                if (isLoaded) {
                    if (KeyboardUtils.isSoftInputVisible((Activity) mContext))
                        KeyboardUtils.hideSoftInput((Activity) mContext);
                    showPickerView();
                } else {
                    Toast.makeText(mContext, "\u57ce\u5e02\u83b7\u53d6\u5931\u8d25\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvPublish:
                // Progress is shown and the button disabled to block a second submit while one is
                // running. Each validation failure, a failed image download and each request
                // callback hide the progress and re-enable the button.
                showPrograss();
                tvPublish.setEnabled(false);
                commitAttest();
                break;
        }
    }

    /**
     * Checks the inputs in this order and stops at the first failure: company name, phone
     * (non-blank, then RegexUtils.isMobileExact), region, address detail, at least one photo.
     * Blank checks use trimmed text, but the text parts are sent untrimmed.
     */
    private void commitAttest() {
        String companyName = etCompanyName.getText().toString();
        if(StringUtils.isEmpty(companyName.trim())) {
            dismissPrograss();
            tvPublish.setEnabled(true);
            Toast.makeText(mContext, mContext.getText(R.string.company_all_name) + "\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
            return;
        }
        String phoneNum = etPhone.getText().toString();
        if (StringUtils.isEmpty(phoneNum.trim())) {
            dismissPrograss();
            tvPublish.setEnabled(true);
            Toast.makeText(mContext, mContext.getText(R.string.phonenum_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!RegexUtils.isMobileExact(phoneNum.trim())) {
            dismissPrograss();
            tvPublish.setEnabled(true);
            Toast.makeText(mContext, mContext.getString(R.string.please_input_correct_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        String areaStr = etArea.getText().toString();
        if (StringUtils.isEmpty(areaStr.trim())) {
            dismissPrograss();
            tvPublish.setEnabled(true);
            Toast.makeText(mContext, mContext.getText(R.string.doctor_address) + "\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
            return;
        }
        String addressDetail = etAddressDetail.getText().toString();
        if (StringUtils.isEmpty(addressDetail.trim())) {
            dismissPrograss();
            tvPublish.setEnabled(true);
            Toast.makeText(mContext, mContext.getText(R.string.address_detail) + "\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
            return;
        }

        // This local list shadows the data field; post() still reads the field to choose the
        // endpoint.
        List<LocalMedia> data = adapter.getData();
        if (null == data || data.size() == 0) {
            dismissPrograss();
            tvPublish.setEnabled(true);
            Toast.makeText(mContext, "\u8bf7\u81f3\u5c11\u4e0a\u4f20\u4e00\u5f20\u8d44\u8d28\u7167\u7247", Toast.LENGTH_SHORT).show();
            return;
        }
        // LinkedHashMap keeps insertion order, so the text parts come first and the photos follow
        // in the order they are added.
        filemap = new LinkedHashMap<>();
        filemap.put("name", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), companyName));
        filemap.put("mobile", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), phoneNum));
        filemap.put("address", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), areaStr));
        filemap.put("detailedAddress", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), addressDetail));
        netImgCount = 0;//统计网络图片数量
        // Cleared on each publish so files downloaded in an earlier attempt are not sent again.
        if (null == downLoadImgList)
            downLoadImgList = new ArrayList<>();
        else
            downLoadImgList.clear();

        for (int i = 0; i < data.size(); i++) {
            LocalMedia media = data.get(i);
            // Network images are loaded with Glide, saved as JPEG to private storage, compressed,
            // and reported back as message 6. Local images go into filemap straight away.
            if (media.isNet() == 1) {//网络链接转化成Bitmap当网络图片
                netImgCount++;
                // Copy of the running count taken at this point, so the first network image gets
                // 1, the second 2, and so on. It travels with handler code 6 into the compression
                // step.
                int index = netImgCount;
                Glide.with(mContext).load(media.getPath()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The bitmap is written out as a file because the upload needs a File, not
                        // a Drawable.
                        Bitmap bm = ((BitmapDrawable) resource).getBitmap();
                        String imgPath = ImageUtils.saveToPrivate(mContext, bm, Bitmap.CompressFormat.JPEG, false);
                        File tempImg = new File(imgPath);
                        ImageUtils.getLubanFileInOrder(mContext, tempImg, index, mhandler, 0x06);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        dismissPrograss();
                        tvPublish.setEnabled(true);
                        Toast.makeText(mContext.getApplicationContext(), "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Chooses the file to upload: the crop output when the image was cropped but not
                // compressed, the original when it was neither, and otherwise the compressed file.
                // An item marked locally changed always uses getPath().
                String path;
                if (media.isCut() && !media.isCompressed()) {//裁剪过,未压缩
                    path = media.getCutPath();
                } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {//原图
                    path = media.getPath();
                } else {//压缩过的
                    path = media.getCompressPath();
                }
                if (media.isLocalChange())
                    path = media.getPath();
                if ((StringUtils.isEmpty(path) || path.startsWith("content://")) && SdkUtils.isQ()) {
                    path = media.getAndroidQToPath();
                }
                if (!StringUtils.isEmpty(path) && !path.startsWith("content://")) {
                    File file = new File(path);
                    String fileName = file.getName();
                    // Each key puts the file name after a closing quote, so one key carries both
                    // the part name licenses and a filename. Two photos with the same name would
                    // share a key, so the loop index is inserted into the later one. For example,
                    // i = 2 with photo.jpg: indexOf(".") is 5, the insert at 4 gives phot2o.jpg,
                    // and a name without a dot, abc, becomes a2bc.
                    if (filemap.containsKey("licenses\"; filename=\"" + fileName)) {
                        StringBuffer stringBuffer = new StringBuffer(fileName);
                        if (fileName.contains("."))
                            stringBuffer.insert(stringBuffer.indexOf(".") - 1, i);
                        else
                            stringBuffer.insert(1, i);
                        filemap.put("licenses\"; filename=\"" + stringBuffer.toString(), RequestBody.create(MediaType.parse("image/png"), file));
                    } else
                        filemap.put("licenses\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                }
            }
        }
        // With no network images nothing is pending, so the request goes out at once. Otherwise
        // the message 6 that brings the count to zero sends it.
        if (netImgCount == 0) {
            post();
        }
    }

    /**
     * Sorts the downloaded network images by num so they join filemap in grid order. Each one
     * whose file exists is added under the same duplicate-name rule as local photos, and then the
     * request is enqueued.
     */
    private void post() {
        if (downLoadImgList != null && downLoadImgList.size() != 0) {
            Collections.sort(downLoadImgList, new Comparator<LocalMedia>() {
                @Override
                public int compare(LocalMedia o1, LocalMedia o2) {
                    // Ascending by num: for example, nums 3, 1, 2 come out as 1, 2, 3.
                    if (o1.getNum() > o2.getNum()) {
                        return 1;
                    }
                    if (o1.getNum() == o2.getNum()) {
                        return 0;
                    }
                    return -1;
                }
            });
            for (int i = 0; i < downLoadImgList.size(); i++) {
                LocalMedia img = downLoadImgList.get(i);
                String path = img.getPath();
                if (!StringUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        String fileName = file.getName();
                        if (filemap.containsKey("licenses\"; filename=\"" + fileName)) {
                            StringBuffer stringBuffer = new StringBuffer(fileName);
                            if (fileName.contains("."))
                                stringBuffer.insert(stringBuffer.indexOf(".") - 1, img.getNum());
                            else
                                stringBuffer.insert(1, img.getNum());
                            filemap.put("licenses\"; filename=\"" + stringBuffer.toString(), RequestBody.create(MediaType.parse("image/png"), file));
                        } else
                            filemap.put("licenses\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("image/png"), file));
                    }
                }
            }
        }
        Call<BaseRespones> call;
        // This is the field, not commitAttest's local list: null means there was no DATA extra, so
        // this is a first submission.
        if (data == null) {
            call = RetrofitUtil.getInstance().initRetrofit().commitAgentAuth(
                    filemap);
        } else
            call = RetrofitUtil.getInstance().initRetrofit().reAuthAgent(
                    filemap);
        call.enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                // Retrofit on Android delivers callbacks on the main thread, so the views can be
                // updated directly.
                dismissPrograss();
                tvPublish.setEnabled(true);
                // Only a body with code 0000 counts as success. The server message is shown when
                // present, otherwise a default text.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ? "\u63d0\u4ea4\u6210\u529f" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // Result code 10017 lets the caller see that the submission succeeded before
                    // this screen closes.
                    setResult(10017);
                    finish();
                } else {
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "\u63d0\u4ea4\u5931\u8d25" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                dismissPrograss();
                tvPublish.setEnabled(true);
                Toast.makeText(mContext.getApplicationContext(), "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on the worker thread and fills the lists the picker reads. MSG_LOAD_SUCCESS is sent
     * only after all three lists are built.
     */
    private void initJsonData() {//解析数据

        GetJsonDataUtil jsonDataUtil = new GetJsonDataUtil();
        String JsonData = jsonDataUtil.getJson(this, "province.json");//获取assets目录下的json文件数据

        // On a parse error this holds whatever entries were read before the error, and is empty
        // when the text is not a JSON array.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // For example, a province with two cities adds one entry of two names to options2Items
            // and one entry of two area lists to options3Items, keeping the three lists aligned.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        if (!parseFailed) mhandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is turned back into a string and mapped onto JsonBean by Gson.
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
            // Set before MSG_LOAD_FAILED is sent, so initJsonData then skips the success message.
            parseFailed = true;
            mhandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void init() {
        // Must run before the gallery can open, since the gallery builder reads the styles it
        // creates.
        getWhiteStyle(); // 设置白色主题
        // 选择图片 预览
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        ivGrid.setLayoutManager(manager);
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setShowEdit(false);
        adapter.setList(list);
        // Matches maxSelectNum(9) in the gallery call.
        adapter.setSelectMax(9);
        ivGrid.setAdapter(adapter);

        //注册广播
        BroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, action_delete_preview_position);

        // Starts region parsing through the handler. The listeners set below can be registered
        // right away, because the region click checks isLoaded itself.
        mhandler.sendEmptyMessage(MSG_LOAD_DATA);
        etArea.setOnClickListener(this);
        ivArea.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        Intent intent = getIntent();
        if (null != intent) {
            // Prefill mapping: label goes to company name, publishContent to phone, publishTime to
            // region, and front to address detail. A field is left untouched when its value is
            // empty.
            data = (CaseDetailItem) intent.getSerializableExtra("DATA");
            if (null != data) {
                if (!StringUtils.isEmpty(data.getLabel()))
                    etCompanyName.setText(data.getLabel());
                if (!StringUtils.isEmpty(data.getPublishContent()))
                    etPhone.setText(data.getPublishContent());
                if (!StringUtils.isEmpty(data.getPublishTime()))
                    etArea.setText(data.getPublishTime());
                if (!StringUtils.isEmpty(data.getFront()))
                    etAddressDetail.setText(data.getFront());

                // Each URL is marked as a network image, so publishing downloads it again instead
                // of reading a local file.
                List<String> postCasePictures = data.getPostCasePictures();
                for (String pic : postCasePictures) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setNet(1);
                    localMedia.setPath(pic);
                    list.add(localMedia);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showPickerView() {// 弹出选择器

        // Joins the three chosen texts with no separator. The size checks give an empty string for
        // a level that has no data.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";

                String tx = opt1tx + opt2tx + opt3tx;
                etArea.setText(tx);
            }
        })

                .setTitleText("\u57ce\u5e02\u9009\u62e9")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Cascading lists: the second column shows the chosen province's cities, and the third
        // shows the chosen city's areas.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_attest;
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
     * Same action string as the case in broadcastReceiver; it is used both to register and to
     * unregister.
     */
    private String action_delete_preview_position = "com.luck.picture.lib.action.delete_preview_position";

    //创建广播
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                //预览页删除图片后同步移除列表中的图片
                case "com.luck.picture.lib.action.delete_preview_position":
                    Bundle bundle = intent.getExtras();
                    // A missing position extra defaults to 0.
                    int position = bundle.getInt("position", 0);
                    // The position comes from the preview screen and is checked against the
                    // current list size before removal.
                    if (position < adapter.getData().size()) {
                        adapter.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                    break;
            }
        }
    };

    //设置主题样式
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
        //相册标题箭头
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        // Arrow icons for the album title in its two states, plus the dot that marks the checked
        // folder.
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_btn_arrow_left;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        // 选择框勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);
        // 选择框选中数字背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表预览按钮字体颜色
        mPictureParameterStyle.picturePreviewTextColor =
                ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 相册列表不可预览时按钮字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor =
                ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 相册列表已完成按钮字体颜色
        mPictureParameterStyle.pictureCompleteTextColor =
                ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        // 相册列表未完成按钮字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor =
                ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor =
                ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色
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

    /**
     * Unregisters from the same manager with the same action used in init().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver, action_delete_preview_position);
        }
    }
}
