/*
 * Hosts a two-page screen whose pages are CloudReserveFragment instances created with type 0 and
 * type 2, kept in step with a two-tab CommonTabLayout. On start it asks the server for the first
 * ten records, then either fills page one and the organization title or, for a set of status
 * codes, shows a dialog that leads to attestation screens or closes the activity. A background
 * thread parses province.json into a one-level area picker list, and the handler sets isLoaded
 * once that list is ready. Area picks, searches and returns from ReserveListActivity refresh the
 * visible page and mark the other page in refreshFlag, so that page reloads when it is next
 * selected.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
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
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.CaseFragmentAdapter;
import com.drarotix.caseapplication.entity.req.PatientReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.ManagerHomeRsp;
import com.drarotix.caseapplication.entity.response.ManagerListEntity;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.ui.fragment.mentor.CloudReserveFragment;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.areapicker.GetJsonDataUtil;
import com.drarotix.caseapplication.view.areapicker.JsonBean;
import com.drarotix.caseapplication.view.areapicker.OptionsPickerBuilder;
import com.drarotix.caseapplication.view.areapicker.OptionsPickerView;
import com.drarotix.caseapplication.view.datepicker.OnOptionsSelectListener;
import com.drarotix.caseapplication.view.dialog.AlertPopDialog;
import com.drarotix.caseapplication.view.tablayout.CommonTabLayout;
import com.drarotix.caseapplication.view.tablayout.CustomTabEntity;
import com.drarotix.caseapplication.view.tablayout.OnTabSelectListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 云库存首页
 */
public class ReserveManagerActivity extends BaseActivity implements OnTabSelectListener, TextView.OnEditorActionListener {
    /**
     * Handler message ids: init posts MSG_LOAD_DATA to start the area parse, initJsonData posts
     * MSG_LOAD_SUCCESS when done, and parseData posts MSG_LOAD_FAILED when parsing throws.
     */
    private static final int MSG_LOAD_DATA = 0x0011;
    private static final int MSG_LOAD_SUCCESS = 0x0012;
    private static final int MSG_LOAD_FAILED = 0x0013;

    /**
     * These views are assigned by id in ReserveManagerActivity_ViewBinding, which writes the
     * fields directly, so they must not be private.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivReserve)
    ImageView ivReserve;
    @BindView(R.id.ivBorrow)
    ImageView ivBorrow;
    @BindView(R.id.ivSupply)
    ImageView ivSupply;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vpReserve)
    ViewPager vpReserve;

    /**
     * Tab order matches the order of list, so tab i and pager page i always refer to the same
     * fragment.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    private List<Fragment> list;
    private CaseFragmentAdapter fragmentAdapter;
    private CloudReserveFragment reservePageOne;
    private CloudReserveFragment reservePageTwo;
    /**
     * Index 0 belongs to reservePageOne and index 1 to reservePageTwo; a flag is set when the
     * other page was refreshed with a filter, and onPageSelected clears it after reloading.
     */
    public boolean[] refreshFlag;//0 云库存；1 云供需.切换界面时判断是否需要刷新

    /**
     * location is set by the area picker and also decides which picker row is preselected; input
     * is set only by onEditorAction. Both stay null until first set.
     */
    private String input;//用户输入信息
    private String location;//用户输入地区

    private String alert;//弹框提示信息
    /**
     * Kept in a field because the dialog's click listener and the tvCompany click read it after
     * the request has finished.
     */
    private String alertCode;//弹框code
    /**
     * Set just before an attestation screen is opened from the dialog; while it is set,
     * onActivityResult closes this activity for any result other than 10017.
     */
    private boolean finishFlag;//需要finish标识
    private AlertPopDialog alertPopDialog;//弹框


     //选项1
     private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * This belongs to each instance of this activity. It is set only when
     * MSG_LOAD_SUCCESS reaches the handler.
     */
    private boolean isLoaded = false;

    /**
     * Runs initJsonData off the main thread; the area click only reads options1Items after
     * isLoaded is set, which happens after the parse has replaced the list.
     */
    private Thread thread;

