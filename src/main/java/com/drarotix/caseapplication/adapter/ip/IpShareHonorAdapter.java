/*
 * Shows each string item as an image loaded by Glide into ivHonorImg, so the layout passed to the
 * constructor must contain that view.
 */
package com.drarotix.caseapplication.adapter.ip;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;

public class IpShareHonorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IpShareHonorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.ivHonorImg);
        Glide.with(mContext).load(item).into(iv);
    }
}
