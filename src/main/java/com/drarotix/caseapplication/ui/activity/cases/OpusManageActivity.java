/*
 * Shows a two-column, vertically scrolling grid backed by OpusManageAdapter, with a back button
 * that closes the screen. init sets up the grid and its spacing, attaches the adapter and fills it
 * with four plain objects, so the grid always starts with four cells. The activity is the back
 * button's click listener, and onViewClick reacts only to that button's id. Messages passed to
 * handlerMessage are ignored.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.OpusManageAdapter;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.ScreenUtils;

/**
 * 作品管理页面
 */

public class OpusManageActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvGrid)
    RecyclerView rvGrid;

    private OpusManageAdapter adapter;

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opus_manage;
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);

        // Span count 2 with vertical orientation: items fill rows left to right, two per row.
        rvGrid.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        rvGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even positions are the left column and odd positions the right one. Each cell
                // gets 15dp on its outer side and 7.5dp on its inner side, so both screen edges
                // get 15dp and the two halves meet as a 15dp gap between columns. A view without
                // an adapter position (-1) gives -1 % 2 == -1 and takes the right-column branch.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = ScreenUtils.dip2px(mContext, 15);
                    outRect.right = ScreenUtils.dip2px(mContext, 7.5f);
                }else {
                    outRect.left = ScreenUtils.dip2px(mContext, 7.5f);
                    outRect.right = ScreenUtils.dip2px(mContext, 15);
                }
            }
        });
        adapter = new OpusManageAdapter(R.layout.item_opus_manage, mContext);
        rvGrid.setAdapter(adapter);

        // Four bare Object instances are the only data the adapter receives here, giving two full
        // rows.
        adapter.addData(new Object());
        adapter.addData(new Object());
        adapter.addData(new Object());
        adapter.addData(new Object());
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }
}
