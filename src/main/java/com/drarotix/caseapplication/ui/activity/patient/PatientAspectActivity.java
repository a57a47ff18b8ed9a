/*
 * Loads one patient's feature tags from the server, shows them as selectable sections and saves
 * the chosen set back. init builds a list holding one header item, wires the main list and a side
 * index, then calls getData. getData marks the patient's saved features as selected and adds a
 * "常用" section. It then groups the remaining features under upper-cased keys from
 * RegexUtils.getPinYinHeadChar, sorts the keys and adds a content section plus an index entry for
 * each key. submit takes the adapter's current selection, joins it with "、" and sends it; a "0000"
 * reply sets result 10017 and closes the screen.
 */
package com.drarotix.caseapplication.ui.activity.patient;

import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.HorizontalProjectAdapter;
import com.drarotix.caseapplication.adapter.patient.AspectContentItem;
import com.drarotix.caseapplication.adapter.patient.AspectHeaderItem;
import com.drarotix.caseapplication.adapter.patient.CatelogueAdapter;
import com.drarotix.caseapplication.adapter.patient.PatientAspectAdapter;
import com.drarotix.caseapplication.entity.req.AddRemarkReq;
import com.drarotix.caseapplication.entity.req.SickInfoReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.SickFeaturesRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.RegexUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc: 顾客特征
 */
