/*
 * Runs a paged case search screen. A query typed into the edit box or picked from the tag row of
 * past inputs is sent to the remote query service ten results at a time, and tapping a result
 * opens the patient screen. Past inputs are read and written on a background thread through the
 * application's database helper, keyed by the stored user name and the ACTION intent extra, then
 * handed to the UI thread as a handler message that refills the tag row. Paging state lives in
 * currentPage and refreshType, which each entry point (editor action, tag tap, pull to refresh,
 * load more, return from the detail screen) adjusts before calling searchForCase. The response
 * callback reads that state to decide whether to replace or append results and which spinner to
 * finish.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.MyApplication;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.CaseLibAdapter;
import com.drarotix.caseapplication.adapter.casepage.CaseSortAdapter;
import com.drarotix.caseapplication.db.MyDBHelper;
import com.drarotix.caseapplication.entity.PatientList;
import com.drarotix.caseapplication.entity.req.DefinedqueryReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.CaseItem;
import com.drarotix.caseapplication.entity.response.CaseListBean;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.patient.PatientInfoActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.flowlayout.FlowLayout;
import com.drarotix.caseapplication.view.flowlayout.TagAdapter;
import com.drarotix.caseapplication.view.flowlayout.TagFlowLayout;
import com.drarotix.caseapplication.utils.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener ,OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.ivClearText)
    ImageView ivClearText;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.rvSearchNearly)
    TagFlowLayout rvSearchNearly;
    @BindView(R.id.llemptyView)
    LinearLayout llemptyView;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.rvResult)
    RecyclerView rvResult;
    /**
     * getView reads its text from the historys field directly, and after historys changes the code
     * sets this adapter on rvSearchNearly again so the tags are redrawn.
     */
    private TagAdapter<String> tagAdapter;
    private MyDBHelper dbHelper;
    /**
     * ACTION extra from the launching intent; together with the user name it is the key for
     * storing and reading past inputs.
     */
    private String action;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    /**
     * Past inputs shown as tags; refilled only on the UI thread in handlerMessage and cleared when
     * the delete icon is tapped.
     */
    private List<String> historys;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CaseSortAdapter sortadapter;
    private CaseLibAdapter adapter;

    private List<PatientList> patientLists;
    private List<CaseItem> caseLists;
    private PatientList selectPatient;
    private CaseLibAdapter libAdapter;
    /**
     * Results per request, set to 10 in initWithType; a load-more page shorter than this marks the
     * end of data.
     */
    private int pageSize;
    /**
     * Page to request next, starting at 1; reset to 1 for a fresh search and advanced after each
     * successful response with non-null data.
     */
    private int currentPage;
    /**
     * 1 means replace the results and finish pull-to-refresh, 2 means append and finish load-more;
     * -1 is also handled as replace but finishes no spinner.
     */
    private int refreshType;
    /**
     * Last submitted query; reused by refresh, load-more and the return from the detail screen,
     * and stored by refreshHistories.
     */
    private String input;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        // The cast requires the app's Application object to be a MyApplication.
        dbHelper = ((MyApplication) getApplication()).helper;
        action = getIntent().getStringExtra("ACTION");
        historys = new ArrayList<>();
        tagAdapter = new TagAdapter<String>(historys) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_nearly, parent,false);
                TextView tvSeach = (TextView) view.findViewById(R.id.tvSeach);
                tvSeach.setText(historys.get(position));
                return view;
            }
        };
        rvSearchNearly.setAdapter(tagAdapter);

        // Runs on a worker thread: stores the current input when it is not empty, reads the full
        // list for this user and action, and posts it as WHAT_REFRESH_SEARCH_HISTORY, because the
        // tag views may only be changed on the UI thread.
        refreshHistories = new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(input)) {
                    // USERNAME is read through SPUtils with "a" as the fallback value.
                    dbHelper.insert(SPUtils.getInstance().getString("USERNAME", "a"), input, action);
                }
                List<String> histories = dbHelper.queryAllInput(SPUtils.getInstance().getString("USERNAME", "a"),action);
                Message msg = Message.obtain();
                msg.what = Constants.WHAT_REFRESH_SEARCH_HISTORY;
                msg.obj = histories;
                mhandler.sendMessage(msg);
            }
        };
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the cursor at the end after every change, including setText from a tapped
                // tag.
                edtSearch.setSelection(editable.length());
            }
        });
        initWithType();
        // Loads past inputs for the tag row when the screen opens; progress shows until the
        // handler message arrives.
        refreshHistoryLayout();
    }

    private void initWithType() {
        edtSearch.setText("");
        rvResult.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        libAdapter = new CaseLibAdapter(R.layout.item_case_lib, mContext);
        rvResult.setAdapter(libAdapter);
        rvResult.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets 20dp of top spacing and each later item 14.5dp, converted to
                // pixels by ScreenUtils.
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.top = ScreenUtils.dip2px(mContext, 20);
                else
                    outRect.top = ScreenUtils.dip2px(mContext, (float) 14.5);
            }
        });
        libAdapter.addFooterView(View.inflate(mContext, R.layout.item_home_case_foot, null));
        libAdapter.setEmptyView(getEmptyView());
        libAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to CaseListBean; its case store code is sent as PATIENT_ID with
                // fixed "1" values, and the request code lets onActivityResult rerun the search.
                CaseListBean data = (CaseListBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, PatientInfoActivity.class);
                intent.putExtra("PATIENT_ID", data.getCaseStoreCode());
                intent.putExtra("PROJECT_ID", "1");
                intent.putExtra("CASE_ID", "1");
                startActivityForResult(intent, Constants.CASE_DETAIL_REQ);
            }
        });
        pageSize = 10;
        currentPage = 1;
        refreshLayout.setEnableLoadMore(true);          //是否启用上拉加载功能
        refreshLayout.setEnableRefresh(true);           //是否启用下拉刷新功能
        // Load-more fires only on an explicit pull-up, not automatically on reaching the end of
        // the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        edtSearch.setOnEditorActionListener(this);
        // These three ids are the cases handled in onViewClick.
        ivClearText.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rvSearchNearly.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped tag starts a fresh search on page 1 in replace mode; it calls update on
                // the database instead of running refreshHistoryLayout, so the tag row is not
                // reloaded.
                String content = historys.get(position);
                if (!StringUtils.isEmpty(content)) {
                    edtSearch.setText(content);
                    input = content;
                    currentPage = 1;
                    refreshType = 1;
                    refreshLayout.setNoMoreData(false);
                    getSearchResult(content);
                    dbHelper.update(SPUtils.getInstance().getString("USERNAME", "a"), input, action);
                }
                return false;
            }
        });
    }

    /**
     * Builds the view the result adapter shows while it holds no items.
     */
    private View getEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view, null);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv);
        iv.setImageResource(R.mipmap.bg_empty_project);
        tv.setText(R.string.empty);
        return emptyView;
    }

    /**
     * handlerMessage dismisses the progress indicator once the worker thread posts the list.
     */
    private void refreshHistoryLayout() {
        showPrograss();
        new Thread(refreshHistories).start();
    }

    /**
     * Callers must set currentPage and refreshType before this, because the request and the
     * callback both read them.
     */
    private void getSearchResult(String input) {
        searchForCase(input);
    }

    /**
     * 搜索病例
     */
    private void searchForCase(String input) {
        // The request takes the current paging fields, so a load-more after a successful first
        // page asks for page 2.
        DefinedqueryReq req = new DefinedqueryReq();
        req.setCurrentPage(currentPage);
        req.setPageSize(pageSize);
        req.setSearchParam(input);
        req.setSearchType(1);
        RetrofitUtil.getInstance().initRetrofit().definedQueryList(req).enqueue(new Callback<BaseRespones<List<CaseListBean>>>() {
            @Override
            public void onResponse(Call<BaseRespones<List<CaseListBean>>> call, Response<BaseRespones<List<CaseListBean>>> response) {
                // Only a body whose code is "0000" counts as success; any other code or an empty
                // body goes to the toast branch.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    List<CaseListBean> returnList = response.body().getData();
                    if (returnList != null) {
                        // Example: a search returns 10 rows and currentPage becomes 2; a pull-up
                        // then appends rows 11 to 20, and if only 4 arrive, 4 < 10 sets no more
                        // data.
                        if (refreshType == -1 || refreshType == 1) {
                            libAdapter.setNewData(returnList);
                            if (refreshType == 1) refreshLayout.finishRefresh(true);
                        } else {
                            libAdapter.addData(returnList);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.setNoMoreData(returnList.size() < pageSize);
                        }
                        // Hides the separate empty layout once the adapter holds data.
                        if (libAdapter.getData().size() > 0) {
                            llemptyView.setVisibility(View.GONE);
                        }
                    } else {
                        // A null data list ends the spinner as success but returns before
                        // currentPage++, so the next load-more requests the same page again.
                        if (refreshType == 1) {
                            refreshLayout.finishRefresh(true);
                        } else {
                            refreshLayout.finishLoadMore(true);
                        }
                        return;
                    }
                    // Advancing only after data arrives keeps currentPage pointing at the next
                    // page to fetch.
                    currentPage++;
                } else {
                    // Shows the server message when there is one, otherwise a fixed retry text,
                    // then ends the spinner that matches refreshType as failed.
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<List<CaseListBean>>> call, Throwable t) {
                // Request failed before a response: toast through the application context and stop
                // the active spinner as failed; currentPage is unchanged, so a retry asks for the
                // same page.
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
        switch (v.getId()) {
            case R.id.ivClearText:
                if (edtSearch != null) edtSearch.setText("");
                break;
            case R.id.ivDelete:
                // Deletes the stored inputs, clears the in-memory list and sets the adapter again
                // so the tag row empties.
                dbHelper.deleteAll();
                historys.clear();
                rvSearchNearly.setAdapter(tagAdapter);
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard search action or a hardware Enter key-down; event can be null for
        // keyboard actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            input = edtSearch.getText().toString();
            // Empty input only shows a toast and stores nothing; the event is consumed in both
            // branches.
            if (StringUtils.isEmpty(input)) {
                Toast.makeText(mContext, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
            } else {
                currentPage = 1;
                refreshType = 1;
                refreshLayout.setNoMoreData(false);
                KeyboardUtils.hideSoftInput(this);
                // Runs with the new input already set, so the worker thread stores it before
                // reloading the tags.
                refreshHistoryLayout();
                getSearchResult(input);
            }

            return true;
        }
        return false;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // currentPage is left as the last success advanced it, so this fetches the next page and
        // appends it.
        refreshType=2;
        searchForCase(input);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the same query from page 1 and clears the no-more-data flag.
        refreshType=1;
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        searchForCase(input);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.CASE_DETAIL_REQ:
                // Reloads page 1 only when the detail screen returns CASE_DETAIL_RSP.
                if (resultCode == Constants.CASE_DETAIL_RSP) {
                    refreshType = 1;
                    currentPage = 1;
                    refreshLayout.setNoMoreData(false);
                    searchForCase(input);
                }
                break;
        }
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        switch (msg.what) {
            case Constants.WHAT_REFRESH_SEARCH_HISTORY:
                historys.clear();
                // The list comes from queryAllInput on the worker thread and is copied into
                // historys here, on the UI thread.
                List<String> inputs = (ArrayList<String>) msg.obj;
                historys.addAll(inputs);
                dismissPrograss();
                // Setting the adapter again makes TagFlowLayout rebuild its tags from historys.
                if (tagAdapter != null && rvSearchNearly != null) rvSearchNearly.setAdapter(tagAdapter);
                break;
        }
    }

    private Runnable refreshHistories;

    List<Object> list = new ArrayList<>();
}
