/*
 * Shows one case project: a header with the patient name, operation time, pre-op pictures and two
 * rows of tags, above a paged, sortable list of post-op records, with actions to toggle privacy,
 * delete the case and share it to WeChat. init builds every list and starts the first load when
 * the intent carries PROJECT_ID. getData picks the full-detail request for the first load and the
 * paged records request after that, and both successful paths feed dealResult. The fields
 * refreshType, currentPage and sortType are shared state, and every trigger (pull-to-refresh, load
 * more, sort toggle) sets them before calling getData. Dialogs report back through listeners, and
 * isChange decides the result code sent when the page closes.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.CaseDetailAdapter;
import com.drarotix.caseapplication.adapter.HorizontaTextAdapter;
import com.drarotix.caseapplication.adapter.HorizontalImgAdapter;
import com.drarotix.caseapplication.entity.req.CaseDetailListReq;
import com.drarotix.caseapplication.entity.req.CaseDetailReq;
import com.drarotix.caseapplication.entity.req.DelProjectCaseReq;
import com.drarotix.caseapplication.entity.req.PrivacyStatusReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.CaseDetailItem;
import com.drarotix.caseapplication.entity.response.CaseDetailList;
import com.drarotix.caseapplication.entity.response.PrivacyStatusRsp;
import com.drarotix.caseapplication.entity.response.SickDetailRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.photo.GalleryActivity;
import com.drarotix.caseapplication.ui.activity.photo.PhotoCompareActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBackWithId;
import com.drarotix.caseapplication.view.DemoUtils;
import com.drarotix.caseapplication.view.dialog.AlertPopDialog;
import com.drarotix.caseapplication.view.dialog.BottomSecretDialog;
import com.drarotix.caseapplication.view.dialog.BottomShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Case detail page
 */
public class CaseDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, OnRefreshListener, CallBackWithId, PlatformActionListener {
    /**
     * Values of refreshType for pull-to-refresh or re-sort (TOP) and load-more (BOTTOM). They
     * decide whether dealResult replaces or appends records, and which spinner of the refresh
     * layout is finished.
     */
    private static final int TOP = 1;
    private static final int BOTTOM = 2;
    /**
     * The header widgets are not bound by BindView; initHeader looks them up in the inflated
     * header layout, so they stay null until init has called it.
     */
    ImageView ivBack;
    RecyclerView rvHorizontal;
    TextView tvPast;
    TextView tvOnlyVideo;
    TextView tvTimeSort;
    TextView tvProjectTitle;
    ImageView ivDot;
    ImageView ivShare;
    @BindView(R.id.rvDiary)
    RecyclerView rvDiary;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View headerView;
    private int sortType;//1: time descending (default); 2: time ascending
    /**
     * Set to 10 in init. dealResult compares the size of each returned page with it to decide
     * whether more pages exist.
     */
    private int pageSize;

