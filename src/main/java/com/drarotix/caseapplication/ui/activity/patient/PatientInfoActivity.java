/*
 * Shows one patient's profile above a paged list of that patient's medical records, and opens the
 * screens that edit the patient, add or open cases, or delete the patient. The patient code from
 * the launching intent keys both requests: getInfoData fills the header views, and getData loads
 * one page of records into the adapter. refreshType records which action started the current load:
 * -1 for the first load or a reload after a child screen, 1 for pull-to-refresh, 2 for load-more.
 * It decides whether a page replaces or extends the list and which refresh indicator is closed.
 * Child screens report back through onActivityResult, which reloads the header or the records and
 * remembers the change, so the result is passed on when this screen closes.
 */
package com.drarotix.caseapplication.ui.activity.patient;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.patient.PatientInfoAdapter;
import com.drarotix.caseapplication.entity.req.DelUserCaseReq;
import com.drarotix.caseapplication.entity.req.MedicalRecordReq;
import com.drarotix.caseapplication.entity.req.SickInfoReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.SickInfo;
import com.drarotix.caseapplication.entity.response.SickInfoRsp;
import com.drarotix.caseapplication.entity.response.SickMedicalItem;
import com.drarotix.caseapplication.entity.response.SickMedicalList;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.OpTypeActivity;
import com.drarotix.caseapplication.ui.activity.cases.AfterOpActivity;
import com.drarotix.caseapplication.ui.activity.cases.CaseCreateActivity;
import com.drarotix.caseapplication.ui.activity.cases.CaseDetailActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBack;
import com.drarotix.caseapplication.view.dialog.AlertPopDialog;
import com.drarotix.caseapplication.view.dialog.BottomPatienInfoDialog;
import com.drarotix.caseapplication.utils.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click, refresh and load-more listener, so every tap and pull gesture arrives in
 * the methods below.
 */
