/*
 * Fragment that only supplies its layout; init, message handling and click handling are empty, so
 * the screen shows just what the layout declares.
 */
package com.drarotix.caseapplication.ui.fragment.xiaoetong;

import android.os.Message;
import android.view.View;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseFragment;

public class XiaoETongFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xiao_etong;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void handlerMessage(Message msg) {

    }

    @Override
    protected void onViewClick(View v) {

    }


}
