/*
 * Lists honor entries of two kinds in one list. Type 0 rows show a title, and type 1 rows show an
 * image loaded with Glide whose taps are reported through the base adapter's child click listener.
 * Each row's type comes from its HonorWallMulti item, and the two addItemType calls map the types
 * to their layouts.
 */
package com.drarotix.caseapplication.adapter.doctor;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;

import java.util.List;

public class HonorWallMultiAdapter extends BaseMultiItemQuickAdapter<HonorWallMulti,BaseViewHolder> {
    private Context mContext;

    public HonorWallMultiAdapter(List<HonorWallMulti> data,Context mContext) {
        super(data);
        this.mContext = mContext;
        addItemType(0, R.layout.item_home_empty_title);
        addItemType(1, R.layout.item_honorwall_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, HonorWallMulti item) {
        ImageView view;
        // Switches on the row's type, which matches the ids registered with addItemType.
        switch (helper.getItemViewType()){
            case 0:
                helper.setText(R.id.text,item.getTitle());
                break;
            case 1:
                view= (ImageView) helper.getView(R.id.ivHonor);
                Glide.with(mContext).load(item.getImgUrl()).into(view);
                helper.addOnClickListener(R.id.ivHonor);
                break;
        }

    }
}
