/*
 * Shows a doctor's own profile page: a header with avatar, name, organisation, title and a
 * scrollable list of academic positions, above a ViewPager of three child pages for micro records,
 * honour wall pictures and a timeline. Each resume calls getData, which stores the reply code in
 * alertCode; that code then decides how refreshView fills the header, whether the micro-record
 * page gets data, and whether the ivGuide alert is shown. showPosition is kept in step by tab
 * clicks and page swipes, and it picks what the add button does and which page is refreshed when
 * WriteActivity returns. Picture uploads go through PictureSelector and a multipart call. The
 * share dialog calls back into callBack to share or copy the link that getData fetched.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.CaseFragmentAdapter;
import com.drarotix.caseapplication.adapter.doctor.OnlyTextAdapter;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.DocIpRsp;
import com.drarotix.caseapplication.entity.response.IpDoctorInfo;
import com.drarotix.caseapplication.entity.response.IpMicroRecordList;
import com.drarotix.caseapplication.entity.response.WxShareLink;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.dcotor.AttestsStateActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.ChangeAttestsActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocInfoEditActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocIpActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.WriteActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.GlideEngine;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBackWithId;
import com.drarotix.caseapplication.view.CircleImageView;
import com.drarotix.caseapplication.view.DemoUtils;
import com.drarotix.caseapplication.view.dialog.BottomShareDialog;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 *    说明:医生个人IP页，包含加载出列表；
 */
