/*
 * Shows a paged list of either remarks or return-visit records for one patient, chosen by the
 * "type" extra, and lets the user open a screen to add a record. init wires up the list and the
 * pull-to-refresh layout, then calls getData for page one. The getData callback reads refreshType
 * to decide whether a page replaces the list (first load or refresh) or is appended (load more),
 * and it advances currentPage after each page that has records. When the add screen returns 10017,
 * page one is reloaded and the screen is marked updated, so leaving it passes 10017 on to its
 * opener.
 */
package com.drarotix.caseapplication.ui.activity.patient;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.patient.RemarksAdapter;
import com.drarotix.caseapplication.entity.req.RemarksReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.RemarkList;
import com.drarotix.caseapplication.entity.response.RemarkRsp;
import com.drarotix.caseapplication.net.API;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarksActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RemarksAdapter adapter;
    private Intent intent;
    private int type;  //0:备注   1:回访
    /**
     * Becomes true once a record was added; both ways of leaving the screen then report result
     * 10017.
     */
    private boolean isUpdate;
    /**
     * 1-based index of the next page to request; reset to 1 on refresh or reload and incremented
     * after each page that has records.
     */
    private int currentPage;
    private int pageSize;
    private String patientId;
    /**
     * Tells the getData callback how to use a response: -1 is the first load or a reload after
     * adding, 1 is pull-to-refresh, 2 is load more.
     */
    private int refreshType;


    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remarks;
    }

    @Override
    protected void init() {
        // type selects both the adapter's display mode and, in getData, which endpoint is called.
        type = getIntent().getIntExtra("type", 0);   //0:备注   1:回访
        patientId = getIntent().getStringExtra("PATIENT_ID");
        isUpdate = false;   //默认为没有更新过
        tvTitle.setText(type == 0 ? mContext.getString(R.string.remarks) : mContext.getString(R.string.backvisit_record));
        ivBack.setOnClickListener(this);
        adapter = new RemarksAdapter(R.layout.item_remarks, mContext);
        adapter.setType(type);
        adapter.setEmptyView(getEmptyView());
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Gives every item a 15dp top offset, the first one included, so the cards are spaced
        // apart.
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = ScreenUtils.dip2px(mContext, 15);
            }
        });
        rvList.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        tvAdd.setOnClickListener(this);

        // -1 makes the first response replace the adapter data, the same way a refresh does.
        refreshType = -1;
        currentPage = 1;
        pageSize = 10;
        getData();
    }

    private View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.item_empty_simple, null);
    }

    /**
     * Sends patientId, currentPage and pageSize to remarkList for type 0 or to returnVisitList for
     * any other type. The response arrives asynchronously, so the callback acts on refreshType as
     * it stands at that moment.
     */
    private void getData() {
        API api = RetrofitUtil.getInstance().initRetrofit();
        RemarksReq req = new RemarksReq();
        req.setUserCaseCode(patientId);
        req.setCurrentPage(currentPage);
        req.setPageSize(pageSize);
        Call<BaseRespones<RemarkRsp>> call;
        if (type == 0) {
            call = api.remarkList(req);
        } else {
            call = api.returnVisitList(req);
        }
        call.enqueue(new Callback<BaseRespones<RemarkRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<RemarkRsp>> call, Response<BaseRespones<RemarkRsp>> response) {
                // Only a body whose code is "0000" counts as success; anything else shows the
                // server message, or a generic retry message when there is none.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    RemarkRsp data = response.body().getData();
                    if (null != data) {
                        List<RemarkList> records = data.getRecords();
                        if (null != records) {
                            // Both the first load and pull-to-refresh replace the whole list.
                            if (refreshType == 1 || refreshType == -1) {  //刷新
                                adapter.setNewData(records);
                                refreshLayout.finishRefresh(true);
                            } else if (refreshType == 2) {  //加载更多
                                refreshLayout.finishLoadMore(true);
                                // A reported size below pageSize ends paging; for example, size 7
                                // with pageSize 10 disables load-more, while size 10 keeps it on.
                                refreshLayout.setNoMoreData(data.getSize() < pageSize);  //设置是否加载完毕
                                adapter.addData(records);
                            }
                            // Runs after either replacing or appending, so the next load-more asks
                            // for the following page; for example, the first load fetches page 1
                            // and leaves currentPage at 2.
                            currentPage++;
                            return;
                        }
                    }
                    // A success without data or records changes neither the list nor the page
                    // counter and only stops the spinner; every refreshType other than 1,
                    // including -1, ends load-more here.
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                } else {
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" :
                            response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<RemarkRsp>> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                // On a network failure the list and currentPage keep their values, so a retry asks
                // for the same page.
                if (refreshType == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ivBack:
                // setResult must come before finish so that the opener receives 10017.
                if (isUpdate) {  //是否有更新过
                    setResult(10017);
                }
                finish();
                break;
            case R.id.tvAdd:    //添加
                Intent intent = new Intent(mContext, AddRecordActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("PATIENT_ID", patientId);
                // The request code 10016 is the one onActivityResult checks before it reloads.
                startActivityForResult(intent, 10016);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    public void onBackPressed() {
        if (isUpdate) {  //是否有更新过
            setResult(10017);
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 10016/10017 triggers a reload, which restarts at page 1 with refreshType
        // -1 so that the new list replaces the old one.
        if (resultCode == 10017 && requestCode == 10016) {
            //更新数据
            isUpdate = true;
            refreshType = -1;
            currentPage = 1;
            pageSize = 10;
            getData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // currentPage is not changed here; it still points at the page after the last successful
        // response.
        refreshType = 2;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshType = 1;
        currentPage = 1;
        // Clears a no-more-data flag left by a short page, so load-more works again after the
        // refresh.
        refreshLayout.setNoMoreData(false);  //设置是否加载完毕
        getData();
    }
}