    /**
     * Handles messages posted through mhandler: MSG_LOAD_DATA comes from init and MSG_LOAD_SUCCESS
     * from initJsonData, so isLoaded turns true only after options1Items has been replaced.
     */
    @Override
    protected void handlerMessage(@NonNull Message message) {
        switch (message.what){
            case MSG_LOAD_DATA:
                if (thread == null) {//如果已创建就不再重新创建子线程了
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();//子线程中解析省市区数据
                        }
                    });
                    thread.start();
                }
                break;
            case MSG_LOAD_SUCCESS:
                isLoaded = true;
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_manage;
    }

    /**
     * Order matters here: refreshFlag exists before the page listener can read it, the parse is
     * requested before any area click can arrive, and getData runs last so both fragments exist
     * when its callback fills them.
     */
    @Override
    protected void init() {
        refreshFlag = new boolean[]{false,false};
        mhandler.sendEmptyMessage(MSG_LOAD_DATA);

        mTabEntities = new ArrayList<>();
        finishFlag = false;
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "云库存";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "云供需";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setCurrentTab(0);

        list = new ArrayList<>();
        reservePageOne = new CloudReserveFragment();
        Bundle bundle = new Bundle();
        // The type is handed to the fragment through its arguments under the key type: 0 for the
        // first page and 2 for the second.
        bundle.putInt("type",0);
        reservePageOne.setArguments(bundle);

        reservePageTwo = new CloudReserveFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",2);
        reservePageTwo.setArguments(bundle2);

        list.add(reservePageOne);
        list.add(reservePageTwo);
        // The adapter gets the list in tab order, so pager position 0 is reservePageOne and
        // position 1 is reservePageTwo.
        fragmentAdapter = new CaseFragmentAdapter(getSupportFragmentManager(), list);
        vpReserve.setAdapter(fragmentAdapter);

        vpReserve.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (tabLayout.getCurrentTab() != i){//不相同则滑动
                    tabLayout.setCurrentTab(i);
                }
                if (i == 0) {//云库存界面
                    //判断是否筛选过数据，筛选过则需要进行搜索
                    if (refreshFlag[0]){
                        reservePageOne.refreshByOperate(location,input);//重新网络请求
                        // Cleared after the reload, so swiping back and forth does not reload
                        // again until another filter sets the flag.
                        refreshFlag[0] = false;
                    }
                }else if (i == 1){
                    if (refreshFlag[1]){
                        reservePageTwo.refreshByOperate(location, input);
                        refreshFlag[1] = false;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        root.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivReserve.setOnClickListener(this);
        ivBorrow.setOnClickListener(this);
        ivSupply.setOnClickListener(this);
        llArea.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        etSearch.setOnEditorActionListener(this);

        getData();
    }

    /**
     * Requests page 1 with page size 10 from managerDefaultList. Code 0000 fills the title and
     * page one; codes 0027, 0028, 0029 and 4005 open the dialog; any other code changes nothing; a
     * null body or a network failure only shows a retry toast.
     */
    private void getData() {
        PatientReq patientReq = new PatientReq();
        patientReq.setCurrentPage(1);
        patientReq.setPageSize(10);
        RetrofitUtil.getInstance().initRetrofit()
                .managerDefaultList(patientReq)
                .enqueue(new Callback<BaseRespones<ManagerHomeRsp>>() {
                    @Override
                    public void onResponse(Call<BaseRespones<ManagerHomeRsp>> call, Response<BaseRespones<ManagerHomeRsp>> response) {
                        if (response.body() == null) {
                            Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        alertCode = response.body().getCode();
                        if ("0000".equals(alertCode)) {

                            ManagerListEntity entity = response.body().getData().getRecords();
                            if (!StringUtils.isEmpty(response.body().getData().getOrganization())) {
                                SpannableString title = new SpannableString(response.body().getData().getOrganization());
                                // The underline spans the whole title, from index 0 to its length;
                                // for example, a 6-character name is underlined over 0..6.
                                title.setSpan(new UnderlineSpan(), 0, title.length(), 0);
                                tvCompany.setText(title);
                            }
                            // Page one receives the records directly, while page two only gets
                            // initData and loads its own content.
                            if (reservePageOne != null)
                                reservePageOne.setDefaultData(entity);
                            if (reservePageTwo != null)
                                reservePageTwo.initData();

                        } else if ("0027".equals(alertCode) || "0028".equals(alertCode) ||
                                "0029".equals(alertCode) || "4005".equals(alertCode)) {

                            // Each code falls back to a fixed text when the server message is
                            // empty; for example, 0028 with an empty msg shows the waiting text,
                            // while a non-empty msg is shown as it is.
                            if ("0027".equals(alertCode)) {
                                alert = StringUtils.isEmpty(response.body().getMsg()) ? "请先完成代理商认证" : response.body().getMsg();
                            }
                            if ("0028".equals(alertCode)) {
                                alert = StringUtils.isEmpty(response.body().getMsg()) ? "您已提交认证资料，请耐心等待审核" : response.body().getMsg() ;
                            }
                            if ("0029".equals(alertCode)) {
                                alert = StringUtils.isEmpty(response.body().getMsg()) ? "资料不符合，请编辑后重新提交~" : response.body().getMsg() ;
                            }
                            if ("4005".equals(alertCode)) {
                                alert = StringUtils.isEmpty(response.body().getMsg()) ? "代理商账号已冻结" : response.body().getMsg() ;
                            }
                            // The dialog is built once and reused, so a later getData only resets
                            // its texts and listener.
                            if (alertPopDialog == null) {
                                alertPopDialog = new AlertPopDialog(mContext);
                            }
                            if (alertPopDialog != null && !alertPopDialog.isShowing()) {
                                alertPopDialog.show();
                            }
                            alertPopDialog.setTvTitle("");
                            alertPopDialog.setTvMessage(alert);
                            alertPopDialog.setTvLeft("取消");
                            alertPopDialog.setTvRight("确定");
                            // Right button: 0027 opens AgentAttestActivity and 0029 opens
                            // AgentAttestScanActivity, both with request 10016 and with finishFlag
                            // set first; 0028 and 4005 close this activity, and any other button
                            // closes it too.
                            alertPopDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    if (i == R.id.tvRight) {
                                        if ("0027".equals(alertCode)) {//未认证则跳转去认证
                                            finishFlag = true;
                                            Intent intent = new Intent(mContext, AgentAttestActivity.class);
                                            startActivityForResult(intent, 10016);
                                        } else if ("0029".equals(alertCode)) {//不符合则跳转去重新编辑
                                            finishFlag = true;
                                            Intent intent = new Intent(mContext, AgentAttestScanActivity.class);
                                            intent.putExtra("type", alertCode);
                                            startActivityForResult(intent, 10016);
                                        } else {//0028 //4005
                                            finish();
                                        }
                                    } else {
                                        finish();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespones<ManagerHomeRsp>> call, Throwable t) {
                        Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Returns false to opt out of the base class's event option.
     */
    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    /**
     * Returns false, so the base class's double-click quit behaviour is off for this screen.
     */
    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack: {
                finish();
                break;
            }
            // This empty case falls through to ivSupply, so both buttons open
            // BorrowSupplyActivity; the type extra is 1 for ivBorrow and 2 for ivSupply.
            case R.id.ivBorrow: {
            }
            case R.id.ivSupply: {
                Intent intent = new Intent(mContext, BorrowSupplyActivity.class);
                intent.putExtra("type", v.getId() == R.id.ivBorrow ? 1 : 2);
                startActivity(intent);
                break;
            }
            case R.id.ivReserve: {
                Intent intent = new Intent(mContext, ReserveListActivity.class);
                // Request 10019 lets onActivityResult refresh a page when that screen returns
                // result 10020.
                startActivityForResult(intent, 10019);
                break;
            }
            case R.id.llArea:{
                // The picker is shown only after the background parse has reported success; before
                // that a toast is shown instead.
                if (isLoaded){
                    if (KeyboardUtils.isSoftInputVisible((Activity) mContext)){
                        KeyboardUtils.hideSoftInput((Activity) mContext);
                    }
                    showPickerView();
                }else {
                    Toast.makeText(mContext,"城市获取失败请重试",Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.root:{
                // Tapping the root layout hides the soft keyboard.
                KeyboardUtils.hideSoftInput(this);
                break;
            }
            case R.id.tvCompany:{
                //跳转到审核page
                Intent intent = new Intent(mContext, AgentAttestScanActivity.class);
                // alertCode holds whatever the last getData response stored, and it is null if no
                // response has arrived yet.
                intent.putExtra("type", alertCode);
                startActivityForResult(intent, 10016);
                break;
            }
        }
    }

    /**
     * The pager is moved only when it differs from the tab, and onPageSelected does the same in
     * reverse, so a sync call is skipped when the two already agree.
     */
    @Override
    public void onTabSelect(int position) {
        if (vpReserve.getCurrentItem() != position){
            vpReserve.setCurrentItem(position);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * The branches are tried in order. A 10017 result for request 10016 reloads the data.
     * Otherwise, while finishFlag is set, any non-10017 result closes this screen, and this takes
     * precedence over the 10019 branch. A 10020 result for request 10019 reloads the visible page
     * with empty filters and flags the other page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10016 && resultCode == 10017) {//认证界面重新提交数据
            finishFlag = false;
            getData();
        } else if (resultCode != 10017 && finishFlag) {//其他界面直接finish
            finish();
        }else if (requestCode == 10019 && resultCode == 10020){//登记库存界面提交了数据
            //刷新
            if (vpReserve.getCurrentItem() == 0) {
                refreshFlag[1] = true;
                reservePageOne.refreshByOperate("","");
            }else {
                refreshFlag[0] = true;
                reservePageTwo.refreshByOperate("","");
            }
        }
    }

    /**
     * Runs on the background thread. It prepends a 全国 entry, so a file with 3 provinces yields 4
     * items with the first province at index 1. The new list replaces options1Items before
     * MSG_LOAD_SUCCESS is posted.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);

        JsonBean first = new JsonBean();
        first.setName("全国");
        jsonBean.add(0, first);

        options1Items = jsonBean;

        mhandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts each element of a JSON array into a JsonBean with Gson. On any exception it posts
     * MSG_LOAD_FAILED and returns the beans parsed so far, so an unparsable string gives an empty
     * list. A non-object element makes optJSONObject return null, which ends the loop through the
     * catch.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mhandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Builds a one-level picker over options1Items, so only options1 is used from the selection
     * callback.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                // With an empty list the chosen text is an empty string. The visible page reloads
                // with the area and a blank keyword, and the other page is flagged so it picks up
                // the area later.
                location = opt1tx;
                tvArea.setText(location);

                if (vpReserve.getCurrentItem() == 0) {
                    reservePageOne.refreshByOperate(location,"");
                    refreshFlag[1] = true;
                }else {
                    reservePageTwo.refreshByOperate(location,"");
                    refreshFlag[0] = true;
                }

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();

        // Preselects the first row whose name equals location; with no match or a null location
        // the index stays 0, which is the 全国 entry.
        int index = 0;
        for (int i = 0; i < options1Items.size(); i++) {
            if (options1Items.get(i).getName().equals(location)) {
                index = i;
                break;
            }
        }
        pvOptions.setSelectOptions(index);
    }

    /**
     * Fires on the keyboard's search action or on an Enter key press. The event can be null for
     * editor actions, hence the null check, and only ACTION_DOWN is accepted so one press is
     * handled once. Returning true consumes the action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            input = etSearch.getText().toString();

            // The keyword is sent with a blank area; the visible page reloads now and the other
            // page is flagged.
            if (vpReserve.getCurrentItem() == 0) {
                refreshFlag[1] = true;
                reservePageOne.refreshByOperate("", input);
            }else {
                refreshFlag[0] = true;
                reservePageTwo.refreshByOperate("",input);
            }

            //收起键盘
            KeyboardUtils.hideSoftInput(this);
            return true;
        }
        return false;
    }

    /**
     * Returns an empty string when the view field is null, as it is after unbind has cleared it.
     */
    public String getSearchInfo() {
        return etSearch != null ? etSearch.getText().toString() : "";
    }

    public String getLocationInfo() {
        // Maps the 全国 label to an empty string, so a text of 全国 gives "" and any other area text
        // is returned unchanged.
        return tvArea != null ? ("全国".equals(tvArea.getText().toString()) ? "" : tvArea.getText().toString()) : "";
    }
}
