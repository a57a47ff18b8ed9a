/*
 * Shows one paged list of posts whose source is chosen by the "type" argument, with the "关注"
 * keyword switching to a separate adapter and row layout. init reads the arguments, builds the
 * RecyclerView, picks one adapter, wires the refresh layout and starts the first request. getData
 * builds a request from currentPage and pageSize, calls one of four Retrofit endpoints, and its
 * callback either replaces or appends rows depending on refreshType, then moves currentPage on and
 * updates the no-more-data flag. Pull-to-refresh, load-more and a 10017 result from the detail or
 * publish screen all set refreshType and currentPage before calling getData again.
 */
package com.drarotix.caseapplication.ui.fragment.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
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
import com.drarotix.caseapplication.adapter.home.AttentionLizQAdapter;
import com.drarotix.caseapplication.adapter.home.LizQAdapter;
import com.drarotix.caseapplication.entity.req.ArticleByTagReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.LizqList;
import com.drarotix.caseapplication.entity.response.LizqRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.recommend.PublishActivity;
import com.drarotix.caseapplication.ui.activity.recommend.TopicDetailActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 栗子圈列表，按 type 在多个页面复用
 */
public class LizQFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Floating button that opens the publish screen; init makes it visible and clickable only when
     * type is -1.
     */
    @BindView(R.id.ivDocIPAdd)
    ImageView ivDocIPAdd;

    private List<LizqList> data;
    /**
     * init creates exactly one of adapter and attentionAdapter, chosen by type 0 with keyword
     * "关注"; the other stays null, so every later use repeats that same test before touching an
     * adapter.
     */
    private LizQAdapter adapter;
    private AttentionLizQAdapter attentionAdapter;

    /**
     * Next page to request: it starts at 1, advances after each successful first load or refresh,
     * and after a load-more only when a full page came back.
     */
    private int currentPage;
    private int pageSize;
    /**
     * The response callback reads this to decide between replacing and appending rows and between
     * finishRefresh and finishLoadMore; onRefresh, onLoadMore and onActivityResult set it before
     * each request.
     */
    private int refreshType;//-1 首次加载 1 刷新 2加载更多


    /**
     * Taken from the "DATA" argument, defaulting to "全部"; it stays null when the fragment has no
     * arguments.
     */
    private String keyWord;


    /**
     * -1 栗子圈 0 按标签搜索 1 我的发布 2 我的收藏
     */
    int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liz_q;
    }

    @Override
    protected void init() {
        // Each run of init resets paging, so the first request always asks for page 1 with 10
        // rows.
        refreshType= -1;
        currentPage = 1;
        pageSize = 10;
        Bundle bundle = getArguments();
        // With no arguments the type becomes -1, overriding the field's initial 0.
        type = -1;
        if (bundle != null) {
            type = bundle.getInt("type", -1);
            keyWord = bundle.getString("DATA", "全部");
        }

        if (type == -1) {
            ivDocIPAdd.setVisibility(View.VISIBLE);
            ivDocIPAdd.setOnClickListener(this);
        } else {
            ivDocIPAdd.setVisibility(View.GONE);
        }

        // The count check stops a second run of init from stacking another 16 dp gap on the same
        // RecyclerView.
        if (type == 1 || type == 2) {
            if (rvRecommend.getItemDecorationCount() == 0) {
                rvRecommend.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.top = ScreenUtils.dip2px(mContext, 16);
                    }
                });
            }
        }

        data = new ArrayList<>();
        rvRecommend.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        if (type == 0 && "关注".equals(keyWord)) {
            // 我的关注
            attentionAdapter = new AttentionLizQAdapter(R.layout.item_attention_lizq, mContext);
        } else {
            adapter = new LizQAdapter(R.layout.item_lizq, mContext);

        }

        // The footer goes only on LizQAdapter; in the "关注" case adapter is null and no footer is
        // added.
        View footView = View.inflate(mContext, R.layout.item_home_case_foot2, null);
        if (adapter != null) {
            adapter.addFooterView(footView);
        }


        data = new ArrayList<>();

        // Both adapters start on an empty list; rows arrive through setNewData or addData in the
        // request callback.
        if (type == 0 && "关注".equals(keyWord)) {
            rvRecommend.setAdapter(attentionAdapter);
            attentionAdapter.setNewData(data);

        } else {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is read from the adapter's current data, so the position also
                    // matches rows appended by load-more.
                    LizqList item = (LizqList) adapter.getData().get(position);

                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("DATA", item.getCode());
                    refreshPosition = position;
                    // Request code 10016 pairs with onActivityResult, which reloads page 1 when
                    // the detail screen returns 10017.
                    startActivityForResult(intent, 10016);

                }
            });
            rvRecommend.setAdapter(adapter);
            adapter.setNewData(data);
        }


        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Auto load-more calls onLoadMore as the list nears its end, without a pull gesture.
        refreshLayout.setEnableAutoLoadMore(true);

        // First request runs with refreshType -1, so its result replaces the list.
        getData();
    }

    /**
     * Type 0 gets the plain empty layout; any other type gets the image layout, showing the
     * publish picture for type 1 and the collection picture otherwise, including type -1.
     */
    private View getEmptyView() {
        View emptyLayout;
        if (type == 0) {
            emptyLayout = LayoutInflater.from(mContext).inflate(R.layout.item_empty_simple, null);

        } else {
            emptyLayout = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view, null);
            ImageView iv = emptyLayout.findViewById(R.id.iv);
            iv.setImageResource(type == 1 ? R.mipmap.bg_empty_publish : R.mipmap.bg_empty_collection);

        }
        return emptyLayout;
    }

    private void getData() {
        ArticleByTagReq requestData = new ArticleByTagReq();

        requestData.setCurrentPage(currentPage);
        requestData.setPageSize(pageSize);

        Call<BaseRespones<LizqRsp>> call;

        // Types -1, 1 and 2 each have their own endpoint; any other type falls through to the tag
        // search.
        if (type == -1) {  // 栗子圈

            call = RetrofitUtil.getInstance().initRetrofit().getArticleList(requestData);
        } else if (type == 1) {  // 我的发布
            call = RetrofitUtil.getInstance().initRetrofit().getPublishList(requestData);

        } else if (type == 2) { //收藏
            call = RetrofitUtil.getInstance().initRetrofit().getCollectionList(requestData);
        } else { // 默认走 搜索

            // An empty or "全部" keyword sends an empty tag; "关注" or any other word is sent as the
            // tag itself.
            requestData.setSearchTag(StringUtils.isEmpty(keyWord) || "全部".equals(keyWord) ? "" : keyWord);
            call = RetrofitUtil.getInstance().initRetrofit().getLizQList(requestData);
        }


        call.enqueue(new Callback<BaseRespones<LizqRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<LizqRsp>> call, Response<BaseRespones<LizqRsp>> response) {
                // Only codes "0000" and "0020" with a non-null body count as success; everything
                // else takes the else branch.
                if (response.body() != null && ("0000".equals(response.body().getCode()) || "0020".equals(response.body().getCode()))) {

                    LizqRsp data = response.body().getData();
                    if (data != null) {
                        // First load and pull-to-refresh replace the rows, so stale pages are
                        // dropped.
                        if (refreshType == 1 || refreshType == -1) {
                            if (type == 0 && "关注".equals(keyWord)) {
                                attentionAdapter.setNewData(data.getRecords());
                            } else {
                                adapter.setNewData(data.getRecords());
                            }

                            if (refreshType==1) {
                                refreshLayout.finishRefresh();
                            }
                            // Example: getSize() returns 7 with pageSize 10, so load-more is
                            // switched off; a full 10 leaves it on.
                            refreshLayout.setNoMoreData(data.getSize()<pageSize);
                            // After page 1 succeeds, the next load-more asks for page 2.
                            currentPage++;
                        } else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.setNoMoreData(data.getRecords().size()<pageSize);
                            if (type==0 && "关注".equals(keyWord)) {
                                attentionAdapter.addData(data.getRecords());
                            } else {
                                adapter.addData(data.getRecords());
                            }

                            // A short page leaves currentPage unchanged, so a later load-more asks
                            // for that page again instead of skipping ahead.
                            if (data.getSize()>=pageSize) currentPage++;
                        }

                        // The banner is pushed to the parent only for the "全部" search tab hosted
                        // inside NewLizQFragment.
                        if (type==0 && "全部".equals(keyWord) && getParentFragment() != null && getParentFragment() instanceof NewLizQFragment) {
                            ((NewLizQFragment)getParentFragment()).refreshBanner(data.getAdvertising());
                        }

                    }

                    // An empty view is attached once, when the list is empty and none is set;
                    // later empty results reuse it.
                    if (type == 0 && "关注".equals(keyWord)) {
                        if (attentionAdapter.getData().size() == 0 & attentionAdapter.getEmptyViewCount()==0){
                            attentionAdapter.setEmptyView(getEmptyView());
                        }
                    } else
                    {
                        if(adapter.getData().size() == 0 & adapter.getEmptyViewCount()==0){
                            adapter.setEmptyView(getEmptyView());
                        }
                    }

                    // Any request that is not a pull-to-refresh, the first load included, is
                    // closed with finishLoadMore.
                    if (refreshType==1) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                }
                else
                {
                    if (type == 0 && "关注".equals(keyWord)) {
                        if (attentionAdapter.getData().size() == 0 & attentionAdapter.getEmptyViewCount()==0){
                            attentionAdapter.setEmptyView(getEmptyView());
                        }
                    } else
                    {
                        if(adapter.getData().size() == 0 & adapter.getEmptyViewCount()==0){
                            adapter.setEmptyView(getEmptyView());
                        }
                    }

                    if (refreshType==1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                    // Falls back to a generic message when the body is missing or carries no
                    // message.
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();

                }


            }

            // Network or conversion failure: the spinner is stopped as failed and the empty view
            // is shown if no rows exist.
            @Override
            public void onFailure(Call<BaseRespones<LizqRsp>> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                if (refreshType==1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
                if (type == 0 && "关注".equals(keyWord)) {
                    if (attentionAdapter.getData().size() == 0 & attentionAdapter.getEmptyViewCount()==0){
                        attentionAdapter.setEmptyView(getEmptyView());
                    }
                } else
                {
                    if(adapter.getData().size() == 0 & adapter.getEmptyViewCount()==0){
                        adapter.setEmptyView(getEmptyView());
                    }
                }
            }
        });


    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    /**
     * Only the publish button is handled; init registers it as a click listener only for type -1.
     */
    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.ivDocIPAdd) {
            // Uses the same 10016 request code, so a 10017 result after publishing reloads the
            // list.
            startActivityForResult(new Intent(mContext, PublishActivity.class), 10016);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // currentPage is left as the last successful load set it.
        refreshType = 2;
        getData();
    }

    /**
     * Resets to page 1 and clears the no-more-data flag, so load-more works again after the list
     * had reached its end.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshType = 1;
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        getData();
    }

    private int refreshPosition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resets refreshType to -1 so the callback replaces the list with a fresh page 1.
        if (requestCode==10016 && resultCode==10017){
            refreshType=-1;
            currentPage = 1;
            getData();
        }
    }
}
