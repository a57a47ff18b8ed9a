/*
 * Loads each string through Glide, as a URL or path, into the row's image view, using the base
 * adapter's inherited context. It registers that view so taps reach the adapter's item-child click
 * listener.
 */
package com.drarotix.caseapplication.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;

public class NetImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NetImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.ivNetImg);
        Glide.with(mContext).load(item)
                .into(imageView);

        helper.addOnClickListener(R.id.ivNetImg);

    }
}