    private TextView tvPatientName, tvOperateTime;
    /**
     * Next page to request. A refresh and the sort toggle reset it to 1, and every successful
     * dealResult adds one, including after the first full-detail load. So after that load it is 2,
     * and the first load-more asks for page 2.
     */
    private int currentPage;
    /**
     * Full case detail from the first request, null until it succeeds. The menu button and
     * callBack return early while it is null, because they read its privacy flag and share link.
     */
    private SickDetailRsp data;
    /**
     * Latest page of records, taken either from inside the detail response or from the paged
     * endpoint; dealResult reads it.
     */
    private CaseDetailList postCaseRecords;
    private String projectID;
    private CaseDetailAdapter detailAdapter;
    private int refreshType;//-1: initial load, TOP: refresh or re-sort, BOTTOM: load more
    private HorizontalImgAdapter adapter;
    private HorizontaTextAdapter needAdapter;
    private HorizontaTextAdapter aspectAdapter;
    private RecyclerView rvNeed, rvAspect;
    private AlertPopDialog alertPopDialog;
    private BottomSecretDialog bottomDialog;
    private ArrayList<String> imgUrls;
    /**
     * Set true after a successful privacy change, so that leaving through back or ivBack returns
     * 10020 instead of RESULT_OK.
     */
    private boolean isChange;
    /**
     * The record whose share icon was tapped; callBack reads its content when shareType is 2.
     */
    private CaseDetailItem curentData;
    /**
     * -1 until a share is started, 1 when the whole case is shared from the header, 2 when a
     * single record is shared; callBack chooses the share text by it.
     */
    private int shareType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    protected void init() {
        isChange = false;
        shareType = -1;
        // Must run before the lines below, which configure rvHorizontal, rvNeed and rvAspect;
        // initHeader is what assigns them from the header layout.
        initHeader();
        // -1 marks the first load, so getData calls the full-detail endpoint rather than the paged
        // one.
        refreshType = -1;
        imgUrls = new ArrayList<>();
        rvHorizontal.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapter = new HorizontalImgAdapter(R.layout.item_horizontal_img, imgUrls, mContext);
        adapter.setNeedSize(true);
        // Every pre-op picture, the first one included, gets a 20dp gap on its left.
        rvHorizontal.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = ScreenUtils.dip2px(mContext, 20);
            }
        });
        rvHorizontal.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Opens the gallery at the tapped index with the adapter's whole picture list, but
                // only when the tapped view is visible.
                if (view.getVisibility()==View.VISIBLE){
                    Intent intent = new Intent(mContext, GalleryActivity.class);
                    intent.putExtra("PICTURE_PREVIEW_POSITION", i);
                    intent.putStringArrayListExtra("PICTURE_PREVIEW_DATA", (ArrayList<String>) baseQuickAdapter.getData());
                    startActivity(intent);
                }

            }
        });
        rvNeed.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvAspect.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvNeed.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = ScreenUtils.dip2px(mContext, 15);
            }
        });
        rvAspect.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = ScreenUtils.dip2px(mContext, 15);
            }
        });
        needAdapter = new HorizontaTextAdapter(R.layout.item_select_text, mContext);
        needAdapter.setType(3);
        rvNeed.setAdapter(needAdapter);
        aspectAdapter = new HorizontaTextAdapter(R.layout.item_select_text, mContext);
        aspectAdapter.setType(2);
        rvAspect.setAdapter(aspectAdapter);
        detailAdapter = new CaseDetailAdapter(R.layout.item_case_after_detail, new ArrayList<CaseDetailItem>(), mContext);
        // The header scrolls with the records as adapter position 0 of the diary list, which is
        // why the decoration below gives position 0 no top gap.
        detailAdapter.addHeaderView(headerView);
        detailAdapter.setOnItemChildClickListener(this);
        ((SimpleItemAnimator) rvDiary.getItemAnimator()).setSupportsChangeAnimations(false);
        detailAdapter.setHasStableIds(true);
        rvDiary.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvDiary.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 is the header and sits flush; each record below it gets 15dp above.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = ScreenUtils.dip2px(mContext, 15);
                }
            }
        });
        rvDiary.setAdapter(detailAdapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more does not fire while the records do not yet fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        currentPage = 1;
        pageSize = 10;
        Intent intent = getIntent();
        // Without a PROJECT_ID extra no request is sent, and the page stays empty. Otherwise
        // sorting starts as 1, time descending.
        if (intent != null && intent.hasExtra("PROJECT_ID")) {
            projectID = intent.getStringExtra("PROJECT_ID");
            sortType = 1;
            getData();
        }
    }

    private void initHeader() {
        headerView = View.inflate(mContext, R.layout.item_case_detail_header, null);
        ivBack = (ImageView) headerView.findViewById(R.id.ivBack);
        tvPatientName = (TextView) headerView.findViewById(R.id.tvPatientName);
        rvHorizontal = (RecyclerView) headerView.findViewById(R.id.rvHorizontal);
        rvNeed = (RecyclerView) headerView.findViewById(R.id.rvNeed);
        rvAspect = (RecyclerView) headerView.findViewById(R.id.rvAspect);
        tvProjectTitle = (TextView) headerView.findViewById(R.id.tvProjectTitle);
        tvPatientName = (TextView) headerView.findViewById(R.id.tvPatientName);
        tvOperateTime = (TextView) headerView.findViewById(R.id.tvOperateTime);
        tvOnlyVideo = (TextView) headerView.findViewById(R.id.tvOnlyVideo);
        tvTimeSort = (TextView) headerView.findViewById(R.id.tvTimeSort);
        tvPast = (TextView) headerView.findViewById(R.id.tvPast);
        ivDot = (ImageView) headerView.findViewById(R.id.ivDot);
        ivShare = (ImageView) headerView.findViewById(R.id.ivTopShare);
        // The activity itself listens to these four header views, and their ids are the cases
        // handled in onViewClick.
        ivBack.setOnClickListener(this);
        tvTimeSort.setOnClickListener(this);
        ivDot.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    /**
     * Sends one of two requests, chosen by refreshType. With -1 it fetches the full case detail
     * (header data plus the first records) by project code. Any other value fetches one page of
     * records built from currentPage, pageSize and sortType. A successful result goes to
     * dealResult; a failed one shows a toast.
     */
    private void getData() {
        if (refreshType == -1) {
            CaseDetailReq req = new CaseDetailReq();
            req.setProjectCode(projectID);
            RetrofitUtil.getInstance().initRetrofit().getCaseDetail(req).enqueue(new Callback<BaseRespones<SickDetailRsp>>() {
                @Override
                public void onResponse(Call<BaseRespones<SickDetailRsp>> call, Response<BaseRespones<SickDetailRsp>> response) {
                    // Success is the exact code string "0000".
                    if (response.body() == null) {
                        // With no body, a toast is shown and nothing changes, so data stays null
                        // and the header and menu stay inert.
                        Toast.makeText(mContext, "\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("0000".equals(response.body().getCode())) {
                        data = response.body().getData();
                        if (data != null) {
                            postCaseRecords = data.getPostCaseRecords();
                        }
                        dealResult();
                    } else {
                        // Shows the server's message when it has one, otherwise a default text.
                        Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ? "\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRespones<SickDetailRsp>> call, Throwable t) {
                    Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Paged records for refresh, re-sort and load-more.
            CaseDetailListReq req = new CaseDetailListReq();
            req.setProjectCode(projectID);
            req.setCurrentPage(currentPage);
            req.setPageSize(pageSize);
            req.setSortType(sortType);
            RetrofitUtil.getInstance().initRetrofit().postCaseRecordsPage(req).enqueue(new Callback<BaseRespones<CaseDetailList>>() {
                @Override
                public void onResponse(Call<BaseRespones<CaseDetailList>> call, Response<BaseRespones<CaseDetailList>> response) {
                    if (response.body() != null && "0000".equals(response.body().getCode())) {

                        postCaseRecords = response.body().getData();
                        dealResult();
                    } else {
                        // The spinner that started the request must be stopped with a failed
                        // state, or it keeps spinning. currentPage is left as it was, so a retry
                        // asks for the same page.
                        if (refreshType == BOTTOM) {
                            refreshLayout.finishLoadMore(false);
                        } else {
                            refreshLayout.finishRefresh(false);
                        }
                        Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRespones<CaseDetailList>> call, Throwable t) {
                    dismissPrograss();
                    if (refreshType == BOTTOM) {
                        refreshLayout.finishLoadMore(false);
                    } else {
                        refreshLayout.finishRefresh(false);
                    }
                    Toast.makeText(mContext, "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Handles the result
     */
    private void dealResult() {
        // The header is filled only on the first load, and only when the detail arrived.
        if (data != null&&refreshType==-1) {
            tvPatientName.setText(data.getName());
            tvOperateTime.setText("\u624b\u672f\u65f6\u95f4:" + data.getTime());
            if (needAdapter != null) {
                needAdapter.setNewData(data.getPotentialDemands());
            }

            if (aspectAdapter != null) {
                aspectAdapter.setNewData(data.getSickFeatures());
            }

            tvProjectTitle.setText(data.getRecordsName());
            adapter.setNewData(data.getPreCasePictures());
        }
        // Records from the first load or from TOP replace the list, while BOTTOM appends them. For
        // example, with pageSize 10, a page of 7 sets no-more-data and a page of 10 leaves
        // load-more open.
        if (postCaseRecords!=null){
            List<CaseDetailItem> lssItems = postCaseRecords.getRecords();
            if (refreshType==-1||refreshType==TOP){
                detailAdapter.setNewData(lssItems);
            }else {
                detailAdapter.addData(lssItems);
            }
            // A short page ends paging; a full one (also after a refresh or re-sort) opens it again.
            refreshLayout.setNoMoreData(lssItems.size() < pageSize);
            if (refreshType == BOTTOM) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishRefresh(true);
            }
            // Advances paging after any successful result. A refresh leaves it at 2 after page 1
            // arrives, and each load-more then asks for 3, 4 and so on.
            currentPage++;
        }
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    /**
     * Handles the header buttons: back, sort toggle, the privacy/delete menu and the case share
     * dialog.
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // 10020 if privacy was changed on this page, otherwise RESULT_OK.
                setResult(isChange ? 10020 : RESULT_OK);
                finish();
                break;
            case R.id.tvTimeSort:
                // TOP and page 1 make the result replace the list. The sort flips between 1 and 2;
                // for example, the default 1 becomes 2 and the label switches to the ascending
                // text.
                refreshType = TOP;
                currentPage = 1;
                sortType = sortType != 2 ? 2 : 1;
                tvTimeSort.setText(sortType == 2 ? mContext.getString(R.string.sort_time_asc) : mContext.getString(R.string.sort_time_desc));
                getData();
                break;
            case R.id.ivDot:
                // The menu shows the current privacy flag from data, so it cannot open before the
                // detail has loaded.
                if (data == null) {
                    break;
                }
                // Built once and reused. A tap on tvState toggles privacy, and any other id
                // reported by the dialog goes to deletion.
                if (bottomDialog == null) {
                    bottomDialog = new BottomSecretDialog(mContext);
                    bottomDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            bottomDialog.dismiss();
                            if (which == R.id.tvState) {
                                changePrivacy();
                            } else { //delete
                                deleteProjectCase();

                            }
                        }
                    });
                }
                bottomDialog.show();
                // The status is set from data on every opening, and changePrivacy writes the new
                // state back into data.
                bottomDialog.setStatus(data.getIsPrivate());
                break;
            case R.id.ivTopShare:
                // Marks this as a whole-case share for callBack.
                shareType = 1;
                if (shareDialog == null) {
                    shareDialog = new BottomShareDialog(mContext);
                    shareDialog.setCallBackWithId(this);
                }
                // The same dialog serves header and record shares, and is shown only when not
                // already visible.
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the case after confirmation
     */
    private void deleteProjectCase() {
        // Closes the menu, then shows the confirm dialog, which is created once; its texts and
        // listener are set again on every call.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        if (alertPopDialog == null) {
            alertPopDialog = new AlertPopDialog(mContext);
        }
        if (alertPopDialog != null && !alertPopDialog.isShowing()) {
            alertPopDialog.show();
        }
        alertPopDialog.setTvTitle("");
        alertPopDialog.setTvMessage("\u786e\u5b9a\u8981\u5220\u9664\u5f53\u524d\u5ba2\u6237\u7684 \n\u6240\u6709\u4fe1\u606f\u4e48\uff1f");
        alertPopDialog.setTvLeftColor(R.color.color_1B1B1B);
        alertPopDialog.setTvLeft("\u53d6\u6d88");
        alertPopDialog.setTvRightColor(R.color.color_1B1B1B);
        alertPopDialog.setTvRight("\u786e\u5b9a");
        alertPopDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the right button sends the delete request; any other button does nothing
                // here.
                if (which == R.id.tvRight) {//confirm
                    DelProjectCaseReq req = new DelProjectCaseReq();
                    req.setProjectCode(projectID);
                    RetrofitUtil.getInstance().initRetrofit().delProjectCase(req).enqueue(new Callback<BaseRespones>() {
                        @Override
                        public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                            if (response.body() != null && "0000".equals(response.body().getCode())) {
                                Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ? "\u5220\u9664\u6210\u529f" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                // After deletion the page closes with 10020, the same code it
                                // returns after a privacy change.
                                setResult(10020);
                                finish();
                            } else {
                                Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "\u4fee\u6539\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRespones> call, Throwable t) {
                            Toast.makeText(mContext, "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }


    /**
     * Toggles the case between public and private
     */
    private void changePrivacy() {
        // The request carries only the project code, and the privacy state comes back in the
        // response. On success that state is copied into data and isChange is set, so the menu and
        // the result code reflect it.
        PrivacyStatusReq req = new PrivacyStatusReq();
        req.setProjectCode(projectID);
        RetrofitUtil.getInstance().initRetrofit().changePrivacy(req).enqueue(new Callback<BaseRespones<PrivacyStatusRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<PrivacyStatusRsp>> call, Response<BaseRespones<PrivacyStatusRsp>> response) {
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    // Set on any successful response, even when the body has no data.
                    isChange = true;
                    PrivacyStatusRsp data = response.body().getData();
                    if (data != null) {
                        // The local variable data shadows the field, so the field is reached
                        // through CaseDetailActivity.this.
                        CaseDetailActivity.this.data.setIsPrivate(data.getPrivacyStats());
                        Toast.makeText(mContext, "\u8bbe\u7f6e" + (data.getPrivacyStats() == 0 ? "\u516c\u5f00" : "\u9690\u79c1") + "\u6210\u529f", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "\u4fee\u6539\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<PrivacyStatusRsp>> call, Throwable t) {
                Toast.makeText(mContext, "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dispatches taps inside a record row by view id: tvCompare opens the comparison, ivShare
     * opens the share dialog for that record, and any other child opens the photo preview.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.tvCompare) {
            toPhotoCompare(position);
        }else if (view.getId()==R.id.ivShare){
            curentData = (CaseDetailItem) baseQuickAdapter.getItem(position);
            shareType = 2;
            if (shareDialog == null) {
                shareDialog = new BottomShareDialog(mContext);
                shareDialog.setCallBackWithId(this);
            }
            if (!shareDialog.isShowing()) {
                shareDialog.show();
            }
        }else {
            toPhotoPreview(view, position);
        }

    }

    /**
     * Photo preview
     */
    private void toPhotoPreview(View view, int postion) {
        // Maps the tapped thumbnail to the start index in the gallery: ivSmallOne to ivSmallFour
        // give 1 to 4. ivSmallFive gives 5 when the record has exactly six pictures and 3
        // otherwise, and any other view gives 0. For example, with six pictures ivSmallFive opens
        // index 5.
        CaseDetailItem item = detailAdapter.getData().get(postion);
        int realPostion = 0;
        switch (view.getId()) {
            case R.id.ivSmallOne:
                realPostion = 1;
                break;
            case R.id.ivSmallTwo:
                realPostion = 2;
                break;
            case R.id.ivSmallThree:
                realPostion = 3;
                break;
            case R.id.ivSmallFour:
                realPostion = 4;
                break;
            case R.id.ivSmallFive:
                realPostion = item.getPostCasePictures().size() == 6 ? 5 : 3;
                break;
            default:
                break;
        }
        Intent intent = new Intent(mContext, GalleryActivity.class);
        intent.putExtra("PICTURE_PREVIEW_POSITION", realPostion);
        intent.putStringArrayListExtra("PICTURE_PREVIEW_DATA", (ArrayList<String>) item.getPostCasePictures());
        mContext.startActivity(intent);
    }

    /**
     * Before/after photo comparison
     */
    private void toPhotoCompare(int postion) {
        // Pairs pre-op and post-op pictures by index, up to the shorter list. For example, 5
        // post-op and 3 pre-op pictures give 3 pairs, and post-op pictures 4 and 5 are left out.
        CaseDetailItem item = detailAdapter.getData().get(postion);
        List<String> afterPics = item.getPostCasePictures();
        List<String> befPics = adapter.getData();
        ArrayList<String> afterList = new ArrayList<>();
        ArrayList<String> befList = new ArrayList<>();
        int size = afterPics.size() > befPics.size() ? befPics.size() : afterPics.size();
        for (int i = 0; i < size; i++) {
            afterList.add(afterPics.get(i));
            befList.add(befPics.get(i));
        }
        Bundle b = new Bundle();
        b.putStringArrayList("PICTURE_BEFORE_OP", befList);
        b.putStringArrayList("PICTURE_AFTER_OP", afterList);
        openActivity(PhotoCompareActivity.class, b);
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    /**
     * Keeps currentPage, which dealResult has already advanced past the last loaded page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshType = BOTTOM;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 with TOP replaces the list, so refreshed records are not appended to stale ones.
        refreshType = TOP;
        currentPage = 1;
        getData();
    }

    @Override
    public void onBackPressed() {
        // Same result code rule as the back icon.
        setResult(isChange ? 10020 : RESULT_OK);
        finish();
        super.onBackPressed();
    }

    /**
     * One dialog shared by header and record shares, with this activity as its callback.
     */
    BottomShareDialog shareDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed and dropped when the activity is destroyed.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * Receives the id of the option tapped in the share dialog and does nothing until data has
     * loaded. llShareCircle and llShareFriend share to WeChat Moments or a WeChat chat, and
     * llCopyLink copies the share URL to the clipboard.
     */
    @Override
    public void callBack(int id) {
        if (data == null) {
            return;
        }
        if (id == R.id.llShareCircle || id == R.id.llShareFriend) {
            // DemoUtils.isValidClient is asked about the WeChat package; when it returns false, a
            // toast is shown and nothing is shared.
            if (!DemoUtils.isValidClient("com.tencent.mm")) {
                Toast.makeText(mContext, "\u8bf7\u5b89\u88c5\u5fae\u4fe1\uff0c\u518d\u8fdb\u884c\u5206\u4eab", Toast.LENGTH_SHORT).show();
                return;
            }

            Platform weChat;
            if (id == R.id.llShareCircle) {
                weChat = ShareSDK.getPlatform(WechatMoments.NAME);
            } else {
                weChat = ShareSDK.getPlatform(Wechat.NAME);
            }
            Platform.ShareParams sp = new Platform.ShareParams();
            // The title comes from getTest of the share-link object, or a default text when that
            // is empty.
            sp.setTitle(StringUtils.isEmpty( data.getWxShareLinkVo().getTest())?"\u56fe\u6587\u5206\u4eab":data.getWxShareLinkVo().getTest());
            if (shareType == 2) {
                // A record share uses at most the first 16 characters of its content. For example,
                // 20 characters are cut to 16, 16 stay whole, and empty content sets no text.
                if (!StringUtils.isEmpty(curentData.getPublishContent())){
                    if (curentData.getPublishContent().length()>=16){
                        sp.setText(curentData.getPublishContent().substring(0, 16));
                    }else {
                        sp.setText(curentData.getPublishContent());
                    }
                }

            } else {
                // A whole-case share builds its text around the records name and sets no text when
                // the name is empty.
                if (!StringUtils.isEmpty(data.getRecordsName())){
                    sp.setText("\u6211\u53d1\u73b0\u4e00\u4e2a" + data.getRecordsName() + "\u7684\u4f18\u79c0\u6848\u4f8b,\u5feb\u6765\u770b\u770b\u554a");
                }
            }

            Resources r = mContext.getResources();
            // The launcher icon serves as the thumbnail of the shared page.
            Bitmap bmp = ((BitmapDrawable) r.getDrawable(R.mipmap.ic_launcher)).getBitmap();
            sp.setImageData(bmp);
            sp.setUrl(data.getWxShareLinkVo().getUrl());
            // Shared as a web page pointing to the share URL; the outcome comes back through
            // onComplete, onError or onCancel on this activity.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            weChat.setPlatformActionListener(this);
            weChat.share(sp);
        } else if (id == R.id.llCopyLink) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", data.getWxShareLinkVo().getUrl());
            cmb.setPrimaryClip(mClipData);
            Toast.makeText(mContext, "\u590d\u5236\u6210\u529f", Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only success gives feedback; onError and onCancel have empty bodies.
        Toast.makeText(mContext, "\u5206\u4eab\u6210\u529f", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
