/*
 * Shows a paged list of cases under a horizontal row of keyword items, and fetches each page from
 * one of two endpoints depending on whether any filter is active. getData is the single fetch
 * path. Keyword taps, the drawer filter passed to refreshWithTag, pull-to-refresh, load-more and
 * activity results all set currentPage, refreshType and the filter fields first, then call it. The
 * async callbacks read those same fields to decide whether to replace or append rows and which
 * refresh-layout finish method to call. Only the unfiltered response carries doctor details, which
 * go into the UserInfo singleton, along with counts for the parent CaseFragment and the project
 * types that build the keyword row.
 */
package com.drarotix.caseapplication.ui.fragment.lib;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.drarotix.caseapplication.adapter.casepage.CaseKeyWordAdapter;
import com.drarotix.caseapplication.adapter.casepage.CaseLibAdapter;
import com.drarotix.caseapplication.entity.KeyWordBean;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.entity.req.CaseListReq;
import com.drarotix.caseapplication.entity.req.DrawerInfliter;
import com.drarotix.caseapplication.entity.req.MultiQueryListReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.CaseListBean;
import com.drarotix.caseapplication.entity.response.CaseListRsp;
import com.drarotix.caseapplication.entity.response.CaseListTotal;
import com.drarotix.caseapplication.entity.response.CaseManage;
import com.drarotix.caseapplication.entity.response.MultiQueryListRsp;
import com.drarotix.caseapplication.entity.response.UserInfoRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.patient.PatientInfoActivity;
import com.drarotix.caseapplication.ui.base.BaseLazyFragment;
import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.utils.Constants;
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

/**
 * Implements both SmartRefreshLayout listeners itself, so init can register this instance for both
 * the pull-down and pull-up gestures.
 */
public class CaseLibFragment extends BaseLazyFragment implements OnLoadMoreListener, OnRefreshListener {

    private CaseLibAdapter adapter;
    private CaseKeyWordAdapter keyWordAdapter;

    @BindView(R.id.rvHorizontal)
    RecyclerView rvHorizontal;
    @BindView(R.id.rvVertical)
    RecyclerView rvVertical;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows requested per page, set to 10 in init. A page reporting fewer than this is treated as
     * the end of the data.
     */
    private int pageSize;
    /**
     * 1-based page that the next request asks for. It is reset to 1 before every replacing fetch
     * and incremented only after an accepted response that has data.
     */
    private int currentPage;
    /**
     * Mode of the pending fetch: -1 for an initial or full reload, 1 for a pull or filter refresh,
     * 2 for load-more. The callbacks read it when the response arrives, so it must be set before
     * getData is called. Only -1 also updates doctor info, parent counts and the keyword row.
     */
    private int refreshType;
    /**
     * Label sent with the filtered query, and only while hasInfliter is true.
     */
    private String selectLable;
    /**
     * True while a keyword other than 全部 is selected. Either this or a non-null drawerInfliter
     * routes getData to the filtered endpoint.
     */
    private boolean hasInfliter;
    /**
     * Drawer criteria from refreshWithTag. Null means no drawer criteria are applied.
     */
    private DrawerInfliter drawerInfliter;

    /**
     * Set through setParentFragment. Every use is null-checked, so the list still loads if it was
     * never set.
     */
    private CaseFragment parentFragment;