public class PatientInfoActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivDot)
    ImageView ivDot;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvCreateNewCase)
    TextView tvCreateNewCase;

    /**
     * These header views are not bound with the activity layout; initHeader finds them in the
     * separately inflated header view.
     */
    ImageView ivAvatar;
    ImageView ivAvatarEdit;
    RelativeLayout rlAvatar;
    TextView tvName;
    ImageView ivGender;
    TextView tvAge;
    TextView tvPhoneNum;
    TextView tvCreateTime;
    LinearLayout llRemarks;
    LinearLayout llBackVisit;
    LinearLayout llAspect;
    LinearLayout llNeed;

    TextView tvMedicalRecordsTitle;
    private PatientInfoAdapter adapter;
    private View headerView;
    /**
     * Records asked for per request, and the threshold for ending load-more: a later page
     * reporting fewer than this stops further loading.
     */
    private int pageSize;
    /**
     * Set before each load and read when the response arrives; -1 and 1 replace the list and fill
     * the header, 2 appends records.
     */
    private int refreshType;
    private BottomPatienInfoDialog bottomDialog;
    private AlertPopDialog alertPopDialog;
    private String caseCode;
    /**
     * One-based page to request next; advances after each successful page.
     */
    private int currentPage;
    /**
     * Set once a case screen or an editor reports a change, so leaving this screen returns 10014.
     */
    private boolean hasCreateNew;
    /**
     * One shared placeholder row of item type 1, so the same instance can be found and removed
     * before real records are shown.
     */
    private SickMedicalItem emptyItem;
    private SickInfoRsp data;
    /**
     * Holds the header row that was tapped last; goNext reads it to choose which editor to open.
     */
    private int operateType;// 0 -> llRemarks, 1 -> llBackVisit, 2 -> llAspect, 3 -> llNeed

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_info;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void init() {
        hasCreateNew = false;
        operateType = 0;
        refreshType = -1;
        pageSize = 10;
        currentPage = 1;
        emptyItem = new SickMedicalItem();
        emptyItem.setItemType(1);
        initHeader();
        adapter = new PatientInfoAdapter(new ArrayList<>(), mContext);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(View.inflate(mContext, R.layout.item_home_case_foot, null));
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adapter position 0 is the header and gets no gap; position 1, the first record, gets 9dp
        // above it; every later row, footer included, gets 15dp.
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                } else {
                    if (parent.getChildAdapterPosition(view) == 1) {
                        outRect.top = ScreenUtils.dip2px(mContext, 9f);
                    } else {
                        outRect.top = ScreenUtils.dip2px(mContext, 15f);
                    }
                }
            }
        });
        rvList.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // With auto load off, the next page is fetched only when the user pulls up past the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        tvCreateNewCase.setOnClickListener(this);
        // The index is checked against the data list size before use; both targets use request
        // code 10019, whose 10020 result reloads the record list from page 1.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) {
                    return;
                }
                if (adapter.getData().size() > position) {
                    SickMedicalItem item = (SickMedicalItem) adapter.getData().get(position);
                    if (view.getId() == R.id.tvWriteDiary) {
                        Intent intent = new Intent(mContext, AfterOpActivity.class);
                        intent.putExtra("PROJECT_ID", item.getProjectCaseCode());
                        intent.putExtra("PATIENT_ID", caseCode);
                        intent.putExtra("TIME", item.getTime());
                        startActivityForResult(intent, 10019);
                    } else if (view.getId() == R.id.rlRoot) {
                        Intent intent = new Intent(mContext, CaseDetailActivity.class);
                        intent.putExtra("PROJECT_ID", item.getProjectCaseCode());
                        startActivityForResult(intent, 10019);
                    }
                }
            }
        });
        ivDot.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        caseCode = getIntent().getStringExtra("PATIENT_ID");
        getInfoData();
        getData();
    }

    private void initHeader() {
        headerView = View.inflate(mContext, R.layout.item_patient_info_header, null);
        ivAvatar = headerView.findViewById(R.id.ivAvatar);
        ivAvatarEdit = headerView.findViewById(R.id.ivAvatarEdit);
        rlAvatar = headerView.findViewById(R.id.rlAvatar);
        tvName = headerView.findViewById(R.id.tvName);
        ivGender = headerView.findViewById(R.id.ivGender);
        tvAge = headerView.findViewById(R.id.tvAge);
        tvPhoneNum = headerView.findViewById(R.id.tvPhoneNum);
        tvCreateTime = headerView.findViewById(R.id.tvCreateTime);
        llRemarks = headerView.findViewById(R.id.llRemarks);
        llBackVisit = headerView.findViewById(R.id.llBackVisit);
        llAspect = headerView.findViewById(R.id.llAspect);
        llNeed = headerView.findViewById(R.id.llNeed);
        ivAvatarEdit.setOnClickListener(this);
        rlAvatar.setOnClickListener(this);
        llRemarks.setOnClickListener(this);
        llBackVisit.setOnClickListener(this);
        llAspect.setOnClickListener(this);
        llNeed.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        // Routes every click registered with this activity, from the toolbar, the header rows and
        // the create button.
        switch (v.getId()) {
            case R.id.ivDot:
                if (bottomDialog == null) {
                    bottomDialog = new BottomPatienInfoDialog(mContext);
                }
                if (bottomDialog != null && !bottomDialog.isShowing()) {
                    bottomDialog.show();
                }
                // The callback is set again on every tap, so only the latest one receives the
                // chosen option, which is the clicked view id.
                bottomDialog.setCallBack(new CallBack<Integer>() {
                    @Override
                    public void callBack(Integer data) {
                        switch (data) {
                            case R.id.tvOne:
                                Intent intent = new Intent(mContext, ScanPatientInfoActivity.class);
                                intent.putExtra("PATIENT_ID", caseCode);
                                PatientInfoActivity.this.startActivity(intent);
                                break;
                            case R.id.tvTwo:
                                Intent intent1 = new Intent(mContext, ModifyPatientInfoActivity.class);
                                intent1.putExtra("PATIENT_ID", caseCode);
                                startActivityForResult(intent1, 10016);
                                // Resetting to -1 matters because getInfoData fills the header
                                // only for -1 or 1; after a load-more left it at 2, an edit result
                                // would otherwise reload data without updating the views.
                                refreshType = -1;
                                break;
                            case R.id.tvThree:
                                deletePatient();
                                break;
                        }
                    }
                });
                break;
            case R.id.ivBack:
                // Mirrors onBackPressed: the caller only gets the change result when a child
                // screen reported an edit or a new case.
                if (hasCreateNew) {
                    setResult(Constants.CASE_DETAIL_RSP);
                }
                finish();
                break;
            case R.id.ivAvatarEdit:
            case R.id.rlAvatar:
                Intent intent = new Intent(mContext, ModifyPatientInfoActivity.class);
                intent.putExtra("PATIENT_ID", caseCode);
                startActivityForResult(intent, 10016);
                refreshType = -1;
                break;
            case R.id.llRemarks:
            case R.id.llBackVisit:
            case R.id.llAspect:
            case R.id.llNeed:
                goNext(v.getId());
                break;
            case R.id.tvCreateNewCase:
                Intent intent1 = new Intent(mContext, CaseCreateActivity.class);
                intent1.putExtra("PATIENT_ID", caseCode);
                startActivityForResult(intent1, 10019);
                break;
        }
    }

    /**
     * Maps the tapped row to operateType, then picks the editor: 0 and 1 open RemarksActivity with
     * that type, 3 opens OpTypeActivity in mode 1001, and 2 opens PatientAspectActivity. For
     * example, tapping llNeed sets 3 and opens OpTypeActivity. Every editor uses request code
     * 10016, so a 10017 result reloads the header.
     */
    private void goNext(int viewId) {
        switch (viewId) {
            case R.id.llRemarks:
                if (operateType != 0) {
                    operateType = 0;
                }
                break;
            case R.id.llAspect:
                if (operateType != 2) {
                    operateType = 2;
                }
                break;
            case R.id.llBackVisit:
                if (operateType != 1) {
                    operateType = 1;
                }
                break;
            case R.id.llNeed:
                if (operateType != 3) {
                    operateType = 3;
                }
                break;
        }
        if (operateType == 0 || operateType == 1) {
            Intent intent1 = new Intent(mContext, RemarksActivity.class);
            intent1.putExtra("type", operateType);
            intent1.putExtra("PATIENT_ID", caseCode);
            startActivityForResult(intent1, 10016);
        } else if (operateType == 3) {
            Intent intent2 = new Intent(mContext, OpTypeActivity.class);
            intent2.putExtra("PATIENT_ID", caseCode);
            intent2.putExtra("SELECTED_OP_TYPE", selectOpType);
            intent2.putExtra("type", 1001);
            startActivityForResult(intent2, 10016);
        } else {
            Intent intent3 = new Intent(mContext, PatientAspectActivity.class);
            intent3.putExtra("PATIENT_ID", caseCode);
            startActivityForResult(intent3, 10016);
        }
        // Same reason as for the avatar editor: the header reload that follows a 10017 result only
        // writes the views when this is -1.
        refreshType = -1;
    }

    private String selectOpType;

    /**
     * Closes the options sheet first, then asks for confirmation; only the right button, tvRight,
     * sends the delete request, and any button closes the dialog.
     */
    private void deletePatient() {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        if (alertPopDialog == null) {
            alertPopDialog = new AlertPopDialog(mContext);
        }
        if (alertPopDialog != null && !alertPopDialog.isShowing()) {
            alertPopDialog.show();
        }
        alertPopDialog.setTvTitle("");
        alertPopDialog.setTvMessage("确定要删除当前客户的 \n所有信息么？");
        alertPopDialog.setTvLeftColor(R.color.color_1B1B1B);
        alertPopDialog.setTvLeft("取消");
        alertPopDialog.setTvRightColor(R.color.color_1B1B1B);
        alertPopDialog.setTvRight("确定");
        alertPopDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.tvRight) {
                    DelUserCaseReq req = new DelUserCaseReq();
                    req.setUserCaseCode(caseCode);
                    RetrofitUtil.getInstance().initRetrofit().delUserCase(req).enqueue(new Callback<BaseRespones>() {
                        @Override
                        public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                            // Only code 0000 counts as success here, whereas the two load requests
                            // also accept 0020; on success the change result is set and the screen
                            // closes, otherwise the server message or a fallback text is shown.
                            if (response.body() != null && "0000".equals(response.body().getCode())) {//正常
                                Toast.makeText(mContext.getApplicationContext(), StringUtils.isEmpty(response.body().getMsg()) ? "删除成功" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                setResult(Constants.CASE_DETAIL_RSP);
                                finish();
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "请求失败，请重新发送" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRespones> call, Throwable t) {
                            Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // Runs for both buttons; the delete request, when sent, finishes later on its own
                // callback.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (hasCreateNew) {
            setResult(Constants.CASE_DETAIL_RSP);
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Loads the patient profile; codes 0000 and 0020 both count as success, and the views are
     * written only when refreshType is -1 or 1 and the response holds a sick info object.
     */
    private void getInfoData() {
        SickInfoReq req = new SickInfoReq();
        req.setUserCaseCode(caseCode);
        RetrofitUtil.getInstance().initRetrofit().getPatientInfo(req).enqueue(new Callback<BaseRespones<SickInfoRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<SickInfoRsp>> call, Response<BaseRespones<SickInfoRsp>> response) {
                if (response.body() != null && ("0000".equals(response.body().getCode()) || "0020".equals(response.body().getCode()))) {//正常
                    data = response.body().getData();
                    if (data != null) {
                        if (refreshType == -1 || refreshType == 1) {
                            SickInfo info = data.getSickInfo();
                            if (info != null) {
                                tvName.setText(info.getName());
                                tvAge.setText(info.getAge() + "岁");
                                tvCreateTime.setText("创建日期:" + info.getCreateTime());
                                tvPhoneNum.setText("手机号:" + info.getMobile());
                                // Gender 2 shows the female icon and any other value shows the
                                // male one.
                                ivGender.setImageResource(info.getGender() == 2 ? R.mipmap.icon_gender_female : R.mipmap.icon_gender_male);
                                // The avatar is cropped to a circle and shows a grey placeholder
                                // colour until the image loads or when none is given.
                                Glide.with((Context) mContext).load(info.getHead()).apply(new RequestOptions().circleCrop().placeholder(R.color.color_D8D8D8).diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivAvatar);
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<SickInfoRsp>> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for page currentPage of pageSize records. On success the placeholder is removed first;
     * load-more appends, any other type replaces. For example, a first load of 10 records moves
     * currentPage to 2; a load-more then reporting 4 appends them, 4 < 10 ends loading, and
     * currentPage becomes 3.
     */
    private void getData() {
        MedicalRecordReq req = new MedicalRecordReq();
        req.setUserCaseCode(caseCode);
        req.setCurrentPage(currentPage);
        req.setPageSize(pageSize);
        RetrofitUtil.getInstance().initRetrofit().getPatientMedical(req).enqueue(new Callback<BaseRespones<SickMedicalList>>() {
            @Override
            public void onResponse(Call<BaseRespones<SickMedicalList>> call, Response<BaseRespones<SickMedicalList>> response) {
                if (response.body() != null && ("0000".equals(response.body().getCode()) || "0020".equals(response.body().getCode()))) {//正常
                    SickMedicalList data = response.body().getData();
                    if (adapter.getData().contains(emptyItem)) {
                        adapter.getData().remove(emptyItem);
                    }
                    if (data != null) {
                        if (refreshType != -1 && refreshType != 1) {
                            adapter.addData(data.getRecords());
                            refreshLayout.setNoMoreData(data.getSize() < pageSize);
                        } else {
                            adapter.setNewData(data.getRecords());
                        }
                        // The page only advances when data came back, so a response without data
                        // makes the next call repeat the same page.
                        currentPage++;
                    }
                    // An empty list, after either replace or append, gets the placeholder row and
                    // loading is turned off.
                    if (adapter.getData().size() == 0) {
                        adapter.getData().add(emptyItem);
                        refreshLayout.setNoMoreData(true);
                    }
                    // Only a pull-to-refresh closes the refresh indicator; the first load (-1) and
                    // load-more (2) both close the load-more indicator.
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                } else {
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<SickMedicalList>> call, Throwable t) {
                // No message is shown on a network failure; currentPage is unchanged, so the next
                // pull repeats the same page.
                if (refreshType == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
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
        refreshLayout.setNoMoreData(false);
        getInfoData();
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 10017 result from an editor means the patient details changed: the header reloads now,
        // the caller's list when this screen closes.
        if (requestCode == 10016 && resultCode == 10017) {
            getInfoData();
            hasCreateNew = true;
        }
        // A 10020 result from a case screen reloads the records from page 1 as a full replacement
        // and marks the change for the caller.
        if (requestCode == 10019 && resultCode == 10020) {
            refreshType = -1;
            currentPage = 1;
            refreshLayout.setNoMoreData(false);
            pageSize = 10;
            getData();
            hasCreateNew = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertPopDialog != null) {
            alertPopDialog.dismiss();
            alertPopDialog = null;
        }
        if (bottomDialog != null) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }
    }

}
