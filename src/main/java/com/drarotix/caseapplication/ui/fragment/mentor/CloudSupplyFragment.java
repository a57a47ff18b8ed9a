/*
 * Inflates the fragment_cloud_supply layout and nothing more: init, onViewClick and handlerMessage
 * have empty bodies, so the layout is shown as is, with no data or click handling.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.os.Message;
import android.view.View;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseFragment;

/**
 * Describe:云上共享
 */
public class CloudSupplyFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_supply;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void handlerMessage(Message msg) {

    }
}
