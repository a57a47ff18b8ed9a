/*
 * Shows a paged, pull-to-refresh list of patients, lets the user pick one and returns the pick to
 * the caller. init builds the adapter over the shared datas list and requests page 1. Refresh and
 * load-more set refreshType and call getData, whose callback appends the page, advances
 * currentPage and ends the matching refresh or load-more animation. The selection lives in
 * selectPatient: it is seeded from the SELECTED_PATIENT extra, updated by item clicks and by a
 * search screen's result, and handed back with result code 1002 when leaving through back, confirm
 * or that search.
 */
package com.drarotix.caseapplication.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.PatientAdpater;
import com.drarotix.caseapplication.entity.PatientList;
import com.drarotix.caseapplication.entity.req.PatientReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.PatientRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.cases.SearchActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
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

public class PatientActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.rvPatient)
    RecyclerView rvPatient;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    PatientAdpater adpater;
    /**
     * Backing list owned by the activity and shared with the adapter. It is cleared only on a
     * successful refresh and appended for each loaded page, and the adapter sees the changes after
     * notifyDataSetChanged.
     */
    private List<PatientList> datas;
    /**
     * currentPage is the next page to request, starting at 1, and pageSize is 10. refreshType is
     * -1 for the first load, 1 for pull-to-refresh and 2 for load-more, and it picks which finish
     * call getData makes.
     */
    private int currentPage, pageSize, refreshType;
    private PatientList selectPatient;

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // May be null when the caller passes no patient; when set, getData marks the matching row
        // as checked.
        selectPatient = (PatientList) getIntent().getSerializableExtra("SELECTED_PATIENT");
        datas = new ArrayList<>();
        tvConfirm.setSelected(false);
        rvPatient.setLayoutManager(new LinearLayoutManager(mContext,  RecyclerView.VERTICAL, false));
        adpater = new PatientAdpater(R.layout.item_patient, datas, mContext);
        adpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row's checked flag as it stands when the click arrives. A checked row
                // becomes the selection and any other row clears it, and the confirm button's
                // selected state and colour follow that result.
                if (datas.get(position).isChecked()) {
                    selectPatient = datas.get(position);
                } else {
                    selectPatient = null;
                }
                if (tvConfirm!=null) {
                    tvConfirm.setSelected(selectPatient != null);
                    tvConfirm.setTextColor(ContextCompat.getColor(mContext, selectPatient != null ? R.color.color_FFFFFF : R.color.color_9F9FA1));
                }
            }
        });
        rvPatient.setAdapter(adpater);
        refreshLayout.setOnLoadMoreListener(PatientActivity.this);
        refreshLayout.setOnRefreshListener(PatientActivity.this);
        tvConfirm.setOnClickListener(PatientActivity.this);
        currentPage = 1;
        pageSize = 10;
        // -1 is neither refresh nor load-more, so the first response finishes no animation.
        refreshType = -1;
        getData();
    }

    private void getData() {
        PatientReq patientReq = new PatientReq();
        patientReq.setCurrentPage(currentPage);
        patientReq.setPageSize(pageSize);
        RetrofitUtil.getInstance().initRetrofit().getPatient(patientReq).enqueue(new Callback<BaseRespones<PatientRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<PatientRsp>> call, Response<BaseRespones<PatientRsp>> response) {
                boolean loaded = false;
                // Only a body whose code equals "0000" is read as data. Any other code, or a
                // missing body, shows the server message, or a fallback text when that message is
                // empty.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    PatientRsp patientRsp = response.body().getData();
                    if (patientRsp != null) {
                        List<PatientList> patientList = patientRsp.getRecords();
                        if (patientList != null) {
                            // On refresh the old rows are dropped before appending, so the list
                            // restarts at page 1 instead of growing.
                            if (refreshType == 1) {
                                datas.clear();
                                refreshLayout.finishRefresh(true);
                            } else if (refreshType == 2) {
                                refreshLayout.finishLoadMore(true);
                                // Example: with pageSize 10, getSize() 7 marks no more data, while
                                // 10 keeps load-more enabled.
                                refreshLayout.setNoMoreData(patientRsp.getSize() < pageSize);
                            }
                            // The previous pick is matched by sick name rather than by object
                            // identity, and only the first match in this page is marked.
                            if (selectPatient != null) {
                                for (PatientList patient:patientList) {
                                    if (patient.getSickName().equals(selectPatient.getSickName())) {
                                        patient.setChecked(true);
                                        break;
                                    }
                                }
                            }
                            // A short page ends paging whatever refreshType is, including on the
                            // first load; for example, 4 records against pageSize 10.
                            if (patientList.size() < pageSize) {
                                refreshLayout.setNoMoreData(true);
                            }
                            // Advances only after a page with a non-null record list, so an
                            // unsuccessful response asks for the same page again next time.
                            currentPage++;
                            datas.addAll(patientList);
                            adpater.notifyDataSetChanged();
                            loaded = true;
                        }
                    }
                } else {
                    String msg = response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg();
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                // Covers an error code as well as a matching code with null data or null records,
                // so a running refresh or load-more indicator is stopped as failed.
                if (!loaded) {
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh(false);
                    } else if (refreshType == 2) {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<PatientRsp>> call, Throwable t) {
                // Network or parsing failure: no rows are added and currentPage stays, so the next
                // pull repeats the same request.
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
    protected void onViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ivBack:
                intent = new Intent();
                if (selectPatient != null) {
                    intent.putExtra("SELECTED_PATIENT", selectPatient);
                } else {
                    intent.putExtra("SELECTED_PATIENT", selectPatient);
                }
                // Returns the current pick, which may be null, to the caller with result code
                // 1002.
                setResult(1002, intent);
                finish();
                break;
            case R.id.ivSearch:
                intent = new Intent(mContext, SearchActivity.class);
                // The search screen is told what to search and which patient is selected. Its
                // answer comes back through onActivityResult under request 1001.
                intent.putExtra("ACTION", "SEARCH_PATIENT");
                intent.putExtra("SELECTED_PATIENT", selectPatient);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tvConfirm:
                if (tvConfirm != null) {
                    // Pressing confirm with nothing picked keeps the screen open and only shows a
                    // toast.
                    if (selectPatient != null) {
                        intent = new Intent();
                        intent.putExtra("SELECTED_PATIENT", selectPatient);
                        intent.putExtra("SELECTED_PATIENT", selectPatient);
                        setResult(1002, intent);
                        finish();
                    } else {
                        Toast.makeText(mContext, "还未选择客户", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more keeps currentPage, which already points past the last loaded page.
        refreshType = 2;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshType = 1;
        // Refresh restarts at page 1 and turns load-more back on, which a short earlier page may
        // have switched off.
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick made in search is forwarded straight to this screen's caller with the same code
        // 1002, and this screen closes as well.
        if (requestCode == 1001 && resultCode == 1002) {
            if (data.hasExtra("SELECTED_PATIENT")) {
                selectPatient = (PatientList) data.getSerializableExtra("SELECTED_PATIENT");
                Intent intent = new Intent();
                intent.putExtra("SELECTED_PATIENT", selectPatient);
                setResult(1002, intent);
                finish();
            }
        }
    }
}
