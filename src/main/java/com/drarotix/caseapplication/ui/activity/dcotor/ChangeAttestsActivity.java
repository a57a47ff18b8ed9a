/*
 * Hosts the attestation-change form. init reads the auth status from the UserInfo singleton, puts
 * an AttestsDocFragment into flContainer and asks that fragment to load its data. The back icon
 * finishes the screen. The public close method also ends it, first setting result code 10017 when
 * asked to refresh.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.CaseFragmentAdapter;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.ui.fragment.doctor.AttestsDocFragment;
import com.drarotix.caseapplication.ui.fragment.doctor.AttestsOrgFragment;
import com.drarotix.caseapplication.view.tablayout.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class ChangeAttestsActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    private ArrayList<CustomTabEntity> mTabEntities;
    private List<Fragment> list;
    private CaseFragmentAdapter fragmentAdapter;
    private AttestsDocFragment attestsDocFragment;
    private AttestsOrgFragment attestsOrgFragment;
    private int state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_attests;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void init() {
        // Status comes from UserInfo, not from the "type" extra that AttestsStateActivity sends.
        state = UserInfo.getInstance().getAuthStatus();
        ivBack.setOnClickListener(this);
        attestsDocFragment = new AttestsDocFragment();
        // replace removes any fragment already in flContainer before adding this one, so the
        // container holds one form at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, attestsDocFragment).commit();
        ivBack.setOnClickListener(this);
        getData();
    }

    /**
     * Delegates loading to the doc fragment; the null check covers calls made before init has
     * created it.
     */
    private void getData() {
        if (attestsDocFragment != null) {
            attestsDocFragment.getData();
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }


    /**
     * With refresh true it sets result code 10017 so a caller that started this for a result can
     * reload; otherwise the result stays whatever was set before, which is RESULT_CANCELED by
     * default.
     */
    public void close(boolean refresh) {
        if (refresh) {
            setResult(10017);
        }
        finish();
    }
}
