/*
 * Shows a three-column grid of image URLs that arrive in one request, split into a pinned section
 * and an unpinned section, each led by a header item. getData rebuilds the shared list datas in
 * the order header, pinned images, header, other images, and hands it to the adapter, whose span
 * lookup reads each item's own span size. After each load, and whenever the page becomes visible,
 * the parent DocIPFragment's ivEmptyTips image is shown or hidden depending on whether any images
 * exist. Tapping an image opens DocIpImgActivity, and a matching result reloads the whole wall;
 * refresh lets outside code trigger the same reload.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.doctor.HonorWallMulti;
import com.drarotix.caseapplication.adapter.doctor.HonorWallMultiAdapter;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.HonorWallRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.dcotor.DocIpImgActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.VpForScroll;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HonorWallFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rvHornor)
    RecyclerView rvHornor;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HonorWallMultiAdapter adapter;
    /**
     * Backing list shared by the adapter and the span lookup; getData clears and refills this same
     * instance, so both always read matching positions.
     */
    private List<HonorWallMulti> datas;
    private DocIPFragment parent;
    private VpForScroll vpForScroll;
    private View headerView;
    private RecyclerView rvTopHonor;
    private TextView tvTop;
    /**
     * Header items are created once in init and reused on every load, which lets
     * setUserVisibleHint recognise them with contains.
     */
    private HonorWallMulti topTitle;
    private HonorWallMulti bottomTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_honor_wall;
    }

    public HonorWallFragment() {
    }

    public HonorWallFragment(VpForScroll vpForScroll) {
        this.vpForScroll = vpForScroll;
    }

    @Override
    protected void init() {
        // The cast expects a DocIPFragment host; a null parent is tolerated because every later
        // use checks parent != null.
        parent = (DocIPFragment) getParentFragment();

        // Both gestures are enabled, but onRefresh and onLoadMore only close the indicator, since
        // the whole wall comes from one request.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        datas = new ArrayList<>();
        topTitle = new HonorWallMulti(0);
        topTitle.setTitle("置顶");

        bottomTitle = new HonorWallMulti(0);
        bottomTitle.setTitle("荣誉墙");


        rvHornor.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // The guard stops a repeated init on the same RecyclerView from stacking a second
        // decoration and doubling the spacing.
        if (rvHornor.getItemDecorationCount() == 0) {
            rvHornor.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each cell gets 9dp on its right and 10dp below, converted to pixels for the
                    // screen density.
                    outRect.right = ScreenUtils.dip2px(mContext, 9);
                    outRect.bottom = ScreenUtils.dip2px(mContext, 10);
                }
            });
        }

        adapter = new HonorWallMultiAdapter(datas, mContext);
        rvHornor.setAdapter(adapter);
        // Span size is taken per position from datas, so header and image items can span different
        // widths of the 3-column grid.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return datas.get(position).getSpanSize();
            }
        });

        adapter.addFooterView(View.inflate(mContext, R.layout.item_home_case_foot, null));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only taps on ivHonor react; FROM carries 1 for a pinned image and 0 otherwise,
                // next to the image URL.
                if (view.getId() == R.id.ivHonor) {
                    Intent intent = new Intent(mContext, DocIpImgActivity.class);
                    intent.putExtra("URL",((HonorWallMulti) baseQuickAdapter.getItem(position)).getImgUrl());
                    intent.putExtra("FROM",((HonorWallMulti) baseQuickAdapter.getItem(position)).isTop() ? 1 : 0);
                    // Started from the fragment rather than the activity, so the result is
                    // delivered to this fragment's onActivityResult.
                    HonorWallFragment.this.startActivityForResult(intent, 10016);
                }
            }
        });

        getData();
    }


    private void getData() {
        RetrofitUtil.getInstance().initRetrofit().honorWall().enqueue(new Callback<BaseRespones<HonorWallRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<HonorWallRsp>> call, Response<BaseRespones<HonorWallRsp>> response) {
                // Only a non-null body whose code is "0000" is applied; any other response leaves
                // the current wall as it was and shows no message.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    // Because the list is cleared first, both contains checks below find nothing
                    // and the two headers are always added again.
                    datas.clear();
                    HonorWallRsp rsp = response.body().getData();
                    if(rsp != null){
                        if (!datas.contains(topTitle)) {
                            datas.add(topTitle);
                        }
                        // Each pinned URL becomes a type-1 item flagged top, in the order the
                        // response gives.
                        for (String url : rsp.getStickPictures()) {
                            HonorWallMulti multi = new HonorWallMulti(1);
                            multi.setImgUrl(url);
                            multi.setTop(true);
                            datas.add(multi);
                        }
                        if(!datas.contains(bottomTitle)){
                            datas.add(bottomTitle);
                        }
                        for (String url : rsp.getUnstickPictures()) {
                            HonorWallMulti multi = new HonorWallMulti(1);
                            multi.setImgUrl(url);
                            multi.setTop(false);
                            datas.add(multi);
                        }
                        adapter.setNewData(datas);
                        if(parent != null && parent.getCurrentPage() == 1){
                            // A size of 2 means only the two headers were added, for example when
                            // both picture lists are empty, so the tip is shown; the check runs
                            // only when the parent reports current page 1.
                            if(adapter.getData().size() == 2){
                                parent.ivEmptyTips.setVisibility(View.VISIBLE);
                                parent.ivEmptyTips.setImageResource(R.mipmap.icon_ip_empty_tips_two);
                            } else{
                                parent.ivEmptyTips.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseRespones<HonorWallRsp>> call, Throwable t) {
                // A network failure only shows a toast and keeps the wall already displayed.
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Uses the data already loaded: an empty adapter (before the first response) or one
        // holding just the two headers shows the tip, and anything else hides it.
        if (isVisibleToUser && adapter != null) {
            if(adapter.getData().size() == 0){
                if(parent != null){
                    parent.ivEmptyTips.setVisibility(View.VISIBLE);
                    parent.ivEmptyTips.setImageResource(R.mipmap.icon_ip_empty_tips_two);
                }
            } else if(adapter.getData().size() == 2 && adapter.getData().contains(topTitle) && adapter.getData().contains(bottomTitle)){
                if(parent != null){
                    parent.ivEmptyTips.setVisibility(View.VISIBLE);
                    parent.ivEmptyTips.setImageResource(R.mipmap.icon_ip_empty_tips_two);
                }
            } else {
                if(parent != null){
                    parent.ivEmptyTips.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Closes the indicator at once because there is no further page to fetch.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }

    /**
     * Public entry for the host to reload the wall with a fresh request.
     */
    public void refresh(){
        this.getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10016 coming back with result code 10017 triggers a reload; any other
        // result leaves the wall unchanged.
        if(requestCode == 10016 && resultCode == 10017){
            this.getData();
        }
    }
}
