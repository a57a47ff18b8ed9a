/*
 * Shows a paged, pull-to-refresh list of reserve entries from the server and lets the user publish
 * a new entry or delete one. The "type" argument chooses between the inventory and supply
 * endpoints. init reads that argument, wires the SmartRefreshLayout callbacks and the adapter,
 * then loads the first page. onRefresh, onLoadMore and onActivityResult set the shared refreshType
 * and currentPage before calling getData. Its callback then reads refreshType to choose between
 * replacing and appending rows and to pick which indicator to finish. Deletion goes through a
 * confirm dialog whose button click lands in onClick, which uses the row stored when its dot was
 * tapped.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.mentor.ReserveListAdapter;
import com.drarotix.caseapplication.entity.req.DeleteInventoryReq;
import com.drarotix.caseapplication.entity.req.PatientReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.ReserveListRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.mentor.PublishReserveActivity;
import com.drarotix.caseapplication.ui.activity.mentor.ReserveListActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.LogUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.dialog.AlertPopDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReserveListFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, DialogInterface.OnClickListener {
    @BindView(R.id.rvCloudReserve)
    RecyclerView rvCloudReserve;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvPublish)
    TextView tvPublish;

    private ReserveListAdapter listAdapter;
    /**
     * Adapter position of the row whose dot was last tapped, or -1 before any tap. deleteItem
     * removes this position once the server confirms.
     */
    private int operatePosition;
    private ReserveListActivity parent;
    /**
     * Row picked for deletion; its code is the only field sent in the delete request.
     */
    private ReserveListRsp operateItem;
    /**
     * A value of -1 marks a full reload (first load or after publishing). It replaces the list
     * like a refresh but finishes no indicator.
     */
    private int refreshType; //1下拉刷新，2加载更多
    /**
     * Next page to request, counted from 1. A successful replace sets it to 2, and a non-empty
     * append adds 1.
     */
    private int currentPage;
    private int pageSize;
    private int type; //0库存，其他为借货
    private AlertPopDialog deletPopDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reserve_list;
    }

    @Override
    protected void handlerMessage(Message msg) {

    }

    @Override
    protected void init() {
        // The cast requires this fragment to be hosted by ReserveListActivity; any other host
        // throws ClassCastException here.
        parent = (ReserveListActivity) getActivity();
        operatePosition = -1;
        refreshType = -1;
        currentPage = 1;
        pageSize = 10;
        // The arguments must carry an int "type". The value 0 selects inventory and any other
        // value selects supply for the label, adapter, list request, delete request and dialog
        // text.
        type = getArguments().getInt("type");
        if (type == 0) {
            tvPublish.setText("发布库存");
        } else {
            LogUtils.e("reserve_debug", type + "发布借货");
            tvPublish.setText("发布借货");
        }
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        rvCloudReserve.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvCloudReserve.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the row at adapter position 0 gets a 15dp top offset; other rows get none.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = ScreenUtils.dip2px(mContext, 15.0F);
                }
            }
        });
        listAdapter = new ReserveListAdapter(R.layout.item_reserve_list, mContext);
        listAdapter.setEmptyView(getEmptyView());
        listAdapter.setType(type);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on a row's ivDot view opens the dialog. The dialog is created once
                // and reused, and its texts are set after show on each open.
                if (view.getId() == R.id.ivDot) {
                    operatePosition = position;
                    operateItem = listAdapter.getData().get(position);
                    if (deletPopDialog == null) {
                        deletPopDialog = new AlertPopDialog(mContext);
                        deletPopDialog.setOnClickListener(ReserveListFragment.this);
                    }
                    deletPopDialog.show();
                    deletPopDialog.setTvLeft("取消");
                    deletPopDialog.setTvMessage(type == 0 ? "确定删除这条库存信息？" : "确定删除这条借货信息");
                }
            }
        });
        rvCloudReserve.setAdapter(listAdapter);
        tvPublish.setOnClickListener(this);
        getData();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvPublish:
                Intent intent = new Intent(mContext, PublishReserveActivity.class);
                intent.putExtra("type", type);
                // onActivityResult matches request code 10016 together with result code 10017 to
                // reload the list.
                startActivityForResult(intent, 10016);
                break;
        }
    }

    private View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.item_empty_simple, null);
    }

    private void getData() {
        PatientReq params = new PatientReq();
        params.setCurrentPage(currentPage);
        params.setPageSize(pageSize);
        Call<BaseRespones<List<ReserveListRsp>>> call;
        if (type == 0) {
            call = RetrofitUtil.getInstance().initRetrofit().inventoryList(params);
        } else {
            call = RetrofitUtil.getInstance().initRetrofit().supplyList(params);
        }
        call.enqueue(new Callback<BaseRespones<List<ReserveListRsp>>>() {
            @Override
            public void onResponse(Call<BaseRespones<List<ReserveListRsp>>> call, Response<BaseRespones<List<ReserveListRsp>>> response) {
                // Success needs a body with code "0000" and non-null data. Any other outcome falls
                // through to the failure handling below.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    List<ReserveListRsp> data = response.body().getData();
                    if (data != null) {
                        // A refresh or full reload replaces the rows and sets currentPage to 2,
                        // since page 1 was just loaded. Only a pull refresh has an indicator to
                        // finish.
                        if (refreshType == 1 || refreshType == -1) {
                            listAdapter.setNewData(data);
                            currentPage = 2;
                            if (refreshLayout != null && refreshType == 1) {
                                refreshLayout.finishRefresh(true);
                            }
                        } else if (refreshType == 2) {
                            // An empty page appends nothing and leaves currentPage unchanged, so
                            // the next load-more asks for the same page again.
                            if (data.size() > 0) {
                                listAdapter.addData(data);
                                currentPage += 1;
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(true);
                            }
                        }
                        if (refreshLayout != null) {
                            // Fewer than 10 rows turns on no-more-data and stops further
                            // load-more. For example, a page of 7 rows sets it and a page of 10
                            // rows clears it.
                            refreshLayout.setNoMoreData(data.size() < 10);
                        }
                        return;
                    }
                }
                // This is reached on a null body, a non-"0000" code or null data. A toast is shown
                // either way, with a default text when the body or message is empty.
                if (refreshType == 1) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                } else if (refreshType == 2) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(false);
                    }
                }
                Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "加载失败" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<BaseRespones<List<ReserveListRsp>>> call, Throwable throwable) {
                // Runs when the request could not complete. It shows a fixed message and finishes
                // the active indicator as failed, the same way an unsuccessful reply does.
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                if (refreshType == 1) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                } else if (refreshType == 2) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // currentPage is left as it is, so the request asks for the page after the last one
        // loaded.
        refreshType = 2;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshType = 1;
        // Going back to page 1 makes the reply replace the whole list.
        currentPage = 1;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10016:
                // Only result code 10017 triggers a reload. Setting refreshType to -1 makes the
                // reply replace the list without finishing any indicator. The host activity is
                // also flagged through setNeedRefresh.
                if (resultCode == 10017) {
                    refreshType = -1;
                    currentPage = 1;
                    getData();
                    if (parent != null) {
                        parent.setNeedRefresh(true);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is compared with the view id R.id.tvRight; any other value does
        // nothing.
        if (which == R.id.tvRight) {
            deleteItem();
        }
    }

    private void deleteItem() {
        // Nothing is sent when no row has been picked yet.
        if (operateItem != null) {
            DeleteInventoryReq params = new DeleteInventoryReq();
            params.setCode(operateItem.getCode());
            Call<BaseRespones> call;
            if (type == 0) {
                call = RetrofitUtil.getInstance().initRetrofit().delInventory(params);
            } else {
                call = RetrofitUtil.getInstance().initRetrofit().delSupply(params);
            }
            call.enqueue(new Callback<BaseRespones>() {
                @Override
                public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                    if (response.body() != null && "0000".equals(response.body().getCode())) {
                        // The row is removed by the position stored at tap time, and only after
                        // the server answers with code "0000".
                        if (listAdapter != null && operatePosition >= 0) {
                            listAdapter.remove(operatePosition);
                        }
                        Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ? "删除成功" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "删除失败" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRespones> call, Throwable throwable) {
                    Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
