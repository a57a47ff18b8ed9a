/*
 * Loads the agent profile with getData (company name, phone, area, address detail and license
 * images) and lets it be edited in one of two ways, chosen by the "type" extra: in place here, or
 * in AgentAttestActivity. At the same time, a worker thread parses province.json from assets into
 * three index-aligned lists for a province/city/area picker, and reports back through handler
 * messages that set isLoaded. Editing in place is a two-tap toggle on tvEdit: the first tap
 * unlocks the fields, and the second validates them and sends modifyAgentInfo. A successful save
 * here, or result 10017 coming back from AgentAttestActivity, closes this screen with result
 * 10017.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.NetImageAdapter;
import com.drarotix.caseapplication.entity.req.ModifyAgentReq;
import com.drarotix.caseapplication.entity.response.AgentInfoRsp;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.CaseDetailItem;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.photo.GalleryActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.RegexUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.areapicker.GetJsonDataUtil;
import com.drarotix.caseapplication.view.areapicker.JsonBean;
import com.drarotix.caseapplication.view.areapicker.OptionsPickerBuilder;
import com.drarotix.caseapplication.view.areapicker.OptionsPickerView;
import com.drarotix.caseapplication.view.datepicker.OnOptionsSelectListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentAttestScanActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;
    @BindView(R.id.ivGrid)
    RecyclerView ivGrid;
    /**
     * Holds the license list from getData as strings. The same list feeds the gallery preview and
     * the pictures passed to AgentAttestActivity.
     */
    private NetImageAdapter imgAdapter;
    /**
     * 0 while the fields are locked and 1 after the first tvEdit tap has unlocked them; init
     * resets it to 0.
     */
    private int status;
    /**
     * Handler codes for the province-list load: LOAD_DATA starts parsing, while LOAD_SUCCESS and
     * LOAD_FAILED report the result.
     */
    private final static int MSG_LOAD_DATA = 0x0011;
    private final static int MSG_LOAD_SUCCESS = 0x0012;
    private final static int MSG_LOAD_FAILED = 0x0013;
    //省选择
    private List<JsonBean> options1Items = new ArrayList<>();
    //城市选择
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    //区县选择
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Per instance, so each screen waits for its own lists.
     */
    private boolean isLoaded = false;
    /**
     * Set by the parsing thread when parseData throws. It stops initJsonData from posting success,
     * so isLoaded stays false.
     */
    private boolean parseFailed = false;
    /**
     * Kept so that a repeated MSG_LOAD_DATA never starts a second parsing thread.
     */
    private Thread thread;
    /**
     * Null until getData receives code "0000" with a body; while it is null, tvEdit taps are
     * ignored.
     */
    private AgentInfoRsp data;
    /**
     * The intent's "type" extra. "0000" selects editing in place; any other value, including null,
     * opens AgentAttestActivity.
     */
    private String type;

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        // MSG_LOAD_FAILED does nothing, so after a failed parse the area picker keeps showing the
        // retry toast.
        switch (msg.what) {
            case MSG_LOAD_DATA:
                if (thread == null) {
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();
                        }
                    });
                    thread.start();
                }
                break;
            case MSG_LOAD_SUCCESS:
                // Reached only after initJsonData has filled all three option lists without a
                // parse failure.
                isLoaded = true;
                break;
            case MSG_LOAD_FAILED:
                break;
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvEdit:
                // Taps are ignored until getData has loaded the profile, so neither branch reads a
                // null data.
                if (data == null) break;
                if ("0000".equals(type)) {
                    // First tap: change the label, make the three text fields focusable, and
                    // attach the click listener that lets etArea open the picker. Any later tap
                    // saves.
                    if (status == 0) {
                        status = 1;
                        tvEdit.setText("保存");
                        etCompanyName.setFocusable(true);
                        etCompanyName.setFocusableInTouchMode(true);
                        // requestFocus is posted to the view's queue, so it runs after this click
                        // handler has returned.
                        etCompanyName.post(new Runnable() {
                            @Override
                            public void run() {
                                etCompanyName.requestFocus();
                            }
                        });
                        etPhone.setFocusable(true);
                        etPhone.setFocusableInTouchMode(true);
                        etAddressDetail.setFocusable(true);
                        etAddressDetail.setFocusableInTouchMode(true);
                        etArea.setOnClickListener(this);
                    } else {
                        // Disabled so a second save can't start while this one is pending. Every
                        // validation failure and both request callbacks enable it again.
                        tvEdit.setEnabled(false);
                        editAgentInfo();
                    }
                } else {
                    // Passes the profile through reused CaseDetailItem fields: name in label,
                    // mobile in publishContent, address in publishTime, detail in front, plus the
                    // license list. onActivityResult checks for request code 10016.
                    CaseDetailItem item = new CaseDetailItem();
                    item.setPostCasePictures(imgAdapter.getData());
                    item.setLabel(data.getName());
                    item.setPublishContent(data.getMobile());
                    item.setPublishTime(data.getAddress());
                    item.setFront(data.getDetailedAddress());
                    Intent intent = new Intent(mContext, AgentAttestActivity.class);
                    intent.putExtra("DATA", item);
                    startActivityForResult(intent, 10016);
                }
                break;
            case R.id.etArea:
            case R.id.ivArea:
                // Until the province list has loaded successfully, the picker is not shown and a
                // retry toast appears instead.
                if (isLoaded) {
                    if (KeyboardUtils.isSoftInputVisible((Activity) mContext)) {
                        KeyboardUtils.hideSoftInput((Activity)mContext);
                    }
                    showPickerView();
                } else {
                    Toast.makeText(mContext, "城市获取失败请重试", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Checks, in order, that the name is present, the phone is present, the phone has a valid
     * format, the area is present and the detail is present, and stops at the first failure. The
     * checks use trimmed text, but the request carries the text as typed.
     */
    private void editAgentInfo() {
        String name = etCompanyName.getText().toString();
        if (StringUtils.isEmpty(name.trim())) {
            tvEdit.setEnabled(true);
            Toast.makeText(mContext, mContext.getText(R.string.company_all_name) + "不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone.trim())) {
            tvEdit.setEnabled(true);
            Toast.makeText(mContext, mContext.getText(R.string.phonenum_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegexUtils.isMobileExact(phone.trim())) {
            tvEdit.setEnabled(true);
            Toast.makeText(mContext, mContext.getString(R.string.please_input_correct_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        String area = etArea.getText().toString();
        if (StringUtils.isEmpty(area.trim())) {
            tvEdit.setEnabled(true);
            Toast.makeText(mContext, mContext.getText(R.string.doctor_address) + "不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String addressDetail = etAddressDetail.getText().toString();
        if (StringUtils.isEmpty(addressDetail.trim())) {
            tvEdit.setEnabled(true);
            Toast.makeText(mContext, mContext.getText(R.string.address_detail) + "不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        ModifyAgentReq req = new ModifyAgentReq();
        req.setName(name);
        req.setMobile(phone);
        req.setAddress(area);
        req.setDetailedAddress(addressDetail);
        RetrofitUtil.getInstance().initRetrofit().modifyAgentInfo(req).enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                // Null-checked because the callback can run after the bound views have been
                // cleared.
                if (tvEdit != null) tvEdit.setEnabled(true);
                if (response.body() == null) {
                    Toast.makeText(mContext.getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On "0000" it shows the server message, or a default when that is empty, then
                // closes with result 10017, the same code onActivityResult passes on.
                if ("0000".equals(response.body().getCode())) {
                    Toast.makeText(mContext.getApplicationContext(), StringUtils.isEmpty(response.body().getMsg()) ? "修改成功" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    setResult(10017);
                    finish();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), StringUtils.isEmpty(response.body().getMsg()) ? "修改失败" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                tvEdit.setEnabled(true);
            }
        });
    }

    /**
     * Builds a new picker on every call from the three lists filled by initJsonData.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Joins the selected province, city and area names with no separator and skips a level
            // whose list is empty. For positions (1, 0, 2) the text is options1Items[1]'s name,
            // then options2Items[1][0], then options3Items[1][0][2].
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "") +
                        (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ?
                                options2Items.get(options1).get(options2) : "") +
                        (options2Items.size() > 0
                                && options3Items.get(options1).size() > 0
                                && options3Items.get(options1).get(options2).size() > 0 ?
                                options3Items.get(options1).get(options2).get(options3) : "");
                etArea.setText(tx);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread started by MSG_LOAD_DATA. For province i, options2Items[i] holds
     * its city names and options3Items[i][c] holds the areas of city c. So a province with 2
     * cities adds one city list of 2 names and one list of 2 area lists.
     */
    private void initJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        // Success is posted only when parseData did not fail. After a failed parse, the lists
        // still hold whatever entries were parsed before the failure.
        if (!parseFailed) mhandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Any exception ends the loop, so the returned list holds only the entries before the failing
     * one. The failure is reported through parseFailed and MSG_LOAD_FAILED instead of being
     * thrown.
     */
    public ArrayList<JsonBean> parseData(String result) {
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
            parseFailed = true;
            mhandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void init() {
        // Parsing starts before the intent check, so the province list loads even if init returns
        // early; without an intent, no click listeners or adapter are set up.
        mhandler.sendEmptyMessage(MSG_LOAD_DATA);
        status = 0;
        Intent intent = getIntent();
        if (intent == null) return;
        type = intent.getStringExtra("type");
        tvEdit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Three columns, scrolling vertically.
        ivGrid.setLayoutManager(new GridLayoutManager(mContext, 3, OrientationHelper.VERTICAL, false));
        imgAdapter = new NetImageAdapter(R.layout.item_net_img_105_94);
        // Tapping an image opens GalleryActivity at that position with the adapter's whole list,
        // cast to ArrayList<String> for the extra.
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GalleryActivity.class);
                intent.putExtra("PICTURE_PREVIEW_POSITION", position);
                intent.putStringArrayListExtra("PICTURE_PREVIEW_DATA", (ArrayList<String>) imgAdapter.getData());
                mContext.startActivity(intent);
            }
        });
        ivGrid.setAdapter(imgAdapter);
        getData();
    }

    /**
     * On "0000" with data, it fills the four fields (null or empty values become empty text) and
     * the license grid. Any other outcome only shows a toast and leaves data unchanged.
     */
    private void getData() {
        RetrofitUtil.getInstance().initRetrofit().getAgentInfo().enqueue(new Callback<BaseRespones<AgentInfoRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<AgentInfoRsp>> call, Response<BaseRespones<AgentInfoRsp>> response) {
                if (response.body() == null) {
                    Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("0000".equals(response.body().getCode())) {
                    data = response.body().getData();
                    if (data != null) {
                        etCompanyName.setText(StringUtils.isEmpty(data.getName()) ? "" : data.getName());
                        etPhone.setText(StringUtils.isEmpty(data.getMobile()) ? "" : data.getMobile());
                        etArea.setText(StringUtils.isEmpty(data.getAddress()) ? "" : data.getAddress());
                        etAddressDetail.setText(StringUtils.isEmpty(data.getDetailedAddress()) ? "" : data.getDetailedAddress());
                        imgAdapter.setNewData(data.getLicenses());
                    }
                } else {
                    Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ? "请求失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<AgentInfoRsp>> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches close this screen, and result 10017 is passed on only for request 10016.
        // Any other result closes it without setting a result here.
        if (requestCode == 10016 && resultCode == 10017) {
            setResult(10017);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Both flags return false for this screen; what they control is defined in BaseActivity.
     */
    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_attest_scan;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }
}
