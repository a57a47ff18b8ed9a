/*
 * Fills every row with the same fixed time text and the same two bundled images, whatever the
 * item. It registers the dot view so its taps reach the adapter's item-child click listener.
 */
package com.drarotix.caseapplication.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;

public class OpusManageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private Context mContext;

    public OpusManageAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.tvTime,"2020-12-29")
                .setImageResource(R.id.ivLeft,R.mipmap.bg_introduce_img1)
                .setImageResource(R.id.ivRight,R.mipmap.bg_introduce_img2)
                .addOnClickListener(R.id.ivDot);
    }
}