public class PatientAspectActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvComplete)
    TextView tvComplete;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rvRight)
    RecyclerView rvRight;

    private PatientAspectAdapter aspectAdapter;

    private CatelogueAdapter cateAdapter;

    private View headerView;

    RecyclerView rvSelectProject;
    EditText etAddAspect;
    TextView tvAddAspect;
    TextView title;

    //添加的特征列表
    private ArrayList<String> selectProjects;

    private HorizontalProjectAdapter selecProjectAdapter;

    /**
     * Handed to aspectAdapter with the header item at index 0; content sections are appended after
     * it through addData.
     */
    private List<MultiItemEntity> list;

    /**
     * Sent as userCaseCode in both the load and the save request.
     */
    private String patientId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_aspect;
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
        list = new ArrayList<>();
        // Added before any content, so the header always stays above the sections.
        list.add(new AspectHeaderItem(PatientAspectAdapter.HEADER));

        selectProjects = new ArrayList<>();

        aspectAdapter = new PatientAspectAdapter(list,selectProjects, mContext);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(aspectAdapter);

        // Starts with no data; the index entries arrive only after getData succeeds.
        cateAdapter = new CatelogueAdapter(R.layout.item_catelogue_text,null);
        rvRight.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Gives every index entry a top gap of 10dp, converted to pixels for each item.
        rvRight.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = ScreenUtils.dip2px(mContext,10.0F);
            }
        });
        rvRight.setAdapter(cateAdapter);

        // Pulling to refresh and loading more are turned off; all content comes from the single
        // getData call.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);

        ivBack.setOnClickListener(this);
        tvComplete.setOnClickListener(this);

        // Must be read before getData, because the request carries it.
        patientId = getIntent().getStringExtra("PATIENT_ID");

        getData();

    }

    private void getData(){
        SickInfoReq req = new SickInfoReq();
        req.setUserCaseCode(patientId);
        RetrofitUtil.getInstance()
                .initRetrofit()
                .sickFeatureList(req)
                .enqueue(new Callback<BaseRespones<SickFeaturesRsp>>() {
                    @Override
                    public void onResponse(Call<BaseRespones<SickFeaturesRsp>> call, Response<BaseRespones<SickFeaturesRsp>> response) {
                        // The sections are built only for a non-null body with code "0000". A null
                        // data object leaves just the header on screen, with no toast.
                        if (response.body() != null && "0000".equals(response.body().getCode())) {
                            SickFeaturesRsp rsp = response.body().getData();
                            if (rsp != null){
                                // Features the patient already has; they become the initial
                                // selection.
                                List<String> selectList = rsp.getSickFeatures();

                                List<String> commonList = rsp.getCommonFeatures();

                                List<String> aspectList = rsp.getFeatures();

                                // Set before the sections are added, so the selection already
                                // applies when the items are first shown.
                                aspectAdapter.setSelectedItem(selectList);

                                // The common section is added first, so it sits right under the
                                // header and lines up with the "常" index entry.
                                AspectContentItem commonItem = new AspectContentItem(PatientAspectAdapter.CONTENT);

                                commonItem.setTitle("常用");
                                commonItem.setText(commonList);

                                aspectAdapter.addData(commonItem);

                                // 按拼音首字母分组
                                HashMap<String, List<String>> map = new HashMap<>();

                                // A key is the upper-cased result of getPinYinHeadChar, so results
                                // differing only in case share one group. The first text for a key
                                // creates its list. A repeat of that text then hits the contains
                                // check, so each text appears once per group.
                                for (int i = 0; i < aspectList.size(); i++) {
                                    String text = aspectList.get(i);
                                    String firstLetter = RegexUtils.getPinYinHeadChar(text).toUpperCase();
                                    if (map.containsKey(firstLetter)){
                                        List<String> itemList = map.get(firstLetter);
                                        if (!itemList.contains(text)){
                                            itemList.add(text);
                                        }
                                        map.put(firstLetter,itemList);
                                    }else{
                                        List<String> itemList = new ArrayList<>();
                                        itemList.add(text);
                                        map.put(firstLetter,itemList);
                                    }
                                }


                                // Keys sort by String.compareTo, in UTF-16 code-unit order: "A"
                                // comes before "B", and any key starting with a digit or "#" comes
                                // before the letters.
                                Map<String, List<String>> resultMap=new TreeMap<>((o1, o2) -> o1.compareTo(o2));
                                resultMap.putAll(map);

                                // "常" goes first, then the sorted keys. Index position n therefore
                                // matches the n-th content section after the header.
                                cateAdapter.addData("常");
                                cateAdapter.addData(resultMap.keySet());

                                Iterator<Map.Entry<String, List<String>>> iterator = resultMap.entrySet().iterator();
                                while(iterator.hasNext()){
                                    Map.Entry<String, List<String>> entry = iterator.next();
                                    // One content section per key, added in the same sorted order
                                    // as the index entries.
                                    AspectContentItem item = new AspectContentItem(PatientAspectAdapter.CONTENT);
                                    item.setTitle(entry.getKey());
                                    item.setText(entry.getValue());
                                    aspectAdapter.addData(item);
                                }
                            }
                        }else {
                            // The server message is shown when there is one. Otherwise a null body
                            // or another code falls back to the generic load-failure text.
                            Toast.makeText(mContext,
                                    response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" :response.body().getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespones<SickFeaturesRsp>> call, Throwable t) {
                        // Network or conversion failure; the list keeps whatever it had, normally
                        // only the header.
                        Toast.makeText(mContext.getApplicationContext(), "请求失败，请重新发送", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvComplete:
                submit();
                break;
        }
    }

    /**
     * Saves the whole selection as one text field, reusing AddRemarkReq with the saveSickFeature
     * endpoint.
     */
    private void submit(){
        AddRemarkReq req = new AddRemarkReq();
        req.setUserCaseCode(patientId);
        // The order here is the order in which the adapter keeps its selection, and it becomes the
        // order in the saved text.
        List<String> selectList = aspectAdapter.getSelectedItem();

        // With nothing selected, no request is sent.
        if (selectList.size() == 0) {
            Toast.makeText(mContext, "顾客特征不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        StringBuffer buffer = new StringBuffer();
        // The separator is written before every item except the first: ["x", "y", "z"] becomes
        // "x、y、z", and a single item gets no separator.
        for (int i = 0; i < selectList.size(); i++) {
            if (i != 0){
                buffer.append("、");
            }
            buffer.append(selectList.get(i));
        }
        req.setContent(buffer.toString());

        RetrofitUtil.getInstance()
                .initRetrofit()
                .saveSickFeature(req)
                .enqueue(new Callback<BaseRespones<Object>>() {
                    @Override
                    public void onResponse(Call<BaseRespones<Object>> call, Response<BaseRespones<Object>> response) {
                        if (response.body() != null && "0000".equals(response.body().getCode())){
                            Toast.makeText(mContext.getApplicationContext(),
                                    StringUtils.isEmpty(response.body().getMsg())? "添加成功" : response.body().getMsg(),
                                    Toast.LENGTH_SHORT).show();
                            // Result code 10017 lets the calling screen reload; no data Intent is
                            // attached.
                            setResult(10017);
                            finish();
                        }else{
                            // On a null body or a code other than "0000" the screen stays open and
                            // the selection is kept for another try.
                            Toast.makeText(mContext,
                                    response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ?
                                            "保存失败，请重试" : response.body().getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespones<Object>> call, Throwable t) {
                        // Network failure shows the same save-failure text as an error reply.
                        Toast.makeText(mContext.getApplicationContext(), "保存失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
