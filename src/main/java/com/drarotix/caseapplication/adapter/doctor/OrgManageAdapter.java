/*
 * Lists CaseItem rows for organisation management without binding any item data. It only registers
 * the unbind button, so its taps reach the base adapter's child click listener with the row
 * position.
 */
package com.drarotix.caseapplication.adapter.doctor;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.CaseItem;

public class OrgManageAdapter extends BaseQuickAdapter<CaseItem, BaseViewHolder> {
    private Context mContext;
    public OrgManageAdapter(int layoutResId, Context mContext) {
        super(layoutResId,null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseItem item) {
        helper.addOnClickListener(R.id.tvUnbind);
    }
}