    /**
     * Returns true before init has created the adapter. After that it returns true only when the
     * adapter's data list holds at least one case row.
     */
    public boolean hasData() {
        if (adapter == null) return true;
        List<CaseListBean> data = adapter.getData();
        if (data.size() == 0) {
            return false;
        }
        return true;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void init() {
        // Sets paging defaults and wires both lists. refreshType is set to -1 further down, so a
        // first getData takes the initial-load branch that also fills the keyword row.
        hasInfliter = false;
        rvHorizontal.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvVertical.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvHorizontal.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 15 dp gap to the left of every keyword item, including the first.
                outRect.left = ScreenUtils.dip2px(mContext, 15);
            }
        });
        keyWordAdapter = new CaseKeyWordAdapter(R.layout.item_case_lib_keyword, mContext);
        // Choosing a keyword restarts paging at page 1 in refresh mode. 全部 clears the label
        // filter, so with no drawer filter the unfiltered endpoint is used again. Any other
        // keyword sends its text as the label.
        keyWordAdapter.setListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<KeyWordBean> data = keyWordAdapter.getData();
                // Ignores a position that lies beyond the current keyword list.
                if (data.size() > position) {
                    KeyWordBean keyWordBean = data.get(position);
                    if ("全部".equals(keyWordBean.getKeyWord())) {
                        hasInfliter = false;
                        selectLable = "全部";

                        currentPage = 1;
                        refreshType = 1;
                        getData();
                    } else {
                        selectLable = keyWordBean.getKeyWord();
                        hasInfliter = true;

                        currentPage = 1;
                        refreshType = 1;
                        getData();
                    }
                }
            }
        });
        rvHorizontal.setAdapter(keyWordAdapter);
        adapter = new CaseLibAdapter(R.layout.item_case_lib, mContext);
        rvVertical.setAdapter(adapter);
        rvVertical.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives the first row a 20 dp top gap and each later row 14.5 dp, which is passed
                // as a float to keep the fraction.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = ScreenUtils.dip2px(mContext, 20);
                } else {
                    outRect.top = ScreenUtils.dip2px(mContext, (float) 14.5);
                }
            }
        });
        // Footer inflated once; the adapter keeps it after the last case row.
        View foot = View.inflate(getActivity(), R.layout.item_home_case_foot, null);
        adapter.addFooterView(foot);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // Load-more fires only on an explicit pull-up, not automatically when the list end is
        // reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        pageSize = 10;
        currentPage = 1;
        refreshType = -1;
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens patient details keyed by the row's case store code, with PROJECT_ID and
                // CASE_ID both sent as "1". Starting for a result with CASE_DETAIL_REQ lets
                // onActivityResult reload the list when the detail screen answers CASE_DETAIL_RSP.
                CaseListBean caseListBean = (CaseListBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, PatientInfoActivity.class);
                intent.putExtra("PATIENT_ID", caseListBean.getCaseStoreCode());
                intent.putExtra("PROJECT_ID", "1");
                intent.putExtra("CASE_ID", "1");
                startActivityForResult(intent, Constants.CASE_DETAIL_REQ);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_case_lib;
    }

    @Override
    protected void loadData() {
        getData();
    }

    /**
     * Sends one request for currentPage and applies the response according to refreshType as it
     * stands when the callback runs. Nothing stops a second call while one is pending, and both
     * callbacks share the same fields.
     */
    private void getData() {
        if (hasInfliter || drawerInfliter != null) {
            MultiQueryListReq req = new MultiQueryListReq();
            // The label goes in only when a keyword is selected. Drawer fields are copied only
            // when non-empty, so blank criteria leave those request fields unset.
            if (hasInfliter) {
                req.setLabel(selectLable);
            }
            if (drawerInfliter != null) {
                if (!StringUtils.isEmpty(drawerInfliter.getGender())) {
                    req.setGender(drawerInfliter.getGender());
                }
                if (!StringUtils.isEmpty(drawerInfliter.getMinAge())) {
                    req.setMinAge(drawerInfliter.getMinAge());
                }
                if (!StringUtils.isEmpty(drawerInfliter.getMaxAge())) {
                    req.setMaxAge(drawerInfliter.getMaxAge());
                }
                if (!StringUtils.isEmpty(drawerInfliter.getCaseMinCount())) {
                    req.setCaseMinCount(drawerInfliter.getCaseMinCount());
                }
                if (!StringUtils.isEmpty(drawerInfliter.getCaseMaxCount())) {
                    req.setCaseMaxCount(drawerInfliter.getCaseMaxCount());
                }
                if (!StringUtils.isEmpty(drawerInfliter.getCaseMaxCount())) {
                    req.setCaseMaxCount(drawerInfliter.getCaseMaxCount());
                }
                // isClearing is copied as is whenever a drawer filter exists, even when it is
                // empty.
                req.setIsClearing(drawerInfliter.getIsClearing());
            }
            req.setCurrentPage(currentPage);
            req.setPageSize(pageSize);
            Call<BaseRespones<MultiQueryListRsp>> call = RetrofitUtil.getInstance().initRetrofit().multiQueryList(req);
            call.enqueue(new Callback<BaseRespones<MultiQueryListRsp>>() {
                @Override
                public void onResponse(Call<BaseRespones<MultiQueryListRsp>> call, Response<BaseRespones<MultiQueryListRsp>> response) {
                    // Only codes 0000 and 0020 are accepted. Anything else, or a missing body,
                    // shows the server message or a fallback text and ends the pending gesture as
                    // failed.
                    if (response.body() == null || (!"0000".equals(response.body().getCode()) && !"0020".equals(response.body().getCode()))) {
                        Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // Every mode other than 1, including -1, ends the load-more state here.
                        if (refreshType == 1) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                        return;
                    }
                    MultiQueryListRsp data = response.body().getData();
                    if (data != null) {
                        // Modes -1 and 1 replace the rows and mode 2 appends them. With pageSize
                        // 10, a reported size of 7 marks no more data, while a size of 10 leaves
                        // load-more enabled.
                        if (refreshType == 1 || refreshType == -1) {
                            adapter.setNewData(data.getRecords());
                            if (refreshType == 1) {

                                refreshLayout.finishRefresh(true);
                            }
                            refreshLayout.setNoMoreData(data.getSize() < pageSize);
                        } else {
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.setNoMoreData(data.getSize() < pageSize);
                            adapter.addData(data.getRecords());
                        }
                        // The page advances only after data was applied, so a failed request asks
                        // for the same page again next time.
                        currentPage++;
                    } else {
                        // When data is null, the gesture ends without a success flag and paging
                        // stays unchanged.
                        if (refreshType == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                    // Store the new token sent back in the response headers
                    if ("0020".equals(response.body().getCode())) {
                        // Runs after the list update, and only for code 0020. The first value of
                        // the token header is saved under TOKEN.
                        Map<String, List<String>> headers = response.headers().toMultimap();
                        if (headers != null && headers.containsKey("token")) {
                            List<String> tokens = headers.get("token");
                            if (tokens != null && tokens.size() > 0) {
                                String token = tokens.get(0);
                                SPUtils.getInstance().put("TOKEN", token);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRespones<MultiQueryListRsp>> call, Throwable t) {
                    // Uses the application context for the toast, then ends the pending gesture as
                    // failed.
                    Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            });
        } else {
            // The unfiltered request carries only the paging values.
            CaseListReq req = new CaseListReq();
            req.setCurrentPage(currentPage);
            req.setPageSize(pageSize);
            Call<BaseRespones<CaseListRsp>> call = RetrofitUtil.getInstance().initRetrofit().getCaseList(req);
            call.enqueue(new Callback<BaseRespones<CaseListRsp>>() {
                @Override
                public void onResponse(Call<BaseRespones<CaseListRsp>> call, Response<BaseRespones<CaseListRsp>> response) {
                    if (response.body() == null || (!"0000".equals(response.body().getCode()) && !"0020".equals(response.body().getCode()))) {
                        Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "请求失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        if (refreshType == 1) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                        return;
                    }
                    // Store the new token sent back in the response headers
                    if ("0020".equals(response.body().getCode())) {
                        Map<String, List<String>> headers = response.headers().toMultimap();
                        if (headers != null && headers.containsKey("token")) {
                            List<String> tokens = headers.get("token");
                            if (tokens != null && tokens.size() > 0) {
                                String token = tokens.get(0);
                                SPUtils.getInstance().put("TOKEN", token);
                            }
                        }
                    }
                    CaseListRsp data = response.body().getData();
                    if (data != null) {
                        CaseListTotal records = data.getRecords();
                        UserInfoRsp doctorInfo = data.getDoctorInfo();
                        // Doctor info and parent counts are applied only in mode -1, so
                        // pull-refresh and load-more leave them as they were. The total falls back
                        // to 0 when records are missing.
                        if (refreshType == -1 && doctorInfo != null) {
                            refreshView(doctorInfo);
                        }
                        CaseManage caseManage = data.getCaseManage();
                        if (refreshType == -1 && caseManage != null && parentFragment != null) {
                            if (records != null) {
                                parentFragment.refreshNum(caseManage, records.getTotal());
                            } else {
                                parentFragment.refreshNum(caseManage, 0);
                            }
                        }
                        if (records != null) {
                            List<CaseListBean> list = records.getProjectCaseVos();
                            // Rows come from getProjectCaseVos. The no-more-data test reads the
                            // size reported in records, not the list length.
                            if (refreshType == 1 || refreshType == -1) {
                                adapter.setNewData(list);
                                if (refreshType == 1) {
                                    refreshLayout.finishRefresh(true);
                                }
                                refreshLayout.setNoMoreData(data.getRecords().getSize() < pageSize);
                                // The keyword row is rebuilt only in mode -1, with 全部 first
                                // followed by one item per project type, so types [A, B] give [全部,
                                // A, B]. Only the fallback with no types marks 全部 as checked.
                                if (refreshType == -1) {
                                    if (data.getProjectTypes() != null && data.getProjectTypes().size() > 0) {
                                        List<KeyWordBean> beans = new ArrayList<>();
                                        KeyWordBean allBean = new KeyWordBean();
                                        beans.add(allBean);
                                        allBean.setKeyWord("全部");
                                        for (int i = 0; i < data.getProjectTypes().size(); i++) {
                                            KeyWordBean typeBean = new KeyWordBean();
                                            typeBean.setKeyWord(data.getProjectTypes().get(i));
                                            beans.add(typeBean);
                                        }
                                        keyWordAdapter.setNewData(beans);

                                    } else {
                                        List<KeyWordBean> beans = new ArrayList<>();
                                        KeyWordBean allBean = new KeyWordBean();
                                        allBean.setKeyWord("全部");
                                        allBean.setChecked(true);
                                        beans.add(allBean);
                                        keyWordAdapter.setNewData(beans);
                                    }
                                }
                            } else if (refreshType == 2) {
                                // Mode 2 appends the page after ending the load-more state.
                                refreshLayout.finishLoadMore(true);
                                refreshLayout.setNoMoreData(data.getRecords().getSize() < pageSize);
                                adapter.addData(list);
                            }
                            // Advances the page for any accepted response that has records,
                            // whatever the mode.
                            currentPage++;
                            // getEmptyView inflates a fresh view on every call, so the null check
                            // keeps just one. It is attached on the first mode -1 response that
                            // has records.
                            if (adapter != null &&  adapter.getEmptyView() == null) {
                                if (refreshType == -1) {
                                    adapter.setEmptyView(getEmptyView());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // The parent's empty image is shown only when the initial load yields
                            // no rows and hidden whenever rows exist. A refresh that returns
                            // nothing leaves it as it was.
                            if (adapter.getData().size() == 0 && refreshType == -1) {
                                if (parentFragment != null) {
                                    parentFragment.ivCaseEmpty.setVisibility(View.VISIBLE);
                                }
                            } else if (adapter.getData().size() != 0) {
                                if (parentFragment != null) {
                                    parentFragment.ivCaseEmpty.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // When records are missing, the empty view is attached whatever the
                            // mode, and the parent image follows the same rule as above.
                            if (adapter != null && adapter.getEmptyView() == null) {
                                adapter.setEmptyView(getEmptyView());
                                adapter.notifyDataSetChanged();
                            }
                            if (adapter.getData().size() == 0 && refreshType == -1) {
                                if (parentFragment != null) {
                                    parentFragment.ivCaseEmpty.setVisibility(View.VISIBLE);
                                }
                            } else if (adapter.getData().size() != 0) {
                                if (parentFragment != null) {
                                    parentFragment.ivCaseEmpty.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // Runs for every accepted response, including those with null data. Any mode
                    // other than 1 ends the load-more state here.
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onFailure(Call<BaseRespones<CaseListRsp>> call, Throwable t) {
                    Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            });
        }
    }

    /**
     * Keeps currentPage, which the previous success already advanced, so the request asks for the
     * next page with the current filters.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshType = 2;
        getData();
    }

    /**
     * Also clears the no-more-data flag so load-more works again after the list reached its end.
     * Keyword and drawer filters stay in force.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshType = 1;
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        getData();
    }

    @Override
    protected void onViewClick(View view) {

    }

    /**
     * Inflates a new view each call.
     */
    private View getEmptyView() {
        // Inflated without a parent, with the image replaced by bg_empty_project.
        View viewEmpty = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view, null);
        ImageView iv = (ImageView) viewEmpty.findViewById(R.id.iv);
        iv.setImageResource(R.mipmap.bg_empty_project);
        return viewEmpty;
    }

    /**
     * Replaces the drawer criteria but keeps any selected keyword. Passing null drops the drawer
     * criteria, and with no keyword selected the fetch returns to the unfiltered endpoint.
     */
    public void refreshWithTag(@Nullable DrawerInfliter drawerInfliter) {
        this.drawerInfliter = drawerInfliter;
        currentPage = 1;
        refreshType = 1;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Each recognised request and result pair clears both filters and reloads page 1 in mode
        // -1. That reload also refreshes doctor info, the parent counts and the keyword row.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10016 && resultCode == 10017) {
            hasInfliter = false;
            drawerInfliter = null;
            refreshType = -1;
            currentPage = 1;
            refreshLayout.setNoMoreData(false);
            getData();
        }
        if (requestCode == Constants.CASE_DETAIL_REQ && resultCode == Constants.CASE_DETAIL_RSP) {
            hasInfliter = false;
            drawerInfliter = null;
            refreshType = -1;
            currentPage = 1;
            refreshLayout.setNoMoreData(false);
            getData();
        }
    }

    private void refreshView(UserInfoRsp userInfo) {
        // Copies each doctor field into the shared UserInfo singleton as received, with no null
        // checks on individual values.
        UserInfo.getInstance().setHeadPortrait(userInfo.getHeadPortrait());
        UserInfo.getInstance().setDoctorName(userInfo.getName());
        UserInfo.getInstance().setIsAuth(userInfo.getIsAuth());
        UserInfo.getInstance().setAddress(userInfo.getAddress());
        UserInfo.getInstance().setBirthday(userInfo.getBirthday());
        UserInfo.getInstance().setMobile(userInfo.getMobile());
        UserInfo.getInstance().setContactPhone(userInfo.getContactPhone());
        UserInfo.getInstance().setGender(userInfo.getGender());
    }

    public void setParentFragment(CaseFragment parentFragment) {
        // Gives getData and refreshTopInfo the fragment that receives counts and whose empty image
        // they toggle.
        this.parentFragment = parentFragment;
    }

    public void refreshList() {
        // Performs the same full reset as onActivityResult, available to callers outside this
        // fragment.
        refreshType = -1;
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        drawerInfliter = null;
        hasInfliter = false;
        getData();
    }

    public void refreshTopInfo() {
        // Fetches page 1 of the unfiltered list only for doctor info and counts. It leaves the
        // adapter, paging state, refresh layout and token untouched.
        CaseListReq req = new CaseListReq();
        req.setCurrentPage(1);
        req.setPageSize(pageSize);
        Call<BaseRespones<CaseListRsp>> call = RetrofitUtil.getInstance().initRetrofit().getCaseList(req);
        call.enqueue(new Callback<BaseRespones<CaseListRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<CaseListRsp>> call, Response<BaseRespones<CaseListRsp>> response) {
                // Rejected responses and request failures return without any message to the user.
                if (response.body() == null || (!"0000".equals(response.body().getCode()) && !"0020".equals(response.body().getCode()))) {
                    return;
                }
                CaseListRsp data = response.body().getData();
                if (data != null) {
                    CaseListTotal records = data.getRecords();
                    UserInfoRsp doctorInfo = data.getDoctorInfo();
                    if (doctorInfo != null) {
                        refreshView(doctorInfo);
                    }
                    CaseManage caseManage = data.getCaseManage();
                    if (caseManage != null && parentFragment != null) {
                        if (records != null) {
                            parentFragment.refreshNum(caseManage, records.getTotal());
                        } else {
                            parentFragment.refreshNum(caseManage, 0);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<CaseListRsp>> call, Throwable t) {

            }
        });
    }
}
