/*
 * Shows a paged, pull-to-refresh list of ManagerListItem records for the mode given by the "type"
 * argument, and lets the user act on one item through a GoodsListDialog. Every load goes through
 * getData, which reads the shared fields currentPage, searchInfo, locationInfo and refreshType,
 * picks one of two list calls by whether type is 0, and on the async response either replaces or
 * appends the adapter data. refreshType has to be set before getData is called: -1 for a reload
 * from code, 1 for pull-to-refresh, 2 for load-more. A first page can also be handed in through
 * setDefaultData, which is applied at once if the views exist and otherwise in onResume.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.mentor.ReserveAdapter;
import com.drarotix.caseapplication.entity.req.BorrowOrSupplyReq;
import com.drarotix.caseapplication.entity.req.ReserveMultiReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.ManagerListEntity;
import com.drarotix.caseapplication.entity.response.ManagerListItem;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.mentor.PublishReserveActivity;
import com.drarotix.caseapplication.ui.activity.mentor.ReserveManagerActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBackWithId;
import com.drarotix.caseapplication.view.dialog.GoodsListDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe:云上借用
 */
public class CloudReserveFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, CallBackWithId {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvReserveList)
    RecyclerView rvReserveList;
    private ReserveAdapter reserveAdapter;
    /**
     * Page number for the next request; it goes back to 1 on any reload, becomes 2 after a
     * successful replace, and goes up by one after a non-empty append.
     */
    private int currentPage = 1;
    /**
     * Sent with every list request, and compared with the record count of the seeded data in
     * setDefaultData and onResume.
     */
    private int pageSize = 10;
    /**
     * Read once from the arguments in init; compared with 0 to choose the list and operate calls,
     * and with 2 to choose the empty view.
     */
    private int type; // 是借用还是共享
    /**
     * Supplies the current location and search text when the user pulls to refresh.
     */
    private ReserveManagerActivity parentActivity;
    /**
     * Null or empty values are sent as "" so that the request never carries null filters.
     */
    private String locationInfo;
    private String searchInfo;
    /**
     * Read again when the response arrives, so the value at that moment decides between replacing
     * and appending.
     */
    private int refreshType;
    private ManagerListEntity defaultData;
    /**
     * Ensures the seeded data is applied to the adapter only once, whether through setDefaultData
     * or onResume.
     */
    private boolean hasSetData;
    /**
     * Created on the first operate tap and reused after that.
     */
    private GoodsListDialog goodDialog;
    /**
     * Item whose operate button was tapped last; operateRequest and the dial branch of callBack
     * both read it.
     */
    private ManagerListItem operateItem;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_reserve;
    }

    @Override
    protected void init() {
        // The cast throws ClassCastException if the host activity is any other class.
        parentActivity = (ReserveManagerActivity) getActivity();
        Bundle bundle = getArguments();
        // Without arguments nothing below runs, so the adapter stays null and the refresh
        // listeners are never set.
        if (bundle == null) {
            return;
        }
        type = bundle.getInt("type");
        // With -1 the first response replaces the list without closing a refresh animation, since
        // none was started.
        refreshType = -1;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        rvReserveList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        reserveAdapter = new ReserveAdapter(R.layout.item_cloud_reserve, mContext);
        reserveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tvOperate child reacts; other child clicks are ignored.
                if (view.getId() == R.id.tvOperate) {
                    operateItem = reserveAdapter.getData().get(position);
                    if (goodDialog == null) {
                        goodDialog = new GoodsListDialog(mContext);
                        goodDialog.setCallBackWithId(CloudReserveFragment.this);
                    }
                    // The dialog is shown only when not already visible, but its type and item are
                    // set again on every tap.
                    if (goodDialog != null && !goodDialog.isShowing()) {
                        goodDialog.show();
                    }
                    goodDialog.setType(type);
                    goodDialog.setData(operateItem);


                }
            }
        });
        reserveAdapter.setEmptyView(getEmptyView());
        reserveAdapter.setType(type);
        rvReserveList.setAdapter(reserveAdapter);
    }

    /**
     * Does nothing when type is 0; otherwise it loads with the refreshType left by init or by the
     * last load.
     */
    public void initData() {
        if (type == 0) {
            return;
        }
        getData();
    }

    public void refreshByOperate(String locationInfo, String searchInfo) {
        // An empty location keeps the earlier filter, while "全国" clears it to "". The search text
        // is always overwritten, so refreshByOperate("", "abc") keeps the old location, searches
        // for "abc" and reloads page 1.
        if (!StringUtils.isEmpty(locationInfo)) {
            if ("全国".equals(locationInfo)) {
                this.locationInfo = "";
            } else {
                this.locationInfo = locationInfo;
            }
        }
        this.searchInfo = searchInfo;
        refreshType = -1;//刷新
        currentPage = 1;
        getData();
    }

    private void getData() {
        ReserveMultiReq req = new ReserveMultiReq();
        req.setCurrentPage(currentPage);
        req.setPageSize(pageSize);
        req.setSearchParam(StringUtils.isEmpty(searchInfo) ? "" : searchInfo);//搜索名称
        req.setAddress(StringUtils.isEmpty(locationInfo) ? "" : locationInfo);//搜索地址
        Call<BaseRespones<ManagerListEntity>> reserveCall;
        // Type 0 uses reserveMultiQueryList; every other value uses multiQuerySupplyList.
        if (type == 0) {
            reserveCall = RetrofitUtil.getInstance().initRetrofit().reserveMultiQueryList(req);
        } else {
            reserveCall = RetrofitUtil.getInstance().initRetrofit().multiQuerySupplyList(req);
        }
        reserveCall.enqueue(new Callback<BaseRespones<ManagerListEntity>>() {
            @Override
            public void onResponse(Call<BaseRespones<ManagerListEntity>> call, Response<BaseRespones<ManagerListEntity>> response) {
                // Counts as success only with a body, code "0000" and non-null records; every
                // other case drops to the failure path below.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    ManagerListEntity data = response.body().getData();
                    if (data != null && data.getRecords() != null) {
                        // Refresh replaces the list with page 1; load-more goes on with page 2.
                        if (refreshType == 1 || refreshType == -1) {
                            reserveAdapter.setNewData(data.getRecords());
                            currentPage = 2;
                            if (refreshLayout != null) {
                                // With refreshType -1 no refresh animation is open, so only 1
                                // closes one here.
                                if (refreshType == 1) {
                                    refreshLayout.finishRefresh(true);
                                }
                            }
                        } else if (refreshType == 2) {
                            // An empty page during load-more leaves the list and currentPage as
                            // they are.
                            if (data.getRecords().size() > 0) {
                                reserveAdapter.addData(data.getRecords());
                                currentPage++;
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(true);
                            }

                        }
                        // Fewer than 10 records marks the end: a page of 7 stops load-more, while
                        // a full page of 10 allows another request.
                        if (refreshLayout != null) {
                            refreshLayout.setNoMoreData(data.getRecords().size() < 10);
                        }
                        return;
                    }
                }
                // Handles both a failed code and a missing body or records; for refreshType -1
                // only the toast below is shown.
                if (refreshType == 1) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                } else if (refreshType == 2) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(false);
                    }
                }
                // Shows the server message when there is one, otherwise a default failure text.
                Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "加载失败" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<BaseRespones<ManagerListEntity>> call, Throwable t) {
                // Network errors close the open animation but show no toast.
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

    /**
     * For type 2 the empty image has no click listener; for every other type a tap on it reaches
     * onViewClick under the R.id.iv id.
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_reserve, null);
        ImageView ivEmpty = view.findViewById(R.id.iv);
        if (type == 2) {
            ivEmpty.setOnClickListener(null);
            ivEmpty.setImageResource(R.mipmap.bg_cloud_supply_empty);
        } else {
            ivEmpty.setOnClickListener(this);
            ivEmpty.setImageResource(R.mipmap.bg_cloud_reserve_empty);
        }
        return view;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv: {
                Intent intent = new Intent(mContext, PublishReserveActivity.class);
                // Opens the publish screen with type 1 via plain startActivity, so no result comes
                // back from it.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void handlerMessage(Message msg) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // currentPage is not changed here because it already holds the next page to fetch.
        refreshType = 2;
        KeyboardUtils.hideSoftInput(getActivity());
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1 and takes the latest location and search text from the host activity
        // before loading.
        refreshType = 1;
        currentPage = 1;
        KeyboardUtils.hideSoftInput(getActivity());
        if (parentActivity != null) {
            locationInfo = parentActivity.getLocationInfo();
            searchInfo = parentActivity.getSearchInfo();
        }
        getData();
    }

    @Override
    public void callBack(int resId) {
        // The tvBtnLeft button submits the number chosen in the dialog and closes it; any other id
        // opens the dialer with the item's mobile number filled in, without placing the call.
        if (resId == R.id.tvBtnLeft) {
            if (goodDialog != null) {
                operateRequest(goodDialog.getNumber());
                goodDialog.dismiss();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + operateItem.getMobile()));
            startActivity(intent);
        }
    }

    /**
     * Sends the selected item's code and the amount as a string, so 3 is sent as "3"; type 0 uses
     * borrowCargo and every other type uses supplyCargo. The result is shown only as a toast and
     * the list is not reloaded.
     */
    private void operateRequest(int number) {
        if (operateItem == null) {
            return;
        }
        BorrowOrSupplyReq borrowOrSupplyReq = new BorrowOrSupplyReq();
        borrowOrSupplyReq.setCode(operateItem.getCode());
        borrowOrSupplyReq.setNumber("" + number);
        Call<BaseRespones> cargo;
        if (type == 0) {
            cargo = RetrofitUtil.getInstance().initRetrofit().borrowCargo(borrowOrSupplyReq);
        } else {
            cargo = RetrofitUtil.getInstance().initRetrofit().supplyCargo(borrowOrSupplyReq);
        }
        cargo.enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ? "申请成功" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "申请失败,请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Seeds the list from outside. If the views are not ready yet, the data is only stored and
     * onResume applies it later. currentPage becomes the seed's page plus one, so a seed of page 1
     * makes the next load-more ask for page 2.
     */
    public void setDefaultData(ManagerListEntity defaultData) {
        this.defaultData = defaultData;
        if (rvReserveList != null && reserveAdapter != null) {
            reserveAdapter.setNewData(this.defaultData.getRecords());
            refreshLayout.setNoMoreData(this.defaultData.getRecords().size() < pageSize);
            hasSetData = true;
            currentPage = this.defaultData.getCurrent() + 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies data that setDefaultData stored before the views existed; hasSetData keeps it
        // from being applied on every resume.
        if (defaultData != null && !hasSetData) {
            reserveAdapter.setNewData(defaultData.getRecords());
            refreshLayout.setNoMoreData(defaultData.getRecords().size() < pageSize);
            hasSetData = true;
            currentPage = defaultData.getCurrent() + 1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 after the 10016/10017 pair. refreshType is set to -1, so the response
        // replaces the list.
        if (requestCode == 10016 && resultCode == 10017) {
            refreshType = -1;
            currentPage = 1;
            getData();
        }
    }
}
