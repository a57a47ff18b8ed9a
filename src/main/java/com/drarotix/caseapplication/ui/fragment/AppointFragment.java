/*
 * Appointment list screen. init fills a RecyclerView with five sample entries through
 * AppointAdapter. Tapping an entry's root row opens AppointDetailActivity for a result, passing
 * the row position. When that activity returns result 10012 with a position, the entry at that
 * position is marked checked and only that row is redrawn.
 */
package com.drarotix.caseapplication.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.AppointAdapter;
import com.drarotix.caseapplication.entity.PatientList;
import com.drarotix.caseapplication.ui.activity.AppointDetailActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.VerticalItemDecoration;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppointFragment extends BaseFragment {

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.rvAppoint)
    RecyclerView rvAppoint;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbUnConfirm)
    RadioButton rbUnConfirm;
    @BindView(R.id.rbhHasConfirm)
    RadioButton rbhHasConfirm;
    @BindView(R.id.rbCancel)
    RadioButton rbCancel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AppointAdapter adapter;
    /**
     * The same list object handed to the adapter and edited in place by onActivityResult.
     */
    private List<PatientList> list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appoint;
    }

    @Override
    protected void init() {

        rbAll.setChecked(true);
        rvAppoint.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvAppoint.addItemDecoration(new VerticalItemDecoration(ScreenUtils.dip2px(mContext, 15)));
        list = new ArrayList<>();
        // Five sample entries: indices 0, 2 and 4 are checked and 1 and 3 are not. Each gets the
        // current time as HH:mm, a name ending in its index and its index as the code.
        for (int i = 0; i < 5; i++) {
            PatientList caseHome = new PatientList();
            caseHome.setChecked(i % 2 == 0 ? true : false);
            caseHome.setCreate_time(new SimpleDateFormat("HH:mm").format(new Date().getTime()));
            caseHome.setSickName("测试数据" + i);
            caseHome.setUserCaseCode(i + "");
            caseHome.setChecked(i % 2 == 0);
            list.add(caseHome);
        }


        adapter = new AppointAdapter(R.layout.item_appoint_list, list, mContext);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click reported on rlRoot opens the detail. The position travels with the
                // intent so it can come back in the result.
                if (view.getId() != R.id.tvConfirm && view.getId() == R.id.rlRoot) {
                    Intent i_details = new Intent(mContext, AppointDetailActivity.class);
                    i_details.putExtra("POSITION", position);
                    // 10011 is the request code that onActivityResult matches.
                    startActivityForResult(i_details, 10011);
                }
            }
        });
        adapter.addFooterView(View.inflate(getActivity(), R.layout.item_home_case_foot, null));
        rvAppoint.setAdapter(adapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: tapping row 3 sends POSITION 3. If the detail returns 10012 with POSITION 3,
        // entry 3 is checked and notifyItemChanged(3) redraws just that row.
        if (requestCode == 10011 && resultCode == 10012) {
            if (data.hasExtra("POSITION")) {
                int postion = data.getIntExtra("POSITION", -1);
                // Skipped when init has not set up the adapter and list view.
                if (adapter != null && rvAppoint != null) {
                    list.get(postion).setChecked(true);
                    adapter.notifyItemChanged(postion);
                }
            }
        }
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void onViewClick(View v) {

    }

    /**
     * Overrides the base forwarding, so messages on this fragment's handler never reach
     * handlerMessage.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }
}
