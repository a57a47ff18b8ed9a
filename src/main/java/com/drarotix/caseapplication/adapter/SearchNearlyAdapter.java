/*
 * Binds a plain list of strings, one per row, writing each into the tvSeach text view of the given
 * layout; no click handling is attached here.
 */
package com.drarotix.caseapplication.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;

import java.util.List;

public class SearchNearlyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public SearchNearlyAdapter(int searchNearlyItem, @Nullable List<String> data, Context context) {
        super(searchNearlyItem, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvSeach,item);
    }
}
