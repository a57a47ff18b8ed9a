/*
 * Lets the user pick project names from a two-level catalogue. There are three lists: a vertical
 * list of first-level classes, a wrapping grid of the chosen class's second-level projects, and a
 * horizontal strip of the names picked so far. All three share selectProjects. It is seeded from
 * the SELECTED_OP_TYPE extra, receives server names when the type extra is 1001, and shrinks when
 * a chip in the strip is tapped. When the type is -1 or 1005, tvComplete hands the names back to
 * the caller as a result. Any other type saves them for PATIENT_ID through savePotentialDemand.
 */
package com.drarotix.caseapplication.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.HorizontalProjectAdapter;
import com.drarotix.caseapplication.adapter.OpPositionAdapter;
import com.drarotix.caseapplication.adapter.OpProjectAdapter;
import com.drarotix.caseapplication.entity.req.AddRemarkReq;
import com.drarotix.caseapplication.entity.req.SickInfoReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.OpClassify;
import com.drarotix.caseapplication.entity.response.OpSecondClassify;
import com.drarotix.caseapplication.entity.response.OpTypeRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择项目
 */
public class OpTypeActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvComplete)
    TextView tvComplete;

    @BindView(R.id.rvPosition)
    RecyclerView rvPosition;
    @BindView(R.id.rvProject)
    RecyclerView rvProject;
    @BindView(R.id.rvSelectProject)
    RecyclerView rvSelectProject;
    @BindView(R.id.tvTitleBar)
    TextView tvTitleBar;
    private OpPositionAdapter positionAdapter;
    private OpProjectAdapter projectAdapter;

    private List<OpClassify> positionList;
    private List<OpSecondClassify> projectList;
    private HorizontalProjectAdapter selecProjectAdapter;
    /**
     * The picked names. This same list object is passed to OpProjectAdapter and
     * HorizontalProjectAdapter and is only edited in place, never reassigned.
     */
    private ArrayList<String> selectProjects;
    /**
     * The "type" extra, or -1 when the caller sent none; it selects the screen's texts, the load
     * endpoint and what tvComplete does.
     */
    private int fromType;
    /**
     * Read only when fromType is 1001; otherwise it stays null.
     */
    private String patientId;

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        positionList = new ArrayList<>();
        projectList = new ArrayList<>();

        selectProjects = new ArrayList<>();
        String selectItem = getIntent().getStringExtra("SELECTED_OP_TYPE");
        fromType = getIntent().getIntExtra("type", -1);
        // Type 1001 relabels the title bar, heading and complete button, and reads the patient id
        // used by both getData and submit.
        if(fromType == 1001){
            tvTitleBar.setText(mContext.getString(R.string.set_patient_need));
            title.setText(mContext.getText(R.string.picked_need));
            tvComplete.setText(mContext.getText(R.string.save));
            tvComplete.setOnClickListener(this);
            patientId = getIntent().getStringExtra("PATIENT_ID");
        }
        // The incoming string is split on "、" for type 1005 and on "," otherwise. So "A,B" gives
        // two names in other modes but stays the single name "A,B" for 1005. String.split drops
        // trailing empty parts, so "A,B," also gives [A, B].
        if(fromType == 1005){
            if(!StringUtils.isEmpty(selectItem)) {
                String[] split = selectItem.split("、");
                if (split != null && split.length > 0) {
                    selectProjects.addAll(Arrays.asList(split));
                }
            }
        }else{
            if(!StringUtils.isEmpty(selectItem)) {
                String[] split = selectItem.split(",");
                if (split != null && split.length > 0) {
                    selectProjects.addAll(Arrays.asList(split));
                }
            }
        }


        rvPosition.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        positionAdapter = new OpPositionAdapter(R.layout.item_operation_position, positionList, mContext);
        positionAdapter.setListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the grid from the tapped class's children. Each child is checked
                // exactly when its name is in selectProjects, so picks survive switching between
                // classes.
                OpClassify opClassify = positionList.get(position);
                projectList.clear();
                for (OpSecondClassify classify : opClassify.getProjectTypeTwoVos()) {
                    classify.setCheced(selectProjects.contains(classify.getProjectTypeTwoName()));
                    projectList.add(classify);
                }
                projectAdapter.notifyDataSetChanged();
            }
        });
        rvPosition.setAdapter(positionAdapter);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        //自动换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //主轴由左到右
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //拉伸对齐
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        //靠左对齐
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvProject.setLayoutManager(flexboxLayoutManager);

        projectAdapter = new OpProjectAdapter(R.layout.item_operation_project, projectList, mContext,selectProjects);
        projectAdapter.setType(fromType);
        projectAdapter.setListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only redraws the strip; this listener does not change selectProjects itself.
                if(selecProjectAdapter != null){
                    selecProjectAdapter.notifyDataSetChanged();
                }
            }
        });
        rvProject.setAdapter(projectAdapter);

        rvSelectProject.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvSelectProject.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 15dp gap, converted to pixels, to the right of every chip in the strip.
                outRect.right = ScreenUtils.dip2px(mContext, 15);
            }
        });
        selecProjectAdapter = new HorizontalProjectAdapter(R.layout.item_select_project, selectProjects, mContext);
        selecProjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check ignores taps whose adapter position no longer matches an entry
                // in selectProjects.
                if(position >=0 && position < selectProjects.size()) {
                    String project = selectProjects.get(position);
                    refreshProjects(project);
                }
            }
        });
        rvSelectProject.setAdapter(selecProjectAdapter);
        tvComplete.setOnClickListener(this);
        getData();
    }


    private void getData() {
        // Type 1001 loads the catalogue together with the patient's saved picks from
        // potentialDemandList. Every other type loads only the catalogue from getOpType.
        if(fromType == 1001) {
            SickInfoReq req = new SickInfoReq();
            req.setUserCaseCode(patientId);
            RetrofitUtil.getInstance().initRetrofit().potentialDemandList(req).enqueue(new Callback<BaseRespones<OpTypeRsp>>() {
                @Override
                public void onResponse(Call<BaseRespones<OpTypeRsp>> call, Response<BaseRespones<OpTypeRsp>> response) {
                    // Only a body whose code equals "0000" is read for data; a missing body or any
                    // other code shows a toast instead.
                    if (response.body() != null && "0000".equals(response.body().getCode())) {
                        OpTypeRsp body = response.body().getData();
                        if(body != null){
                            if(body.getPotentialDemands() != null){
                                // Server picks are appended after any names from the intent extra.
                                // This happens before refresView, so the first class's grid is
                                // checked against the full list.
                                selectProjects.addAll(body.getPotentialDemands());
                                selecProjectAdapter.notifyDataSetChanged();
                            }
                        }
                        // A null data object skips the catalogue, and an empty catalogue leaves
                        // the lists as they are; refresView needs at least one class.
                        List<OpClassify> data = body == null ? null : body.getProjectTypes();
                        if (data != null && !data.isEmpty()) {
                            refresView(data);
                        }
                    } else {
                        // Shows the server message, or a fixed retry text when the body or its
                        // message is empty.
                        Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<BaseRespones<OpTypeRsp>> call, Throwable t) {
                    // Network or conversion failures show a generic retry toast, and the screen
                    // stays empty.
                    Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            RetrofitUtil.getInstance().initRetrofit().getOpType().enqueue(new Callback<BaseRespones<List<OpClassify>>>() {
                @Override
                public void onResponse(Call<BaseRespones<List<OpClassify>>> call, Response<BaseRespones<List<OpClassify>>> response) {
                    if (response.body() != null && "0000".equals(response.body().getCode())) {

                        List<OpClassify> data = response.body().getData();
                        if (data != null && !data.isEmpty()) {
                            refresView(data);
                        }
                    } else {
                        Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<BaseRespones<List<OpClassify>>> call, Throwable t) {
                    Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Appends the classes, marks class 0 as current and fills the grid with its projects. It
     * relies on data being non-empty because it reads positionList.get(0). It only sets checked
     * flags to true and never clears them.
     */
    private void refresView(List<OpClassify> data) {
        positionList.addAll(data);
        positionAdapter.notifyDataSetChanged();
        positionAdapter.setCurrSelect(0, false);
        List<OpSecondClassify> opSecondClassifyList = positionList.get(0).getProjectTypeTwoVos();
        if(selectProjects.size() > 0){
            for(OpSecondClassify classify : opSecondClassifyList){
                if(selectProjects.contains(classify.getProjectTypeTwoName())){
                    classify.setCheced(true);
                }
            }
        }
        projectList.addAll(opSecondClassifyList);
        projectAdapter.notifyDataSetChanged();
    }





    /**
     * 刷新项目列表
     */
    private void refreshProjects(String data){
        // List.remove(Object) removes only the first equal name. For example, with the strip [A,
        // B], tapping chip 0 leaves [B].
        if(selectProjects != null){
            selectProjects.remove(data);
        }
        if(selecProjectAdapter != null){
            selecProjectAdapter.notifyDataSetChanged();
        }
        // Unchecks the matching project in the grid currently shown. The loop ends at the first
        // match once the grid has been redrawn. A name from another class is only removed from the
        // strip; its flag is reset the next time that class is opened.
        for (OpSecondClassify classify : projectList){
            if(classify.getProjectTypeTwoName().equals(data)){
                classify.setCheced(false);
                if(rvProject == null){
                    continue;
                }
                if(projectAdapter != null){
                    projectAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }



    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvComplete:
                // Types -1 and 1005 return the picked names under SELECTED_OP_TYPE with result
                // code 1004, without a network call.
                if(fromType == -1 || fromType == 1005){
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("SELECTED_OP_TYPE",selectProjects);
                    setResult(1004,intent);
                    finish();
                    return;
                }
                submit();
                break;
        }
    }

    private void submit() {
        AddRemarkReq req = new AddRemarkReq();
        req.setUserCaseCode(patientId);
        StringBuffer sb = new StringBuffer();
        // Joins the names with "、": [A, B, C] becomes "A、B、C", and an empty list sends an empty
        // string.
        for (int i = 0; i < selectProjects.size(); i++){
            if(i != 0){
                sb.append("、");
            }
            sb.append(selectProjects.get(i));
        }
        req.setContent(sb.toString());
        RetrofitUtil.getInstance().initRetrofit().savePotentialDemand(req).enqueue(new Callback<BaseRespones<Object>>() {
            @Override
            public void onResponse(Call<BaseRespones<Object>> call, Response<BaseRespones<Object>> response) {
                if(response.body() != null && "0000".equals(response.body().getCode())){
                    // The toast uses the server message, falling back to a fixed text when it
                    // is empty.
                    Toast.makeText(mContext.getApplicationContext(),StringUtils.isEmpty(response.body().getMsg()) ? "添加成功" : response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    // Success closes the screen with result code 10017 and no data intent. On
                    // failure the screen stays open so the user can retry.
                    setResult(10017);
                    finish();

                }else{
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "保存失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<Object>> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_op_type;
    }
}
