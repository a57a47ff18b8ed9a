/*
 * Lists timeline records in pages, with pull-to-refresh, pull-up load-more and a toggle between
 * ascending and descending time order. getData always builds its request from the fields
 * currentPage, pageSize and sortType. The callback then reads refreshType to decide whether to
 * replace or append the rows and which refresh indicator to finish. After each page it may update
 * the empty-state image owned by the parent DocIPFragment.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.doctor.TimeLineAdapter;
import com.drarotix.caseapplication.entity.req.CaseDetailListReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.IpMicroRecordItem;
import com.drarotix.caseapplication.entity.response.IpMicroRecordList;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.dcotor.DocIpImgDetailActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.VpForScroll;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeLineFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.tvTimeLineNum)
    TextView tvTimeLineNum;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.rvMicrorecord)
    RecyclerView rvMicrorecord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * refreshType 1 means pull-refresh and -1 means a reset from the sort toggle or refresh();
     * both replace the rows. Any other value appends rows. The field starts at 0, so the first
     * load from init takes the append branch into the still-empty adapter.
     */
    private int currentPage, pageSize, refreshType, sortType;
    private TimeLineAdapter adapter;
    private VpForScroll vpForScroll;
    private boolean hasCreated;
    /**
     * getParentFragment returns null when this fragment is attached directly to an activity. A
     * parent of another type makes the cast in init throw.
     */
    private DocIPFragment parent;

    public TimeLineFragment() {

    }

    /**
     * Stores the given pager. The no-argument constructor leaves vpForScroll null.
     */
    public TimeLineFragment(VpForScroll vp) {
        vpForScroll = vp;
    }

    @Override
    protected void init() {
        hasCreated = false;
        parent = ((DocIPFragment) getParentFragment());
        currentPage = 1;
        pageSize = 10;
        sortType = 2; //1:按照时间升序;2:按时间降序
        ivSort.setOnClickListener(this);
        // Automatic load-more is off, so the next page is requested only when the user pulls up
        // past the list end.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        rvMicrorecord.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new TimeLineAdapter(R.layout.item_timeline, mContext);
        rvMicrorecord.setAdapter(adapter);
        // The footer view stays below the rows for every page.
        View footView = View.inflate(mContext, R.layout.item_home_case_foot, null);
        adapter.addFooterView(footView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with extra "type" set to 1 and the tapped record under
                // "DATA".
                IpMicroRecordItem item = (IpMicroRecordItem) adapter.getItem(position);
                Intent intent = new Intent(mContext, DocIpImgDetailActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("DATA", item);
                startActivity(intent);
            }
        });
        getData();
    }

    /**
     * Callers must set sortType, currentPage and refreshType before calling this, because the
     * request and the callback read the fields at those moments.
     */
    private void getData() {
        CaseDetailListReq req = new CaseDetailListReq();
        req.setSortType(sortType);
        req.setCurrentPage(currentPage);
        req.setPageSize(pageSize);
        RetrofitUtil.getInstance().initRetrofit()
                .timeLinePage(req)
                .enqueue(new Callback<BaseRespones<IpMicroRecordList>>() {
                    @Override
                    public void onResponse(Call<BaseRespones<IpMicroRecordList>> call, Response<BaseRespones<IpMicroRecordList>> response) {
                        if (response.body() != null && "0000".equals(response.body().getCode())) {
                            IpMicroRecordList data = response.body().getData();
                            if (data != null) {
                                // Shows the server's total count, not the number of rows loaded so
                                // far.
                                tvTimeLineNum.setText(data.getTotal() + "");
                                if (refreshType == 1 || refreshType == -1) {
                                    adapter.setNewData(data.getRecords());
                                    if (refreshType == 1)
                                        refreshLayout.finishRefresh(true);
                                    // With pageSize 10, a reported size of 7 marks the list as
                                    // complete, while a size of 10 still allows another load-more.
                                    refreshLayout.setNoMoreData(data.getSize() < pageSize);//是否全部加载完毕
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                    refreshLayout.setNoMoreData(data.getSize() < pageSize);//是否全部加载完毕
                                    adapter.addData(data.getRecords());
                                }

                                // Advances after every successful page, including a replacing one.
                                // For example, a refresh sets the page to 1, success moves it to
                                // 2, and the next load-more asks for page 2.
                                currentPage = currentPage + 1;
                                // The parent's empty image is updated only while the parent
                                // reports current page 2.
                                if (parent != null && parent.getCurrentPage() == 2) {
                                    if (adapter.getData().size() == 0) {
                                        parent.ivEmptyTips.setVisibility(View.VISIBLE);
                                        parent.ivEmptyTips.setImageResource(R.mipmap.icon_ip_empty_tips_three);
                                    } else
                                        parent.ivEmptyTips.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            // A null body or a code other than "0000" shows a toast and ends the
                            // indicator as failed. refreshType -1 falls into the load-more branch,
                            // so finishLoadMore is called.
                            Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ?
                                    "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            if (refreshType == 1)
                                refreshLayout.finishRefresh(false);
                            else
                                refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespones<IpMicroRecordList>> call, Throwable t) {
                        // Uses the application context for the toast.
                        Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                        if (refreshType == 1)
                            refreshLayout.finishRefresh(false);
                        else
                            refreshLayout.finishLoadMore(false);
                    }
                });
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    /**
     * Returns false, so no message is reported as handled here.
     */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_line;
    }

    @Override
    protected void onViewClick(View v) {
        // Flips sortType between 1 and 2, updates the arrow icon to match, and reloads from page 1
        // in replace mode.
        if (v.getId() == R.id.ivSort) {
            if (sortType == 1)
                sortType = 2;
            else
                sortType = 1;
            ivSort.setImageResource(sortType == 2 ? R.mipmap.icon_sort_down : R.mipmap.icon_sort_up);
            refreshType = -1;
            currentPage = 1;
            getData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            if (adapter.getData().size() == 0 && parent != null) {
                parent.ivEmptyTips.setVisibility(View.VISIBLE);
                parent.ivEmptyTips.setImageResource(R.mipmap.icon_ip_empty_tips_three);
            } else if (parent != null) {
                parent.ivEmptyTips.setVisibility(View.GONE);
            }
        }
    }

    public void refreshView() {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshType = 2;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshType = 1;
        currentPage = 1;
        refreshLayout.setNoMoreData(false);//是否全部加载完毕
        getData();
    }


    /**
     * Resets to descending order and page 1, then replaces the rows without finishing a
     * pull-refresh indicator.
     */
    public void refresh() {
        sortType = 2;
        ivSort.setImageResource(sortType == 2 ? R.mipmap.icon_sort_down : R.mipmap.icon_sort_up);
        refreshType = -1;
        currentPage = 1;
        refreshLayout.setNoMoreData(false);//是否全部加载完毕
        getData();
    }

}
