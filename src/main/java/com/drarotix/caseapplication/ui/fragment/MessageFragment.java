/*
 * Message list screen. init sets up the RecyclerView, a MessageAdapter with a footer, and the
 * refresh and load-more flags. Data is fetched only when onHiddenChanged reports the fragment
 * shown again, which calls getData. getData requests the messages through Retrofit asynchronously.
 * On the success code it replaces the adapter's data; otherwise it shows a toast. onRefresh and
 * onLoadMore only end their animations.
 */
package com.drarotix.caseapplication.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.MessageAdapter;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.MessageRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.VerticalItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * RecyclerView的下拉刷新
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    private MessageAdapter adpater;
    private int refreshType;
    private int currentPage;

    @Override
    protected void init() {
        rvMessage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMessage.addItemDecoration(new VerticalItemDecoration(ScreenUtils.dip2px(mContext, 20)));
        adpater = new MessageAdapter(R.layout.item_message, mContext);
        adpater.addFooterView(View.inflate(getActivity(), R.layout.item_home_case_foot, null));
        rvMessage.setAdapter(adpater);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // Load-more runs only when the user pulls up, not when the list scrolls to its end.
        refreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        }
    }

    /**
     * Each successful call replaces the whole list. Nothing here pages or appends, and refreshType
     * and currentPage are not read.
     */
    private void getData() {
        RetrofitUtil.getInstance().initRetrofit().getMessages().enqueue(new Callback<BaseRespones<List<MessageRsp>>>() {
            @Override
            public void onResponse(Call<BaseRespones<List<MessageRsp>>> call, Response<BaseRespones<List<MessageRsp>>> response) {
                // 非成功的HTTP响应没有body
                if (response.body() == null) {
                    Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the code string "0000" counts as success, and its data becomes the
                // adapter's full list.
                if ("0000".equals(response.body().getCode())) {
                    adpater.setNewData(response.body().getData());
                } else {

                    // Shows the server's message, or the default retry text when that message is
                    // empty.
                    Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // Network failures show a message, and the list keeps its previous data.
            @Override
            public void onFailure(Call<BaseRespones<List<MessageRsp>>> call, Throwable t) {
                Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ends the load-more animation right away without fetching anything.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Ends the refresh animation right away. The list is only reloaded through
        // onHiddenChanged.
        refreshLayout.finishRefresh();
    }
}
