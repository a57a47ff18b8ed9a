/*
 * Shows one string per row in the tv text view of the given layout.
 */
package com.drarotix.caseapplication.adapter.doctor;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;

import java.util.List;

/**
 * 功能描述：确认隐藏窗体文本适配器
 */
public class OnlyTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    public OnlyTextAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    /**
     * This constructor takes initial data but leaves mContext unset, which convert does not need.
     */
    public OnlyTextAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv,item);
    }
}
