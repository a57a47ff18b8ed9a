/*
 * Shows honor images in a list, loading each item string with Glide into the row's ImageView using
 * the context given at construction.
 */
package com.drarotix.caseapplication.adapter.doctor;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;

/**
 * 功能描述：荣誉墙适配器
 */
public class HonorWallAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public HonorWallAdapter(int layoutId, Context mContext) {
        super(layoutId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivHonor = (ImageView) helper.getView(R.id.ivHonor);
        Glide.with(mContext).load(item).into(ivHonor);
    }
}
