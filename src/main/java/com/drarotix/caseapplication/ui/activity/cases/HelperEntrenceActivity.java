/*
 * Shows a helper entry screen built around a three-column grid of five mould cells, with a header
 * image above it and a footer below it. Tapping a cell opens one of five mould activities, chosen
 * by its position. The header image opens the comparison screen, the back icon closes this screen,
 * and the llOpusManage view opens the management screen. init wires all the views, and onViewClick
 * routes clicks by view id.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.MouldGridAdapter;
import com.drarotix.caseapplication.ui.base.BaseActivity;

public class HelperEntrenceActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvMould)
    RecyclerView rvMould;

    ImageView ivEntrence;

    private View headerView;

    private MouldGridAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_entrence;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void init() {
        // Three columns with five cells gives two rows, the second one partly filled.
        rvMould.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        adapter = new MouldGridAdapter(R.layout.item_mould_pic, mContext);
        // Positions 0 to 3 open the Two to Five activities in order, and position 4 opens
        // OpusMouldOneActivity. Any other position does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    openActivity(OpusMouldTwoActivity.class);
                } else if (position == 1) {
                    openActivity(OpusMouldThreeActivity.class);
                } else if (position == 2) {
                    openActivity(OpusMouldFourActivity.class);
                } else if (position == 3) {
                    openActivity(OpusMouldFiveActivity.class);
                } else if (position == 4) {
                    openActivity(OpusMouldOneActivity.class);
                }
            }
        });
        // The header comes from its own layout, so its views are not in the activity layout and
        // must be looked up on headerView.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.item_help_entrence_recycle_header, null);
        // The activity is the listener, and onViewClick tells ivBack, ivEntrence and llOpusManage
        // apart by id.
        ivBack.setOnClickListener(this);
        ivEntrence = headerView.findViewById(R.id.ivEntrence);
        ivEntrence.setOnClickListener(this);

        adapter.addHeaderView(headerView);
        adapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.item_home_case_foot2, null, false));
        // Each value adds one grid cell. The five values match the five click branches, so a sixth
        // value would give a cell whose tap does nothing.
        adapter.addData(1);
        adapter.addData(2);
        adapter.addData(3);
        adapter.addData(4);
        adapter.addData(5);
        rvMould.setAdapter(adapter);
        findViewById(R.id.llOpusManage).setOnClickListener(this);
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivEntrence:
                openActivity(OpusCompareActivity.class);
                break;
            case R.id.llOpusManage:
                openActivity(OpusManageActivity.class);
                break;
        }

    }
}
