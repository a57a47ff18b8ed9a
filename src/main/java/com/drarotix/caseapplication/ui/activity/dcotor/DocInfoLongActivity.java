/*
 * Shows a doctor's shareable profile as one long scrolling page. The data comes from a single
 * server call and is rendered into fixed sections, and each section hides itself when its data is
 * empty. init wires up the lists, pull-to-refresh and touch handling, then getDate fetches the
 * profile. A matching response is kept in data, and refreshView fills every section and starts a
 * handler-driven auto-scroll of the timeline. The bottom card offers WeChat sharing, link copying
 * and saving a picture of the page; saving passes a storage-permission check and a capture on a
 * background thread, and ends in handlerMessage. The handler has two jobs: a message with what 1
 * drives the timeline ticks, and any other message carries a captured bitmap.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.ip.IpShareHonorAdapter;
import com.drarotix.caseapplication.adapter.ip.IpShareRecordAdapter;
import com.drarotix.caseapplication.adapter.ip.IpShareTimeLineAdapter;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.DocIpShareLongImgRsp;
import com.drarotix.caseapplication.entity.response.DocIpShareProjectEntity;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.ImageUtils;
import com.drarotix.caseapplication.utils.LogUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBackWithId;
import com.drarotix.caseapplication.view.DemoUtils;
import com.drarotix.caseapplication.view.RoundImageView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocInfoLongActivity extends BaseActivity implements CallBackWithId, OnLoadMoreListener, OnRefreshListener, PlatformActionListener {
    @BindView(R.id.constrainRoot)
    ConstraintLayout constrainRoot;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivAvatar2)
    ImageView ivAvatar2;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitles)
    TextView tvTitles;
    @BindView(R.id.tvDocIntroTitle)
    TextView tvDocIntroTitle;
    @BindView(R.id.tvDocIntro)
    TextView tvDocIntro;
    @BindView(R.id.ivCompareLeft)
    RoundImageView ivCompareLeft;
    @BindView(R.id.ivCompareRight)
    RoundImageView ivCompareRight;
    @BindView(R.id.tvRecordTitle)
    TextView tvRecordTitle;
    @BindView(R.id.tvHonorTitle)
    TextView tvHonorTitle;
    @BindView(R.id.ivShareComapreRight)
    ImageView ivShareComapreRight;
    @BindView(R.id.ivShareComapreLeft)
    ImageView ivShareComapreLeft;
    @BindView(R.id.nestRoot)
    NestedScrollView nestRoot;
    @BindView(R.id.llShareCircle)
    LinearLayout llShareCircle;
    @BindView(R.id.llShareFriend)
    LinearLayout llShareFriend;
    @BindView(R.id.llCopyLink)
    LinearLayout llCopyLink;
    @BindView(R.id.llMakePic)
    LinearLayout llMakePic;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.rvTimeLine)
    RecyclerView rvTimeLine;
    @BindView(R.id.rvHonorWall)
    RecyclerView rvHonorWall;
    @BindView(R.id.rvRecord)
    RecyclerView rvRecord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvTimeLineTitle)
    TextView tvTimeLineTitle;
    @BindView(R.id.tvExpertProTitle)
    TextView tvExpertProTitle;
    @BindView(R.id.llExperPro)
    LinearLayout llExperPro;
    @BindView(R.id.tvExpertPro1)
    TextView tvExpertPro1;
    @BindView(R.id.tvExpertPro2)
    TextView tvExpertPro2;
    @BindView(R.id.tvExpertPro3)
    TextView tvExpertPro3;
    @BindView(R.id.tvExpertPro4)
    TextView tvExpertPro4;
    @BindView(R.id.ivExpertPro1)
    ImageView ivExpertPro1;
    @BindView(R.id.ivExpertPro2)
    ImageView ivExpertPro2;
    @BindView(R.id.ivExpertPro3)
    ImageView ivExpertPro3;
    @BindView(R.id.ivExpertPro4)
    ImageView ivExpertPro4;
    @BindView(R.id.constrainCompare)
    ConstraintLayout constrainCompare;
    @BindView(R.id.rlBottom)
    CardView rlBottom;
    /**
     * Counts which timeline position the auto-scroll moves to next; it is not a pixel offset.
     * refreshView resets it to 0, and handlerMessage adds one per tick.
     */
    private int scrollX;
    /**
     * Holds the last profile accepted by getDate and is replaced whole on each accepted reply. It
     * is null until the first matching response arrives, so the share and copy handlers check it
     * before use.
     */
    private DocIpShareLongImgRsp data;
    private IpShareTimeLineAdapter timeLineAdapter;
    private IpShareHonorAdapter honorAdapter;
    private IpShareRecordAdapter recordAdapter;
    /**
     * Index into the classic cases list for the before/after pair on screen. It stays within 0 to
     * size-1, because the arrow handlers only move it when a neighbour exists, and refreshView
     * resets it to 0.
     */
    private int imgIndex;
    /**
     * Is -1 for the first load from init. onRefresh sets it to 1 and nothing resets it, so from
     * then on every getDate reply also ends the pull-to-refresh animation.
     */
    private int refreshType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doc_info_long;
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
     * Sets up the three lists, the refresh callbacks and the touch listener, then starts the first
     * fetch with refreshType at -1, so that reply does not try to finish a refresh that never
     * began.
     */
    @Override
    protected void init() {
        // Hides the close icon and shows the make-picture entry, so the bottom card here offers
        // share, copy and save.
        ivClose.setVisibility(View.GONE);
        llMakePic.setVisibility(View.VISIBLE);
        rvTimeLine.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        timeLineAdapter = new IpShareTimeLineAdapter(R.layout.item_ip_share_time_line);
        // The count check stops a repeated init from stacking a second decoration. RecyclerView
        // adds up the offsets of all decorations, so a second one would double the lead space.
        if (rvTimeLine.getItemDecorationCount() == 0) {
            rvTimeLine.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Only adapter position 0 gets left space: 15dp converted to pixels. This
                    // indents the start of the row without adding gaps between later items.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = ScreenUtils.dip2px(mContext, 15);
                    }
                }
            });
        }
        rvTimeLine.setAdapter(timeLineAdapter);

        rvHonorWall.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        honorAdapter = new IpShareHonorAdapter(R.layout.item_ip_share_honor_img);
        rvHonorWall.setAdapter(honorAdapter);
        // Uses the same guard as the timeline list, with a 10dp lead before the first honor
        // picture.
        if (rvHonorWall.getItemDecorationCount() == 0) {
            rvHonorWall.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = ScreenUtils.dip2px(mContext, 10);
                    }
                }
            });
        }

        // Lays out record pictures three per row in a vertically growing grid.
        rvRecord.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        recordAdapter = new IpShareRecordAdapter(R.layout.item_ip_share_record_img);
        rvRecord.setAdapter(recordAdapter);

        // Load-more gestures are accepted, but onLoadMore ends them at once with success. Only
        // pull-to-refresh triggers a new fetch.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        ivBack.setOnClickListener(this);

        nestRoot.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
        // Hides the bottom share card while a finger is down or moving and shows it again on
        // ACTION_UP or ACTION_CANCEL. Returning false lets the scroll view still receive the events and scroll.
        nestRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        LogUtils.e("kestrel", "ACTION_DOWN|ACTION_MOVE");
                        if (rlBottom != null) {
                            if (rlBottom.isShown()) {
                                rlBottom.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        LogUtils.e("kestrel", "ACTION_UP");
                        if (rlBottom != null) {
                            rlBottom.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                return false;
            }
        });
        // Resets the compare pair to the first case and marks the coming fetch as the initial
        // load, not a pull-to-refresh.
        imgIndex = 0;
        refreshType = -1;
        getDate();
        llShareCircle.setOnClickListener(this);
        llShareFriend.setOnClickListener(this);
        llCopyLink.setOnClickListener(this);
        llMakePic.setOnClickListener(this);
        rlBottom.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the profile asynchronously through Retrofit, which delivers the callbacks on the
     * main thread, so the views can be updated directly. The only path into refreshView runs
     * through here.
     */
    private void getDate() {
        RetrofitUtil.getInstance().initRetrofit().getShareDoctorIpInfo().enqueue(new Callback<BaseRespones<DocIpShareLongImgRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<DocIpShareLongImgRsp>> call, Response<BaseRespones<DocIpShareLongImgRsp>> response) {
                // Only a non-null body whose code equals the literal "0000" is stored and
                // rendered. Any other code, or a null body, leaves the previous data and views as
                // they were.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    // Ends the pull-to-refresh animation before rendering. The null check covers a
                    // reply that arrives after the bound views were released.
                    if (refreshType == 1) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                        }
                    }
                    data = response.body().getData();
                    refreshView();
                } else {
                    if (refreshType == 1) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                        }
                    }
                    // Checks the body for null before reading its message. The server's own
                    // message is shown when present; otherwise a generic "request failed, please
                    // retry" text is shown.
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "请求失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<DocIpShareLongImgRsp>> call, Throwable t) {
                // On a network or parsing failure, shows the generic retry text. A pull-to-refresh
                // in progress is ended with success false.
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                if (refreshType == 1) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                }
            }
        });
    }

    /**
     * Copies the fields of data into the views and assumes data is non-null, since getDate assigns
     * it just before calling. Each section checks for null or empty and hides its title together
     * with its content. A refresh that returns fewer sections therefore hides the stale ones
     * instead of leaving old content.
     */
    private void refreshView() {
        Glide.with(mContext).load(data.getCoverOne()).into(ivAvatar);
        tvName.setText(StringUtils.isEmpty(data.getName()) ? "" : data.getName());
        tvTitle.setText(StringUtils.isEmpty(data.getProfessional()) ? "" : data.getProfessional());
        // Shows the academic position line only when it has text, so an empty value leaves no
        // blank gap under the title.
        if (StringUtils.isEmpty(data.getAcademicPosition())) {
            tvTitles.setVisibility(View.GONE);
        } else {
            tvTitles.setVisibility(View.VISIBLE);
            tvTitles.setText(data.getAcademicPosition());
        }

        if (data.getTimeLines() == null || data.getTimeLines().size() == 0) {
            tvTimeLineTitle.setVisibility(View.GONE);
            rvTimeLine.setVisibility(View.GONE);
        } else {
            tvTimeLineTitle.setVisibility(View.VISIBLE);
            rvTimeLine.setVisibility(View.VISIBLE);
            timeLineAdapter.setNewData(data.getTimeLines());
        }

        Glide.with(mContext).load(data.getCoverTwo()).into(ivAvatar2);
        if (StringUtils.isEmpty(data.getIntroduction())) {
            tvDocIntroTitle.setVisibility(View.GONE);
            tvDocIntro.setVisibility(View.GONE);
        } else {
            tvDocIntroTitle.setVisibility(View.VISIBLE);
            tvDocIntro.setVisibility(View.VISIBLE);
            tvDocIntro.setText(data.getIntroduction());
        }

        // Expert projects use four fixed icon-and-name slots rather than a list adapter.
        if (data.getAdeptProjects() == null || data.getAdeptProjects().size() == 0) {
            tvExpertProTitle.setVisibility(View.GONE);
            llExperPro.setVisibility(View.GONE);
        } else {
            tvExpertProTitle.setVisibility(View.VISIBLE);
            llExperPro.setVisibility(View.VISIBLE);
            // Clears slots 2 to 4 before filling them, so a refresh that returns fewer projects
            // does not leave old icons or names behind. Slot 1 needs no clearing because a
            // non-empty list always overwrites it.
            Glide.with(mContext).load((String) null).into(ivExpertPro2);
            tvExpertPro2.setText("");
            Glide.with(mContext).load((String) null).into(ivExpertPro3);
            tvExpertPro3.setText("");
            Glide.with(mContext).load((String) null).into(ivExpertPro4);
            tvExpertPro4.setText("");
            // Fills slots by index, and entries past the fourth are ignored. For example, two
            // projects fill slots 1 and 2, while slots 3 and 4 stay blank from the clearing above.
            for (int i = 0; i < data.getAdeptProjects().size(); i++) {
                DocIpShareProjectEntity entity = data.getAdeptProjects().get(i);
                if (i == 0) {
                    Glide.with(mContext).load(entity.getIcon()).into(ivExpertPro1);
                    tvExpertPro1.setText(StringUtils.isEmpty(entity.getName()) ? "" : entity.getName());
                } else if (i == 1) {
                    Glide.with(mContext).load(entity.getIcon()).into(ivExpertPro2);
                    tvExpertPro2.setText(StringUtils.isEmpty(entity.getName()) ? "" : entity.getName());
                } else if (i == 2) {
                    Glide.with(mContext).load(entity.getIcon()).into(ivExpertPro3);
                    tvExpertPro3.setText(StringUtils.isEmpty(entity.getName()) ? "" : entity.getName());
                } else if (i == 3) {
                    Glide.with(mContext).load(entity.getIcon()).into(ivExpertPro4);
                    tvExpertPro4.setText(StringUtils.isEmpty(entity.getName()) ? "" : entity.getName());
                }
            }
        }

        if (data.getClassicCases() == null || data.getClassicCases().size() == 0) {
            constrainCompare.setVisibility(View.GONE);
        } else {
            // Each time, shows the before/after images of case 0. The arrow listeners are attached
            // only here, so the arrows cannot act until data holds a non-empty case list.
            constrainCompare.setVisibility(View.VISIBLE);
            imgIndex = 0;
            ivShareComapreLeft.setOnClickListener(this);
            ivShareComapreRight.setOnClickListener(this);
            Glide.with(mContext).load(data.getClassicCases().get(imgIndex).getBeFore()).into(ivCompareLeft);
            Glide.with(mContext).load(data.getClassicCases().get(imgIndex).getAfter()).into(ivCompareRight);
        }

        if (data.getHonorWallPictures() == null || data.getHonorWallPictures().size() == 0) {
            tvHonorTitle.setVisibility(View.GONE);
            rvHonorWall.setVisibility(View.GONE);
        } else {
            tvHonorTitle.setVisibility(View.VISIBLE);
            rvHonorWall.setVisibility(View.VISIBLE);
            honorAdapter.setNewData(data.getHonorWallPictures());
        }

        if (data.getMicroRecordPictures() == null || data.getMicroRecordPictures().size() == 0) {
            tvRecordTitle.setVisibility(View.GONE);
            rvRecord.setVisibility(View.GONE);
        } else {
            tvRecordTitle.setVisibility(View.VISIBLE);
            rvRecord.setVisibility(View.VISIBLE);
            recordAdapter.setNewData(data.getMicroRecordPictures());
        }

        // Drops any pending tick before restarting. Otherwise a refresh would leave two
        // self-rescheduling chains, and the timeline would step twice per second. The first tick
        // fires one second after rendering.
        mhandler.removeMessages(1);
        scrollX = 0;
        mhandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Handles clicks from the views registered with this activity as listener in init and
     * refreshView.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShareComapreLeft:
                // Steps back through the cases and shows the boundary toast at index 0. For
                // example, from index 2 two presses reach 0, and a third press only shows the
                // toast.
                if (imgIndex > 0) {
                    imgIndex--;
                    Glide.with(mContext).load(data.getClassicCases().get(imgIndex).getBeFore()).into(ivCompareLeft);
                    Glide.with(mContext).load(data.getClassicCases().get(imgIndex).getAfter()).into(ivCompareRight);
                } else {
                    Toast.makeText(mContext, "已经是第一张了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivShareComapreRight:
                // Steps forward while a next case exists. With 3 cases, presses move the index 0
                // to 1 to 2. At 2 the check 3 > 3 fails, so only the "already the last one" toast
                // appears.
                if (data.getClassicCases().size() > imgIndex + 1) {
                    imgIndex++;
                    Glide.with(mContext).load(data.getClassicCases().get(imgIndex).getBeFore()).into(ivCompareLeft);
                    Glide.with(mContext).load(data.getClassicCases().get(imgIndex).getAfter()).into(ivCompareRight);
                } else {
                    Toast.makeText(mContext, "已经是最后一张了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShareCircle:
            case R.id.llShareFriend:
                // Checks for the WeChat client package before doing anything else. Without it the
                // share stops with an install hint.
                if (!DemoUtils.isValidClient("com.tencent.mm")) {
                    Toast.makeText(mContext, "请安装微信，再进行分享", Toast.LENGTH_SHORT).show();
                    return;
                }
                Platform.ShareParams params = new Platform.ShareParams();
                Platform platform;
                // The friends-circle entry targets WeChat Moments; the other entry targets a
                // WeChat chat.
                if (view.getId() == R.id.llShareCircle) {
                    platform = ShareSDK.getPlatform(WechatMoments.NAME);
                } else {
                    platform = ShareSDK.getPlatform(Wechat.NAME);
                }
                // Without a loaded profile there is no link to share, so the click does nothing.
                if (data == null) {
                    return;
                }
                // Builds a webpage share. The title is the doctor's name with a suffix, or a
                // generic title when the name is empty; the text is a fixed invitation line, and
                // the thumbnail is the launcher icon's bitmap. The outcome is reported to this
                // activity's onComplete, onError and onCancel.
                params.setTitle(StringUtils.isEmpty(data.getName()) ? "图文分享" : data.getName() + "医生IP");
                params.setText("叮~您收到一份好医生档案，快打开看看吧");
                params.setImageData(((BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
                params.setUrl(data.getShareLink());
                params.setShareType(Platform.SHARE_WEBPAGE);
                platform.setPlatformActionListener(this);
                platform.share(params);
                break;
            case R.id.llCopyLink:
                if (data == null) {
                    return;
                }
                // Puts the profile's share link on the system clipboard as plain text and confirms
                // with a toast.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", data.getShareLink()));
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.llMakePic:
                // Saving the page picture always goes through the storage-permission check first.
                checkPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the same share, copy and save actions as onViewClick, keyed by a view id instead of a
     * View. Ids other than those four are ignored. Any change to one of these two handlers should
     * be made to the other as well.
     */
    @Override
    public void callBack(int viewId) {
        switch (viewId) {
            case R.id.llShareCircle:
            case R.id.llShareFriend:
                if (!DemoUtils.isValidClient("com.tencent.mm")) {
                    Toast.makeText(mContext, "请安装微信，再进行分享", Toast.LENGTH_SHORT).show();
                    return;
                }
                Platform.ShareParams params = new Platform.ShareParams();
                Platform platform;
                if (viewId == R.id.llShareCircle) {
                    platform = ShareSDK.getPlatform(WechatMoments.NAME);
                } else {
                    platform = ShareSDK.getPlatform(Wechat.NAME);
                }
                if (data == null) {
                    return;
                }
                params.setTitle(StringUtils.isEmpty(data.getName()) ? "图文分享" : data.getName() + "医生IP");
                params.setText("叮~您收到一份好医生档案，快打开看看吧");
                params.setImageData(((BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
                params.setUrl(data.getShareLink());
                params.setShareType(Platform.SHARE_WEBPAGE);
                platform.setPlatformActionListener(this);
                platform.share(params);
                break;
            case R.id.llCopyLink:
                if (data == null) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", data.getShareLink()));
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.llMakePic:
                checkPermission();
                break;
        }
    }

    /**
     * Saves right away when both storage permissions are already held. Otherwise it asks for them
     * and saves only when every requested permission is granted.
     */
    private void checkPermission() {
        if (!XXPermissions.isHasPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // isAll is false when only some of the permissions were granted. The
                            // user is then asked to retry and nothing is saved.
                            if (isAll) {
                                saveImgToLocal();
                            } else {
                                Toast.makeText(mContext, "部分权限未正常授予,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // When quick is true, the user is sent to the app's permission
                            // settings. Otherwise the activity closes with finish.
                            if (quick) {
                                Toast.makeText(mContext, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                                XXPermissions.gotoPermissionSettings(mContext);
                            } else {
                                Toast.makeText(mContext, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });
        } else {
            saveImgToLocal();
        }
    }

    /**
     * Shows the progress indicator here; handlerMessage dismisses it on every outcome of the
     * capture. The post queues the thread start behind work already pending on the root view's UI
     * queue, and the capture itself runs off the main thread.
     */
    private void saveImgToLocal() {
        showPrograss();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // Passes the root layout, the shared handler and what-code 0. handlerMessage
                // treats any message whose what is not 1 as a capture result, with a Bitmap in
                // obj.
                ImageUtils.viewShot(constrainRoot, mhandler, 0);
            }
        };
        constrainRoot.post(new Runnable() {
            @Override
            public void run() {
                new Thread(mRunnable).start();
            }
        });
    }

    /**
     * Runs on the main thread through the base activity's handler. It serves both the timeline
     * tick chain and the picture-capture results.
     */
    @Override
    protected void handlerMessage(@NonNull Message msg) {
        if (msg.what == 1) {
            //时间轴每秒自动滚动一项
            if (data == null || data.getTimeLines() == null || data.getTimeLines().size() <= 0) {
                return;
            }
            if (rvTimeLine != null) {
                scrollX++;
                // Each tick scrolls one position further and reschedules itself one second later.
                // With 3 items, ticks scroll to 1, 2 and 3. On the fourth tick scrollX is 4 > 3,
                // so the chain stops and the list settles on the last index, 2.
                if (scrollX <= data.getTimeLines().size()) {
                    rvTimeLine.smoothScrollToPosition(scrollX);
                    mhandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    mhandler.removeMessages(1);
                    rvTimeLine.smoothScrollToPosition(data.getTimeLines().size() - 1);
                }
            }
        } else {
            // A null bitmap ends the save. arg1 equal to 1 selects the "failed to generate image"
            // text; any other value selects "save failed".
            Bitmap bitmap = (Bitmap) msg.obj;
            String failMsgHint = "生成图片失败";
            if (bitmap == null) {
                dismissPrograss();
                Toast.makeText(mContext, msg.arg1 == 1 ? failMsgHint : "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            StringBuffer fileSb = new StringBuffer("");
            String bitmapName = "case";
            //保存的路径
            File PathName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            PathName.mkdirs();
            long time = System.currentTimeMillis();
            // Builds the file name from the prefix and the current time in milliseconds, for
            // example case_123.jpg when the clock reads 123. The same time value also goes to
            // saveAndNotify.
            File file = new File(PathName, fileSb.append(bitmapName).append("_").append(time + "").append(".jpg").toString());
            // Compresses the bitmap as JPEG into the file. The boolean result alone decides
            // between the success toast and the failure text chosen by arg1.
            boolean result = ImageUtils.saveAndNotify(bitmap, file, mContext, Bitmap.CompressFormat.JPEG, time);
            if (result) {
                dismissPrograss();
                Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
            } else {
                dismissPrograss();
                Toast.makeText(mContext, msg.arg1 == 1 ? failMsgHint : "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ends the load-more gesture at once with success, without fetching anything.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Marks the fetch as a pull-to-refresh, so getDate's callbacks finish the refresh
        // animation. The flag then stays set for all later fetches.
        refreshType = 1;
        getDate();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Confirms a completed share with a toast. Errors and cancellations show nothing.
        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
