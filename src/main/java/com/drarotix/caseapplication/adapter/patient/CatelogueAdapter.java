/*
 * Shows a plain list of strings, writing each item into tvCateLogue. Callers choose the layout
 * either through the constructor or through the base adapter's default.
 */
package com.drarotix.caseapplication.adapter.patient;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;

import java.util.List;

public class CatelogueAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CatelogueAdapter(@Nullable List<String> data) {
        super(data);
    }

    public CatelogueAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvCateLogue,item);
    }
}
