/*
 * Holds side-panel filter items of any type with the given layout, but convert binds nothing, so
 * each row shows the layout exactly as inflated.
 */
package com.drarotix.caseapplication.adapter.casepage;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 功能描述：侧边栏筛选条件 适配器
 */
public class CaseSortAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private Context mContext;
    public CaseSortAdapter(int layoutResId, @Nullable List<Object> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