public class DocIPFragment extends BaseFragment implements CallBackWithId, PlatformActionListener {
    @BindView(R.id.coor)
    CoordinatorLayout coor;
    /**
     * Tapping it opens DocInfoEditActivity with request 10016; a 10017 result reloads the header
     * only.
     */
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    /**
     * getData makes this visible when the micro-record list is empty and page 0 is current; this
     * class never hides it again.
     */
    @BindView(R.id.ivEmptyTips)
    public ImageView ivEmptyTips;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivAttest)
    ImageView ivAttest;
    @BindView(R.id.tvOrg)
    TextView tvOrg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Holds the academic positions, one per row. init gives it its own touch handling so it can
     * scroll inside the outer scrolling layouts.
     */
    @BindView(R.id.rvTitle)
    RecyclerView rvTitle;
    @BindView(R.id.ivHonourWall)
    ImageView ivHonourWall;
    @BindView(R.id.ivMicrorecording)
    ImageView ivMicrorecording;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivTimeLine)
    ImageView ivTimeLine;
    @BindView(R.id.ivDocIPAdd)
    ImageView ivDocIPAdd;
    @BindView(R.id.llHonourWall)
    LinearLayout llHonourWall;
    @BindView(R.id.llMicrorecording)
    LinearLayout llMicrorecording;
    @BindView(R.id.llTimeLine)
    LinearLayout llTimeLine;
    @BindView(R.id.vpForScroll)
    ViewPager vpForScroll;
    @BindView(R.id.rlHideBtn)
    RelativeLayout rlHideBtn;
    @BindView(R.id.rlAvatar)
    RelativeLayout rlAvatar;
    /**
     * Alert banner. showPopWindow shows it while an alert code is held, the guide rule hides it
     * for any other accepted code, and tapping it opens a verification screen.
     */
    @BindView(R.id.ivGuide)
    ImageView ivGuide;
    /**
     * 当前位置
     */
    private int showPosition;
    /**
     * The order here fixes the ViewPager indices: 0 is micro records, 1 is the honour wall and 2
     * is the timeline. showPosition, onViewClick and onActivityResult all rely on these numbers.
     */
    private List<Fragment> list;
    private MicrorecordingFragment microrecordFragment;
    private HonorWallFragment honorWallFragment;
    private TimeLineFragment timeLineFragment;

    /**
     * getWhiteStyle builds this from init, and getImgAndUpdate hands it to the picker, so init
     * must run before the add button is used on page 1.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * 选中的图片集合
     */
    private List<LocalMedia> selectdImg = new ArrayList<>();
    /**
     * 需要上传的图片
     */
    private Map<String, RequestBody> filemap;

    /**
     * True only while onHiddenChanged reports the fragment as visible. init sets it to false, so
     * getData alone does not change the guide until the first onHiddenChanged(false).
     */
    private boolean isShowing;

    private BottomShareDialog shareDialog;

    /**
     * Share target from the last getData reply that carried data. Until then it is null, and both
     * share and copy in callBack return without doing anything.
     */
    private WxShareLink shareLink;

    /**
     * Server message kept whenever a reply carries one of the alert codes.
     */
    private String alertMessage;

    /**
     * Set as soon as any response body arrives; together with isShowing it gates the guide checks.
     */
    private boolean netResult;

    /**
     * Code of the latest getDoctorIpInfo reply. Codes 0027, 0028, 0029 and 0030 count as alert
     * codes: they show the guide and block the add button. 0028 and 0029 also choose the type
     * passed to AttestsStateActivity.
     */
    private String alertCode;

    /**
     * onActivityResult sets this after a profile change, so the next reply with data refreshes
     * only the header and leaves the micro-record list as it is. getData clears it on that path.
     */
    private boolean isOnlyRefreshTop;

    /**
     * Server profile that refreshView reads when the code is 0000.
     */
    private IpDoctorInfo doctorInfo;

    /**
     * title数据
     */
    private OnlyTextAdapter textAdapter;

    public DocIPFragment() {
        //Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doc_ip;
    }

    /**
     * Sets up the click listeners, the title list and the three child pages, then builds the
     * picker styles. It also resets the flags that getData and onHiddenChanged read.
     */
    @Override
    protected void init() {
        isShowing =false;
        netResult = false;
        isOnlyRefreshTop = false;
        rlHideBtn.setOnClickListener(this);
        rvTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The guard stops a repeat call of init from stacking a second decoration. Each row gets a
        // 3dp top gap, converted to pixels for the current screen.
        if(rvTitle.getItemDecorationCount() == 0) {
            rvTitle.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = ScreenUtils.dip2px(DocIPFragment.this.mContext, 3.0f);
                }
            });
        }
        textAdapter = new OnlyTextAdapter(R.layout.item_only_text, new ArrayList<>());
        rvTitle.setAdapter(textAdapter);
        // Nested scrolling is off, so the list moves only through the scrollBy calls in the touch
        // listener below.
        rvTitle.setNestedScrollingEnabled(false);
        DownY = 0;
        isRecycleScroll = false;
        rvTitle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        //通知ViewPager和界面父布局不要拦截触摸事件
                        rvTitle.requestDisallowInterceptTouchEvent(true);
                        // The request goes up three ancestor levels, which assumes the list sits
                        // at least that deep in the layout.
                        rvTitle.getParent().requestDisallowInterceptTouchEvent(true);
                        rvTitle.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        rvTitle.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);

                        DownY = event.getY();

                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        // DownY moves by the distance scrolled after each move, so each move scrolls
                        // by the distance since the last event. For example, a finger 30px above the
                        // last point gives moveY = -30 and scrollBy(0, 30).
                        float  moveY = event.getY()-DownY;
                        rvTitle.scrollBy(0,(int) -moveY);
                        DownY += (int) moveY;
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        // Lifting the finger hands interception back to the same four views, so
                        // the page can swipe again.
                        rvTitle.requestDisallowInterceptTouchEvent(false);
                        rvTitle.getParent().requestDisallowInterceptTouchEvent(false);
                        rvTitle.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        rvTitle.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);

                    }
                    break;
                    default:
                        break;
                }

                // Returning true for every event bypasses the RecyclerView's own scroll and fling
                // handling, so all motion comes from scrollBy.
                return true;
            }

        });
        // The three tab rows share onViewClick and map to pages 0, 1 and 2.
        llMicrorecording.setOnClickListener(this);
        llHonourWall.setOnClickListener(this);
        llTimeLine.setOnClickListener(this);
        //初始化fragment
        list = new ArrayList<>();
        microrecordFragment = new MicrorecordingFragment();
        honorWallFragment = new HonorWallFragment();
        timeLineFragment = new TimeLineFragment();
        list.add(microrecordFragment);
        list.add(honorWallFragment);
        list.add(timeLineFragment);
        // Using the child fragment manager ties the pages' lifetime to this fragment.
        CaseFragmentAdapter caseIpAdapter = new CaseFragmentAdapter(getChildFragmentManager(), list);
        vpForScroll.setAdapter(caseIpAdapter);
        // With only three pages this keeps every page alive, so setData and refresh calls reach
        // pages that are not on screen.
        vpForScroll.setOffscreenPageLimit(3);
        vpForScroll.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps showPosition in step with swipes as well as with the tab clicks in
                // onViewClick.
                showPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置监听
        ivDocIPAdd.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivGuide.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        // Builds the picker styles now, so they exist before the add button can open the picker.
        getWhiteStyle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the edit, write, verification and
        // picker screens. onActivityResult may start a further load of its own.
        getData();
    }

    /**
     * Last finger Y seen by the title list's touch listener, updated after each scroll step.
     */
    private float DownY;
    private int scollNow;
    private boolean isRecycleScroll;

    /**
     * Fetches the profile, micro records and share link in one call, then routes them: the header
     * to refreshView, the list to microrecordFragment.setData and the alert to showPopWindow. Only
     * codes 0000 and 0027 to 0030 are acted on; any other code only updates alertCode and
     * netResult, and a failed call only shows a toast.
     */
    private void getData() {
        RetrofitUtil.getInstance().initRetrofit().getDoctorIpInfo().enqueue(new Callback<BaseRespones<DocIpRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<DocIpRsp>> call, Response<BaseRespones<DocIpRsp>> response) {
                if (response != null && response.body() != null) {
                    // This is set on any response with a body before the code is checked, so later
                    // visibility checks treat even a rejected reply as loaded.
                    netResult = true;
                    alertCode = response.body().getCode();
                    if ("0000".equals(response.body().getCode()) || "0027".equals(response.body().getCode())
                            || "0028".equals(response.body().getCode()) || "0029".equals(response.body().getCode())
                            || "0030".equals(response.body().getCode())) {
                        DocIpRsp data = response.body().getData();
                        // Any missing level counts as empty, so a reply with no micro-record
                        // object and one with zero records both show the empty picture, but only
                        // while page 0 is current.
                        if (data == null || data.getMicroRecord() == null || data.getMicroRecord().getRecords() == null || data.getMicroRecord().getRecords().size() == 0) {
                            if (vpForScroll.getCurrentItem() == 0) {
                                ivEmptyTips.setVisibility(View.VISIBLE);
                                ivEmptyTips.setImageResource(R.mipmap.icon_ip_empty_tips_one);
                            }
                        }
                        if (data != null) {
                            doctorInfo = data.getDoctorInfo();
                            IpMicroRecordList microRecord = data.getMicroRecord();
                            shareLink = data.getWxShareLink();
                            // The header is filled before the early return below, so a header-only
                            // refresh still updates it.
                            refreshView(alertCode);

                            // After a profile edit only the header is wanted. Clearing the flag
                            // here lets the next load feed the list again.
                            if (isOnlyRefreshTop) {
                                isOnlyRefreshTop = false;
                                return;
                            }
                            if (microrecordFragment != null) {
                                microrecordFragment.setData(microRecord);
                            }
                        } else {
                            // Without data, only alert codes redraw the header, from UserInfo,
                            // because refreshView takes its else branch for them. A 0000 reply
                            // with no data changes nothing here.
                            if ("0027".equals(alertCode) || "0030".equals(alertCode) || "0029".equals(alertCode) || "0028".equals(alertCode)) {
                                refreshView(alertCode);
                            }
                        }
                        if ("0027".equals(alertCode) || "0030".equals(alertCode) || "0029".equals(alertCode) || "0028".equals(alertCode)){
                            alertMessage =response.body().getMsg();
                        }
                        // Same guide rule as in onHiddenChanged: alert codes show the guide and
                        // any other accepted code hides it. While the fragment is hidden nothing
                        // changes, and the rule is applied again on the next
                        // onHiddenChanged(false).
                        if (isShowing && netResult) {
                            if ("0027".equals(alertCode) || "0030".equals(alertCode) || "0029".equals(alertCode) || "0028".equals(alertCode)) {
                                showPopWindow();
                            } else {
                                if (ivGuide != null) {
                                    ivGuide.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<DocIpRsp>> call, Throwable t) {
                // A failed request leaves alertCode, netResult and the header as they were.
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Picks the header source from the code. 0000 uses the server doctorInfo; any other value uses
     * the cached UserInfo singleton and hides the attest badge. On the 0000 path it expects
     * doctorInfo to be set.
     */
    private void refreshView(String alertCode) {
        if ("0000".equals(alertCode)) {
            Glide.with(mContext).load(doctorInfo.getHeadPortrait())
                    .apply(new RequestOptions().centerCrop()).into(ivAvatar);
            ivAttest.setVisibility("0000".equals(alertCode) ? View.VISIBLE : View.GONE);
            tvName.setText(doctorInfo.getName());
            tvOrg.setText(doctorInfo.getOrganizationName());
            tvTitle.setText(doctorInfo.getProfessionalTitle());
            // Each line of the academic positions becomes one row, so a value with one line break
            // gives two rows.
            List<String> titleList = Arrays.asList(doctorInfo.getAcademicPosition().split("\\n"));
            textAdapter.setNewData(titleList);
        } else {
            // This branch adds circleCrop and leaves the title list alone, so rows from an earlier
            // 0000 load stay on screen.
            Glide.with(mContext).load(UserInfo.getInstance().getHeadPortrait())
                    .apply(new RequestOptions().centerCrop().circleCrop()).into(ivAvatar);
            ivAttest.setVisibility(View.GONE);
            tvName.setText(UserInfo.getInstance().getDoctorName());
            tvOrg.setText(UserInfo.getInstance().getOrganizationName());
            tvTitle.setText(UserInfo.getInstance().getProfessionalName());
        }
    }

    @Override
    protected void onViewClick(View v) {
        // The tab cases call setCurrentItem only when the page is not already current.
        switch (v.getId()) {
            case R.id.llMicrorecording:
                if (showPosition != 0) {
                    showPosition = 0;
                    vpForScroll.setCurrentItem(showPosition);
                }
                break;
            case R.id.llHonourWall:
                if (showPosition != 1) {
                    showPosition = 1;
                    vpForScroll.setCurrentItem(1);
                }
                break;
            case R.id.llTimeLine:
                if (showPosition != 2) {
                    showPosition = 2;
                    vpForScroll.setCurrentItem(2);
                }
                break;
            case R.id.ivDocIPAdd:
                // While an alert code is held, the add button only reveals the guide and opens
                // nothing.
                if ("0027".equals(alertCode) || "0030".equals(alertCode) || "0029".equals(alertCode) || "0028".equals(alertCode)) {
                    showPopWindow();
                    return;
                }
                // Page 1 uploads pictures straight away. Pages 0 and 2 open WriteActivity with the
                // page index as type; for example the timeline passes type 2, and its 10020 result
                // comes back to onActivityResult to refresh that page.
                if (showPosition == 1) {
                    getImgAndUpdate();
                } else {
                    Intent addIntent = new Intent(mContext, WriteActivity.class);
                    addIntent.putExtra("type", showPosition);
                    startActivityForResult(addIntent, 10019);
                }
                break;
            case R.id.ivGuide://点击alert
                Intent alertIntent = new Intent();
                // 0029 and 0028 open AttestsStateActivity with type 3 and type 2. Any other code,
                // including no code yet, opens ChangeAttestsActivity. Request 10016 is shared with
                // the avatar, so either screen can return 10017.
                if ("0029".equals(alertCode)) {
                    alertIntent.setClass(mContext, AttestsStateActivity.class);
                    alertIntent.putExtra("type", 3);
                } else if ("0028".equals(alertCode)) {
                    alertIntent.setClass(mContext, AttestsStateActivity.class);
                    alertIntent.putExtra("type", 2);
                } else {
                    alertIntent.setClass(mContext, ChangeAttestsActivity.class);
                }
                startActivityForResult(alertIntent, 10016);
                break;
            case R.id.ivAvatar:
                Intent intent = new Intent(mContext, DocInfoEditActivity.class);
                startActivityForResult(intent, 10016);
                break;
            case R.id.ivShare:
                // The dialog is created once and reused. The chosen item comes back through
                // callBack(int), which shares or copies the link; it makes no picture.
                if (shareDialog == null) {
                    shareDialog = new BottomShareDialog(mContext);
                    shareDialog.setCallBackWithId(this);
                }
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                    // The copy-link item is turned on and the magazine item turned off each time
                    // the dialog opens.
                    shareDialog.enableCopyLink(true);
                    shareDialog.enableMakeMagzine(false);
                }
                break;
        }
    }

    /**
     * 荣誉墙获取图片并上传
     */
    private void getImgAndUpdate() {
        // Casts the host, so this requires the fragment to sit in DocIpActivity. The progress it
        // shows is dismissed on upload success, upload failure or cancel.
        DocIpActivity docIpActivity = (DocIpActivity) getActivity();
        docIpActivity.showPrograss();
        // Picks 1 to 9 images, with the camera allowed, a fixed 41:58 crop frame and compression,
        // using the styles built by getWhiteStyle.
        PictureSelector.create(docIpActivity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine()).theme(R.style.picture_white_style).isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())
                .isWithVideoImage(false)
                .maxSelectNum(9)
                .minSelectNum(1)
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
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .withAspectRatio(41, 58)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .cutOutQuality(100)
                .minimumCompressSize(500)//小于500kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> images) {
                        // Replaces the earlier selection and starts a fresh map, so each upload
                        // sends only this pick.
                        selectdImg = images;
                        filemap = new HashMap<>();
                        //获取需要上传的图片到filemap中
                        for (int i = 0; i < selectdImg.size(); i++) {
                            LocalMedia localMedia = selectdImg.get(i);
                            String imgUrl;
                            // Path choice: a cropped but uncompressed image sends the crop, any
                            // other uncompressed image sends the original path, and any compressed
                            // image sends the compressed file.
                            if (localMedia.isCut() && !localMedia.isCompressed()) {
                                imgUrl = localMedia.getCutPath();
                            } else if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
                                imgUrl = localMedia.getPath();
                            } else {
                                imgUrl = localMedia.getCompressPath();
                            }
                            if (!StringUtils.isEmpty(imgUrl)) {
                                File file = new File(imgUrl);
                                String fileName = file.getName();
                                // Map keys must be unique. A repeated file name gets the loop
                                // index inserted one character before its first dot, so img.png at
                                // index 2 becomes im2g.png; a name with no dot gets the index
                                // after its first character.
                                if (filemap.containsKey("pictures\"; filename=\"" + fileName)) {
                                    StringBuffer stringBuffer = new StringBuffer(fileName);
                                    if (fileName.contains(".")) {
                                        stringBuffer.insert(stringBuffer.indexOf(".") - 1, i);
                                    } else {
                                        stringBuffer.insert(1, i);
                                    }
                                    // Every part is labelled image/png whatever the file's real
                                    // format.
                                    filemap.put("pictures\"; filename=\"" + stringBuffer.toString(), RequestBody.create(MediaType.parse("image/png"), file));
                                } else {
                                    filemap.put("pictures\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("image/png"), file));
                                }
                            }

                        }
                        //上传
                        RetrofitUtil.getInstance().initRetrofit().addPicture(filemap).enqueue(new Callback<BaseRespones>() {
                            @Override
                            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                                docIpActivity.dismissPrograss();
                                // Only 0000 counts as success and reloads the honour wall.
                                // Otherwise the toast shows the server message, or a default text
                                // when that message is missing.
                                if (response.body() != null && "0000".equals(response.body().getCode())) {
                                    Toast.makeText(mContext.getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
                                    if (honorWallFragment != null) {
                                        honorWallFragment.refresh();
                                    }
                                } else {
                                    Toast.makeText(mContext.getApplicationContext(), response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "发布失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseRespones> call, Throwable t) {
                                docIpActivity.dismissPrograss();
                                Toast.makeText(mContext.getApplicationContext(), "发布失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        docIpActivity.dismissPrograss();
                    }
                });
    }

    /**
     * 显示弹窗
     */
    private void showPopWindow() {
        // Changes visibility only when the guide is gone, so repeated calls do nothing; it never
        // hides the guide.
        if(ivGuide != null && ivGuide.getVisibility() == View.GONE) {
            ivGuide.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 获取白色样式选择器
     */
    private void getWhiteStyle() {
        // Fills the picker's white theme: white status and title bars, the arrow, dot and checkbox
        // resources named here, black title and cancel text, and separate colours for enabled and
        // disabled preview and complete text.
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        //图片列表 标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.icon_btn_arrow_left;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.color_000000);
        //相册右侧title  修改
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.color_000000);


        //已选择选中点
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
        // The crop screen reuses the status-bar font setting, so both picker screens match.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_FFFFFF),
                ContextCompat.getColor(mContext, R.color.color_000000),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10016 && resultCode == 10017) {
            UserInfo.getInstance().setNeedChange("yes");
            isOnlyRefreshTop = true;
            getData();
        }

        if (requestCode == 10019 && resultCode == 10020) {
            if (showPosition == 0 && microrecordFragment != null) {
                microrecordFragment.refresh();
            } else if (showPosition == 2 && timeLineFragment != null) {
                timeLineFragment.refresh();
            }
        }
    }

    @Override
    public void callBack(int whichBtn) {
        if (whichBtn == R.id.llShareFriend || whichBtn == R.id.llShareCircle) {
            //分享
            if (!DemoUtils.isValidClient("com.tencent.mm")) {
                Toast.makeText(mContext, "请安装微信，再进行分享", Toast.LENGTH_SHORT).show();
                return;
            }
            Platform platform;
            if (whichBtn == R.id.llShareCircle) {
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
            } else {
                platform = ShareSDK.getPlatform(Wechat.NAME);
            }
            Platform.ShareParams shareParams = new Platform.ShareParams();
            // Before the first load with data, shareLink is null and the tap is dropped without a
            // message.
            if (shareLink == null) {
                return;
            }
            shareParams.setTitle(StringUtils.isEmpty(shareLink.getTest()) ? "图文分享" : shareLink.getTest());
            shareParams.setText("叮~您收到一份好医生档案，快打开看看吧");
            //分享图片
            Bitmap bitmap = ((BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();

            shareParams.setImageData(bitmap);
            shareParams.setUrl(shareLink.getUrl());
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            // Results come back to onComplete, onError and onCancel below; only onComplete shows a
            // toast.
            platform.setPlatformActionListener(this);
            platform.share(shareParams);
        } else if (whichBtn == R.id.llCopyLink) {
            //复制链接
            if (shareLink == null) {
                return;
            }
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", shareLink.getUrl());
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {

        return false;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            isShowing = true;
            if (UserInfo.getInstance().getNeedChangeAuth() == 1) {
                getData();
                // The flag is reset to 0 right after the request starts, not when it returns, so a
                // failed load is not repeated on the next show.
                UserInfo.getInstance().setNeedChangeAuth(0);
            } else {
                if (isShowing && netResult) {
                if ("0027".equals(alertCode) || "0030".equals(alertCode) || "0029".equals(alertCode) || "0028".equals(alertCode)) {
                    showPopWindow();
                } else {
                    if (ivGuide != null) {
                        ivGuide.setVisibility(View.GONE);
                    }
                }
            }
            }
        } else {
            isShowing = false;
        }

    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
    }

    /**
     * Reports the ViewPager's own current page, 0 to 2, rather than showPosition.
     */
    public int getCurrentPage() {
        return vpForScroll.getCurrentItem();
    }
}
