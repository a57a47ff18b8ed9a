/*
 * Binds one LizqList entry per row. Its cover loads into a rounded image with Glide, and its
 * title, tag, doctor name and view count fill four text fields.
 */
package com.drarotix.caseapplication.adapter.home;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.LizqList;
import com.drarotix.caseapplication.view.RoundImageView;

public class LizQAdapter extends BaseQuickAdapter<LizqList, BaseViewHolder> {

    private Context mContext;

    public LizQAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LizqList item) {
        RoundImageView roundImageView = helper.getView(R.id.ivImage);
        // Glide ties the load to the context passed to the constructor, so the request follows
        // that context's lifecycle.
        Glide.with(mContext).load(item.getCover()).into(roundImageView);
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvTag, item.getTag())
                .setText(R.id.tvRecord, item.getDoctorName())
                .setText(R.id.tvRecordNum, item.getLookNumber());

    }
}
