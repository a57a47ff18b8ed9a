/*
 * Shows one paged list of borrow or supply records and lets the user act on a row. init reads two
 * arguments: "type" picks the endpoint family, and "POSITION" is both given to the adapter and
 * sent as the state filter. init then requests page 1. getData fills or extends the adapter and
 * tracks the last loaded page for pull-to-refresh and load-more. operate posts an action for one
 * row and removes that row when the server accepts it.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.mentor.BorrowSupplyAdapter;
import com.drarotix.caseapplication.entity.req.DeleteInventoryReq;
import com.drarotix.caseapplication.entity.req.PatientReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.BorrowSupplyItem;
import com.drarotix.caseapplication.entity.response.BorrowSupplyRsp;
import com.drarotix.caseapplication.net.API;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 借货(type 1)/供货(type 2)记录的一个标签页，POSITION 0 进行中，1 已完成，2 已取消
 */
public class BorrowSupplyListFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * The generated binding sets these two fields and sets them back to null on unbind, which the
     * response callbacks check for.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvRecord)
    RecyclerView rvRecord;

    private BorrowSupplyAdapter recordAdapter;
    /**
     * A value of 1 selects the borrow endpoints in getData and operate; any other value selects
     * the supply ones.
     */
    private int type;
    /**
     * Last page that loaded successfully, and it changes only on success. Example: after pages 1
     * and 2 load it is 2, so load-more asks for 3; if page 3 fails, the next load-more asks for 3
     * again.
     */
    private int currentPage;
    private static final int PAGE_SIZE = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_borrow_supply_list;
    }

    @Override
    protected void init() {
        // The arguments bundle must be set; a missing key reads as 0, which here means the supply
        // endpoints and state 0.
        type = getArguments().getInt("type");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recordAdapter = new BorrowSupplyAdapter(R.layout.item_borrow_supply);
        // The same POSITION value is sent as the state filter in getData, so the adapter and the
        // request always agree on the tab.
        recordAdapter.setType(getArguments().getInt("POSITION"));
        recordAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty_simple, null));
        // Every child click is passed on, and operate returns early for any view other than the
        // two operate buttons.
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                operate(view.getId(), position);
            }
        });
        rvRecord.setAdapter(recordAdapter);
        getData(1);
    }

    /**
     * Requests page number page with PAGE_SIZE rows for this tab's state; callers pass 1 for a
     * refresh and currentPage + 1 for load-more.
     */
    private void getData(int page) {
        PatientReq params = new PatientReq();
        params.setCurrentPage(page);
        params.setPageSize(PAGE_SIZE);
        params.setState(getArguments().getInt("POSITION"));
        API api = RetrofitUtil.getInstance().initRetrofit();
        Call<BaseRespones<BorrowSupplyRsp>> call = type == 1 ? api.borrowCargoRecords(params) : api.supplyCargoRecords(params);
        call.enqueue(new Callback<BaseRespones<BorrowSupplyRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<BorrowSupplyRsp>> call, Response<BaseRespones<BorrowSupplyRsp>> response) {
                // unbind nulls refreshLayout, so a response arriving after the view is gone is
                // dropped before it touches the adapter or shows a toast.
                if (refreshLayout == null) return;
                BaseRespones<BorrowSupplyRsp> body = response.body();
                // Success needs a body, code "0000" and non-null data. Anything else shows the
                // server's msg, or a fixed text when there is none.
                boolean ok = body != null && "0000".equals(body.getCode()) && body.getData() != null;
                if (ok) {
                    List<BorrowSupplyItem> records = body.getData().getRecords();
                    // Page 1 replaces the list, so a refresh drops rows loaded earlier; later
                    // pages append, and a null page adds nothing.
                    if (page == 1) {
                        recordAdapter.setNewData(records);
                    } else if (records != null) {
                        recordAdapter.addData(records);
                    }
                    currentPage = page;
                    // A short page marks the end. For example, 7 rows on page 3 turns load-more
                    // off, while exactly 10 rows leaves it on, and the next request may come back
                    // empty.
                    refreshLayout.setNoMoreData(records == null || records.size() < PAGE_SIZE);
                } else {
                    Toast.makeText(mContext, body == null || StringUtils.isEmpty(body.getMsg()) ? "加载失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Both finish calls run on every outcome, because the same method serves refresh
                // and load-more and does not record which one started the request.
                refreshLayout.finishRefresh(ok);
                refreshLayout.finishLoadMore(ok);
            }

            @Override
            public void onFailure(Call<BaseRespones<BorrowSupplyRsp>> call, Throwable t) {
                if (refreshLayout == null) return;
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * 左按钮：自己发起的记录(type "1")为取消，否则为拒绝；右按钮：同意（供货记录也走 agreeBorrowCargo）
     */
    private void operate(int viewId, int position) {
        // The item object is captured so the callback can find its position again later, since the
        // list can change while the request is in flight.
        BorrowSupplyItem item = recordAdapter.getData().get(position);
        DeleteInventoryReq params = new DeleteInventoryReq();
        params.setCode(item.getCode());
        API api = RetrofitUtil.getInstance().initRetrofit();
        boolean own = "1".equals(item.getType());
        Call<BaseRespones> call;
        if (viewId == R.id.tvOperateLeft) {
            if (type == 1) {
                call = own ? api.cancelBorrowCargo(params) : api.repulseBorrowCargo(params);
            } else {
                call = own ? api.cancelSupplyCargo(params) : api.repulseSupplyCargo(params);
            }
        } else if (viewId == R.id.tvOperateRight) {
            call = api.agreeBorrowCargo(params);
        } else {
            return;
        }
        call.enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                BaseRespones body = response.body();
                boolean ok = body != null && "0000".equals(body.getCode());
                // The index is looked up when the response arrives; if the row is no longer in the
                // list this gives -1 and nothing is removed.
                int index = recordAdapter.getData().indexOf(item);
                if (ok && index >= 0) {
                    recordAdapter.remove(index);
                }
                // The server's msg is shown when present; otherwise the fixed text follows ok.
                Toast.makeText(mContext, body == null || StringUtils.isEmpty(body.getMsg()) ? (ok ? "操作成功" : "操作失败") : body.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // currentPage only advances in a successful response, so repeated load-more gestures
        // during a failure keep retrying the same page.
        getData(currentPage + 1);
    }

    @Override
    protected void handlerMessage(Message msg) {

    }

    @Override
    protected void onViewClick(View v) {

    }
}
