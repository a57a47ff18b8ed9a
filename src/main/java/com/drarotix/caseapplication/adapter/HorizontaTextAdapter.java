package com.drarotix.caseapplication.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.doctor.OnlyTextAdapter;

/**
 * A row of text chips. type 2 shows patient features in the features look, type 3 potential
 * needs in the needs look (the selected chips of PatientAspect and OpType).
 */
public class HorizontaTextAdapter extends OnlyTextAdapter {
    private int type;

    public HorizontaTextAdapter(int layoutResId, Context mContext) {
        super(layoutResId, mContext);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        super.convert(helper, item);
        helper.getView(R.id.tv).setBackgroundResource(type == 2 ? R.drawable.bg_project_selected_hro : R.drawable.bg_project_selected);
    }
}
