/*
 * Shows the recommend feed: a header with one featured topic and a list of hot topics, above a
 * two-column grid of case rows. init builds the header, item spacing, span lookup, footer and
 * refresh listeners, then iniData loads the first page. refreshView rebuilds the header and
 * replaces all list rows from that response. Pull-to-refresh reloads the whole page, and load-more
 * sends the stored ids cursor to fetch more cases and append them. Tapping a case row opens its
 * link in AdvertH5Activity.
 */
package com.drarotix.caseapplication.ui.fragment.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.home.MultipleItem;
import com.drarotix.caseapplication.adapter.home.RecommendAdapter;
import com.drarotix.caseapplication.entity.req.RecommendPageRecordReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.GoodCasesItem;
import com.drarotix.caseapplication.entity.response.HotArticleItem;
import com.drarotix.caseapplication.entity.response.HotArticleList;
import com.drarotix.caseapplication.entity.response.RecommendPageRecordRsp;
import com.drarotix.caseapplication.entity.response.RecommendPageRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.AdvertH5Activity;
import com.drarotix.caseapplication.ui.activity.recommend.TopicDetailActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Inflated once in initHeader; the header views below belong to it and are rewritten on each
     * refreshView.
     */
    private View header;
    private RelativeLayout rlTopicOne;
    ImageView ivTopic;
    LinearLayout llGetMore;
    TextView tvTitle;
    TextView tvContent;
    LinearLayout llHotTopic;
    private LinearLayout llContent;
    private List<MultipleItem> data;
    private RecommendAdapter adapter;
    /**
     * The paging cursor. Each first-page or load-more response sets it, and getMoreData sends it
     * back. It is null until a first page arrives.
     */
    private String ids;
    private RecommendPageRsp rsp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void init() {
        // The header must exist before addHeaderView below, so initHeader has to run first.
        initHeader();
        rvRecommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // getItemOffsets runs for every child, so the header, each row and the footer all
                // get a 15dp top gap.
                outRect.top = ScreenUtils.dip2px(mContext, 15);
            }
        });
        data = new ArrayList<>();
        // Two columns. The span lookup decides whether a row fills the full width or shares it
        // with another.
        rvRecommend.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        adapter = new RecommendAdapter(data);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each MultipleItem reports its own span count. In this two-column grid, an item
                // returning 2 takes the whole row and one returning 1 sits beside a second.
                return adapter.getData().get(position).getSpanSize();
            }
        });
        adapter.addHeaderView(header);
        adapter.addFooterView(View.inflate(mContext, R.layout.item_home_case_foot, null));
        rvRecommend.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the listItem or gridItem child view open a case. The row is read
                // through the adapter's data list and its case link is opened with a fixed ACTION
                // title.
                if (view.getId() == R.id.listItem || view.getId() == R.id.gridItem) {
                    MultipleItem multipleItem = (MultipleItem) adapter.getData().get(position);
                    GoodCasesItem item = multipleItem.getCasesItem();
                    Intent intent = new Intent(mContext, AdvertH5Activity.class);
                    intent.putExtra("ACTION", "案例详情");
                    intent.putExtra("URL", item.getLink());
                    startActivity(intent);
                }
            }
        });
        iniData();
    }


    /**
     * Loads the whole first page. init calls it, and so does onRefresh after clearing the
     * no-more-data flag.
     */
    private void iniData() {
        RetrofitUtil.getInstance().initRetrofit().getRecommendPage().enqueue(new Callback<BaseRespones<RecommendPageRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<RecommendPageRsp>> call, Response<BaseRespones<RecommendPageRsp>> response) {
                // Codes "0000" and "0020" are both taken as success. A null body or any other code
                // ends the refresh as failed.
                if (response.body() != null && ("0000".equals(response.body().getCode()) || "0020".equals(response.body().getCode()))) {
                    // "0020" comes with a renewed token in the response headers
                    if ("0020".equals(response.body().getCode())) {
                        Map<String, List<String>> map = response.headers().toMultimap();
                        if (map != null && map.containsKey("token")) {
                            List<String> tokens = map.get("token");
                            if (tokens != null && tokens.size() > 0) {
                                // Only the first value of the token header is saved, under the key
                                // "TOKEN".
                                String token = tokens.get(0);
                                SPUtils.getInstance().put("TOKEN", token);
                            }
                        }
                    }
                    rsp = response.body().getData();
                    if (rsp != null) {
                        // Taking ids from the fresh page restarts load-more from this page's
                        // cursor, not from where earlier loads reached.
                        ids = rsp.getIds();
                        refreshView(rsp);
                    }
                    // refreshView also finishes the refresh; this call covers the case where the
                    // response carries no data.
                    refreshLayout.finishRefresh(true);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<RecommendPageRsp>> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh(false);
            }
        });

    }

    /**
     * Rebuilds the hot-topic header, then makes a new row list in a fixed order. A quality-case
     * title row always comes first, then ITEM rows. A recommend title follows only when there are
     * recommend cases, then GRID rows.
     */
    private void refreshView(RecommendPageRsp rsp) {
        List<MultipleItem> list = new ArrayList<>();
        List<HotArticleItem> hotArticles = new ArrayList<>();
        HotArticleList hotArticle1 = rsp.getHotArticle();
        if (hotArticle1 != null) {
            tvTitle.setText(hotArticle1.getTitle());
            tvContent.setText(hotArticle1.getContent());
            Glide.with(mContext).load(hotArticle1.getCover()).into(ivTopic);
            hotArticles = hotArticle1.getHotArticles();
            // The click handler captures this response's topic, so each refresh replaces it with
            // the newest topic code.
            rlTopicOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("DATA", hotArticle1.getCode());
                    startActivity(intent);
                }
            });


            // The old topic rows are cleared so that repeated refreshes do not stack them.
            llHotTopic.removeAllViews();
            if (hotArticles != null && hotArticles.size() > 0) {
                for (int i = 0; i < hotArticles.size(); i++) {
                    HotArticleItem item = hotArticles.get(i);
                    View vChild = LayoutInflater.from(mContext).inflate(R.layout.item_home_topic_child, null);
                    TextView tvTitleChild = vChild.findViewById(R.id.tvTitle);
                    LinearLayout llPeople = vChild.findViewById(R.id.llPeople);
                    llPeople.removeAllViews();
                    for (int j = 0; j < item.getHeads().size(); j++) {
                        CircleImageView ivChild = new CircleImageView(mContext);
                        // Avatars are 22dp square. Each one after the first is pulled 10dp left so
                        // they overlap; for example, three avatars take 22 + 12 + 12 = 46dp.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(mContext, 22), ScreenUtils.dip2px(mContext, 22));
                        if (j != 0) {
                            layoutParams.leftMargin = -ScreenUtils.dip2px(mContext, 10);
                        }
                        ivChild.setLayoutParams(layoutParams);
                        Glide.with(mContext).load(item.getHeads().get(j)).apply(new RequestOptions().placeholder(R.mipmap.icon_patient_avatar).error(R.mipmap.icon_patient_avatar)).into(ivChild);
                        llPeople.addView(ivChild);
                        // Stops after index 5, so at most six avatars show. With eight heads, only
                        // indexes 0 to 5 are added.
                        if (j == 5) {
                            break;
                        }
                    }
                    tvTitleChild.setText(item.getTitle());
                    vChild.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, TopicDetailActivity.class);
                            intent.putExtra("DATA", item.getCode());
                            startActivity(intent);
                        }
                    });
                    llHotTopic.addView(vChild);
                }
            }

        }
        List<GoodCasesItem> goodCases = rsp.getGoodCases();
        // The first section title is added even when goodCases is null, so the list always starts
        // with it.
        MultipleItem item = new MultipleItem(MultipleItem.EMPTY);
        item.setTitile("优质案例");
        list.add(item);
        if (goodCases != null) {
            for (int i = 0; i < goodCases.size(); i++) {
                GoodCasesItem best = goodCases.get(i);
                MultipleItem multipleItem = new MultipleItem(MultipleItem.ITEM);
                multipleItem.setCasesItem(best);
                list.add(multipleItem);
            }
        }
        List<GoodCasesItem> recommendCases = rsp.getRecommendCases();
        // The second section title appears only when at least one recommend case exists.
        if (recommendCases != null && recommendCases.size() > 0) {
            MultipleItem item1 = new MultipleItem(MultipleItem.EMPTY);
            item1.setTitile("案例推荐");
            list.add(item1);

        }
        if (recommendCases != null) {
            for (int i = 0; i < recommendCases.size(); i++) {
                GoodCasesItem best = recommendCases.get(i);
                MultipleItem multipleItem = new MultipleItem(MultipleItem.GRID);
                multipleItem.setCasesItem(best);
                list.add(multipleItem);
            }
        }
        // setNewData replaces every earlier row, including ones added by load-more.
        adapter.setNewData(list);
        refreshLayout.finishRefresh(true);
    }

    private void initHeader() {
        header = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_header, null, false);
        rlTopicOne = header.findViewById(R.id.rlTopicOne);
        ivTopic = header.findViewById(R.id.ivTopic);
        llGetMore = header.findViewById(R.id.llGetMore);
        tvTitle = header.findViewById(R.id.tvTitle);
        tvContent = header.findViewById(R.id.tvContent);
        llHotTopic = header.findViewById(R.id.llHotTopic);
        llGetMore.setOnClickListener(this);

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.llGetMore:

                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getMoreData();
    }

    /**
     * Fetches the next batch using the cursor and appends each record as a GRID row after the
     * existing rows.
     */
    private void getMoreData() {
        RecommendPageRecordReq req = new RecommendPageRecordReq();
        req.setIds(ids);
        RetrofitUtil.getInstance().initRetrofit().getRecommendPageRecord(req).enqueue(new Callback<BaseRespones<RecommendPageRecordRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<RecommendPageRecordRsp>> call, Response<BaseRespones<RecommendPageRecordRsp>> response) {
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    RecommendPageRecordRsp data = response.body().getData();
                    if (data != null) {
                        List<GoodCasesItem> records = data.getRecords();
                        if (records != null) {
                            // The cursor moves only when records come back; otherwise the next
                            // load-more sends the same ids again.
                            ids = data.getIds();
                            List<MultipleItem> list = new ArrayList<>();
                            for (int i = 0; i < records.size(); i++) {
                                MultipleItem multipleItem = new MultipleItem(MultipleItem.GRID);
                                multipleItem.setCasesItem(records.get(i));
                                list.add(multipleItem);
                            }
                            adapter.addData(list);
                            // Fewer than 10 records marks the end. For example, 7 records sets
                            // no-more-data, and load-more stays off until onRefresh clears the
                            // flag; exactly 10 keeps it on.
                            if (records.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                            refreshLayout.finishLoadMore(true);
                            // The return skips the failed finish below, which covers a null body,
                            // another code, null data or null records.
                            return;
                        }
                    }
                }
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFailure(Call<BaseRespones<RecommendPageRecordRsp>> call, Throwable t) {
                refreshLayout.finishLoadMore(false);
            }
        });

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The no-more-data flag is cleared so load-more works again after the reload.
        refreshLayout.setNoMoreData(false);
        iniData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }
}
