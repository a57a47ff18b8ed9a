/*
 * Fills a grid of template thumbnails, choosing each image from the row's adapter position rather
 * than from its Integer item.
 */
package com.drarotix.caseapplication.adapter.casepage;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;

/**
 * 功能描述：模板目录适配器
 */
public class MouldGridAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private Context mContext;
    public MouldGridAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView view = helper.getView(R.id.ivImg);
        // Positions 1 to 5 map to the five small template images. Position 0 and positions above 5
        // keep whatever image the ImageView already holds, either from the layout or from a
        // recycled row.
        if (helper.getAdapterPosition()==1){
            view.setImageResource(R.mipmap.bg_mould_one_small);
        }else if (helper.getAdapterPosition()==2){
            view.setImageResource(R.mipmap.bg_mould_two_small);
        }else if (helper.getAdapterPosition()==3){
            view.setImageResource(R.mipmap.bg_mould_three_small);
        }else if (helper.getAdapterPosition()==4){
            view.setImageResource(R.mipmap.bg_mould_four_small);
        }else if (helper.getAdapterPosition()==5){
            view.setImageResource(R.mipmap.bg_mould_five_small);
        }
    }
}
