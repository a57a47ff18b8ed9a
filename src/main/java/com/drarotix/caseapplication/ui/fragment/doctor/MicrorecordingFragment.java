/*
 * Shows a paged vertical list of micro-record items with a total count and a sort toggle, and
 * deletes an item after a confirmation dialog. getData requests the page held in currentPage using
 * pageSize and sortType, and refreshType decides whether the response replaces the list (-1 or 1)
 * or is appended to it (2); each successful response sets currentPage to the returned page plus
 * one. Data can also arrive from the host through setData, and the hasSetData and hasInit flags
 * make onResume either show that data once or, while nothing has been set or shown, fetch page 1.
 * After each load and on becoming visible, the parent DocIPFragment's empty-tips image is toggled.
 * A successful delete, or a detail screen returning the matching result, resets the sort and
 * reloads from page 1.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.doctor.MicrorecordAdapter;
import com.drarotix.caseapplication.entity.req.CaseDetailListReq;
import com.drarotix.caseapplication.entity.req.DelMicroRecordReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.IpMicroRecordItem;
import com.drarotix.caseapplication.entity.response.IpMicroRecordList;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.dcotor.DocIpImgDetailActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocVedioDetailActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.VpForScroll;
import com.drarotix.caseapplication.view.dialog.AlertPopDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MicrorecordingFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, DialogInterface.OnClickListener {

    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.tvMicrorecordingNum)
    TextView tvMicrorecordingNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvMicrorecord)
    RecyclerView rvMicrorecord;
    private MicrorecordAdapter adapter;

    private int refreshType;// -1 默认刷新，  1 下拉刷新， 2 加载更多
    /**
     * The page number the next request will ask for; it starts at 1, and after each successful
     * load it equals the returned current page plus one.
     */
    private int currentPage;
    /**
     * Holds 1 or 2; init and refresh set 2, which shows the down-arrow icon, and onViewClick flips
     * between the two values.
     */
    private int sortType;
    /**
     * Set to 10 in init; a returned size below it marks the end of the list.
     */
    private int pageSize;
    private AlertPopDialog alertPopDialog;
    /**
     * The item whose dot menu was tapped last; the dialog's confirm handler deletes this item, so
     * it must be set before the dialog is shown.
     */
    private IpMicroRecordItem operateItem;
    private VpForScroll vpForScroll;
    private DocIPFragment parent;
    /**
     * hasInit becomes true once data has been shown through setData or onResume; hasSetData
     * becomes true as soon as setData is called, even with null.
     */
    private boolean hasInit = false;
    private boolean hasSetData = false;
    /**
     * The list given to setData, kept so onResume can show it if the adapter did not exist yet.
     */
    private IpMicroRecordList list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_microrecording;
    }

    public MicrorecordingFragment() {
    }

    public MicrorecordingFragment(VpForScroll vpForScroll) {
        this.vpForScroll = vpForScroll;
    }

    @Override
    protected void init() {
        // The cast expects a DocIPFragment host; every later use of parent checks for null first.
        parent = (DocIPFragment) getParentFragment();
        refreshType = -1;
        currentPage = 1;
        pageSize = 10;
        sortType = 2;

        ivSort.setOnClickListener(this);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // Load-more fires only on an explicit pull up, not automatically when the end of the list
        // is reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        rvMicrorecord.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The guard avoids stacking decorations on a repeated init; each row gets a 30dp gap above
        // it.
        if (rvMicrorecord.getItemDecorationCount() == 0) {
            rvMicrorecord.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = ScreenUtils.dip2px(mContext, 30);
                }
            });
        }

        // The adapter starts empty; rows arrive through setData, onResume or getData.
        adapter = new MicrorecordAdapter(R.layout.item_microrecord, mContext);
        adapter.addFooterView(View.inflate(mContext, R.layout.item_home_case_foot, null));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.ivMoreDot) {
                    // The dialog is created once and reused, and its title, message and button
                    // texts are set again after show on every tap.
                    operateItem = (IpMicroRecordItem) baseQuickAdapter.getItem(position);
                    if (alertPopDialog == null) {
                        alertPopDialog = new AlertPopDialog(mContext);
                        alertPopDialog.setOnClickListener(MicrorecordingFragment.this);
                    }
                    if (alertPopDialog != null && !alertPopDialog.isShowing()) {
                        alertPopDialog.show();
                    }
                    alertPopDialog.setTvTitle("提示");
                    alertPopDialog.setTvMessage("确定删除该条微记录吗？");
                    alertPopDialog.setTvLeftColor(R.color.color_1B1B1B);
                    alertPopDialog.setTvLeft("取消");
                    alertPopDialog.setTvRightColor(R.color.color_1B1B1B);
                    alertPopDialog.setTvRight("确定");
                } else if (view.getId() == R.id.rlInfo) {
                    IpMicroRecordItem item = (IpMicroRecordItem) baseQuickAdapter.getItem(position);
                    Intent intent = new Intent();
                    if (1 == item.getContentType()) {
                        intent.setClass(mContext, DocIpImgDetailActivity.class);
                    } else {
                        intent.setClass(mContext, DocVedioDetailActivity.class);
                    }
                    intent.putExtra("type", 0);
                    intent.putExtra("DATA", item);
                    MicrorecordingFragment.this.startActivityForResult(intent, 10016);
                }
            }
        });
        rvMicrorecord.setAdapter(adapter);
    }

    @Override
    protected void onViewClick(View v) {
        // Flipping the order restarts a default load of page 1: for example, sortType 2 becomes 1,
        // the icon switches to the up arrow, and the first page in the new order replaces the
        // list.
        if (v.getId() == R.id.ivSort) {
            if (sortType == 1) {
                sortType = 2;
            } else {
                sortType = 1;
            }
            ivSort.setImageResource((sortType == 2) ? R.mipmap.icon_sort_down : R.mipmap.icon_sort_up);
            refreshType = -1;
            currentPage = 1;
            getData();
        }
    }

    private void getData() {
        // The request reads the fields at call time, so callers must set refreshType and
        // currentPage before calling.
        CaseDetailListReq req = new CaseDetailListReq();
        req.setCurrentPage(currentPage);
        req.setPageSize(pageSize);
        req.setSortType(sortType);
        RetrofitUtil.getInstance().initRetrofit().microRecordPage(req).enqueue(new Callback<BaseRespones<IpMicroRecordList>>() {
            @Override
            public void onResponse(Call<BaseRespones<IpMicroRecordList>> call, Response<BaseRespones<IpMicroRecordList>> response) {
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    IpMicroRecordList data = response.body().getData();
                    if (data != null) {
                        tvMicrorecordingNum.setText("" + data.getTotal());
                        // Both -1 (default) and 1 (pull) replace the list, and only a pull has an
                        // indicator to close; for example, a returned size of 7 with pageSize 10
                        // disables further load-more.
                        if (refreshType == 1 || refreshType == -1) {
                            adapter.setNewData(data.getRecords());
                            if (refreshType == 1) {
                                refreshLayout.finishRefresh(true);
                            }
                            refreshLayout.setNoMoreData(data.getSize() < pageSize);
                        } else {
                            refreshLayout.finishLoadMore(true);
                            //加载更多
                            refreshLayout.setNoMoreData(data.getSize() < pageSize);
                            adapter.addData(data.getRecords());
                        }
                        // After page 1 loads, currentPage is 2, so the next load-more asks for
                        // page 2, also when the parent's setData has already advanced it.
                        currentPage = data.getCurrent() + 1;
                        // Unlike the honor wall, this list has no header rows, so only a size of 0
                        // counts as empty and shows the first tip variant.
                        if(adapter.getData().size() == 0){
                            if(parent != null){
                                parent.ivEmptyTips.setVisibility(View.VISIBLE);
                                parent.ivEmptyTips.setImageResource(R.mipmap.icon_ip_empty_tips_one);
                            }
                        } else{
                            if(parent != null){
                                parent.ivEmptyTips.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Shows the server's message when it has one, otherwise a fallback text, then
                    // closes the pull indicator for a pull and the load-more indicator in every
                    // other case.
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseRespones<IpMicroRecordList>> call, Throwable t) {
                // The application context is used for this toast, while other toasts in this file
                // use mContext directly.
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                if (refreshType == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only the mode changes here; currentPage already points at the next page after the last
        // load.
        refreshType = 2;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshType = 1;
        // A pull starts again at page 1 and clears any end-of-list state, so load-more works again
        // afterwards.
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        getData();
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shows the first tip variant only when the adapter holds no rows, and hides it otherwise;
        // nothing happens before init has created the adapter.
        if(isVisibleToUser && adapter != null){
            if(adapter.getData().size() == 0){
                if(parent != null){
                    parent.ivEmptyTips.setVisibility(View.VISIBLE);
                    parent.ivEmptyTips.setImageResource(R.mipmap.icon_ip_empty_tips_one);
                }
            } else{
                if(parent != null){
                    parent.ivEmptyTips.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Prefilled data is applied at once if the adapter exists; otherwise it is kept and applied in
     * onResume. currentPage becomes getCurrent() + 1, so a prefilled page 1 makes the next load
     * ask for page 2, and a previous end-of-list state is cleared.
     */
    public void setData(IpMicroRecordList list) {
        // Set before the checks, so even a null list stops onResume from fetching; onResume will
        // then only mark init as done.
        hasSetData = true;
        this.list = list;
        if(this.list != null && this.list.getRecords() != null && adapter != null){
            adapter.setNewData(list.getRecords());
            currentPage = this.list.getCurrent() + 1;
            refreshLayout.setNoMoreData(false);
            tvMicrorecordingNum.setText("" + this.list.getTotal());
            // Marking init done here keeps onResume from applying the same list a second time.
            hasInit = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until init has run, so onResume does nothing before that.
        if(adapter != null){
            //设置了数据，初始化没完成，展示数据
            if(hasSetData && !hasInit){
                // A null list still sets hasInit, leaving the list empty without any fetch.
                if(this.list != null){
                    adapter.setNewData(list.getRecords());
                    currentPage = this.list.getCurrent() + 1;
                    tvMicrorecordingNum.setText("" + this.list.getTotal());
                }
                hasInit = true;
            } else if(!hasSetData && !hasInit){
                refreshType = -1;
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                getData();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the view id R.id.tvRight, the button given the confirm text, triggers the delete;
        // the dialog is closed before the request is sent.
        if (which == R.id.tvRight) {
            dialog.dismiss();
            DelMicroRecordReq req = new DelMicroRecordReq();
            // The delete targets the code of operateItem, the row whose dot menu opened the
            // dialog.
            req.setMicroRecordCode(operateItem.getCode());
            RetrofitUtil.getInstance().initRetrofit().delMicroRecord(req).enqueue(new Callback<BaseRespones>() {
                @Override
                public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                    if (response.body() != null && "0000".equals(response.body().getCode())) {
                        // On success the whole list is reloaded through refresh, which also resets
                        // the sort order to 2.
                        MicrorecordingFragment.this.refresh();
                        Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ? "删除成功" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // A failed delete shows the server's message or a fallback text and leaves
                        // the list unchanged.
                        Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRespones> call, Throwable t) {
                    Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void refreshView(){

    }

    public void refresh() {
        // Resets to the default order and page 1, clears the end-of-list state, and replaces the
        // list with fresh data; both the delete path and a returning detail screen use this.
        sortType = 2;
        ivSort.setImageResource((sortType == 2) ? R.mipmap.icon_sort_down : R.mipmap.icon_sort_up);
        refreshType = -1;
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        this.getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10016 coming back with result code 10017 triggers the reset and reload.
        if(requestCode == 10016 && resultCode == 10017){
            this.refresh();
        }
    }
}
