/*
 * Binds each IpMicroRecordItem to a timeline row: up to three picture slots, the content text, and
 * a month and day label cut from the item's time string. Every slot is hidden first and shown
 * again only for pictures that are present, so a recycled row never keeps images from an earlier
 * item. Images load with Glide through the context given at construction.
 */
package com.drarotix.caseapplication.adapter.doctor;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.IpMicroRecordItem;
import com.drarotix.caseapplication.view.RoundImageView;

public class TimeLineAdapter extends BaseQuickAdapter<IpMicroRecordItem, BaseViewHolder> {

    private Context mContext;
    private RequestOptions options;

    public TimeLineAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
        options = new RequestOptions()
                .error(R.mipmap.icon_placeholder_head)
                .placeholder(R.mipmap.icon_placeholder_head)
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop();
    }

    @Override
    protected void convert(BaseViewHolder helper, IpMicroRecordItem item) {
        RoundImageView ivOne = helper.getView(R.id.ivOne);
        RoundImageView ivTwo = helper.getView(R.id.ivTwo);
        RoundImageView ivThree = helper.getView(R.id.ivThree);
        // All three slots are reset to INVISIBLE rather than GONE, so they keep their space and
        // the row's layout stays the same whatever the picture count.
        ivOne.setVisibility(View.INVISIBLE);
        ivTwo.setVisibility(View.INVISIBLE);
        ivThree.setVisibility(View.INVISIBLE);
        // Index 0 fills ivOne and index 1 fills ivTwo, and every later index takes the else branch
        // into ivThree. A list of two pictures therefore shows ivOne and ivTwo and leaves ivThree
        // hidden.
        for (int i = 0; i < item.getPictures().size(); i++) {
            if (i == 0) {
                Glide.with(mContext).load(item.getPictures().get(0)).into(ivOne);
            ivOne.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                Glide.with(mContext).load(item.getPictures().get(1)).into(ivTwo);
            ivTwo.setVisibility(View.VISIBLE);
            } else {
                Glide.with(mContext).load(item.getPictures().get(2)).into(ivThree);
            ivThree.setVisibility(View.VISIBLE);
            }
        }
        helper.setText(R.id.tvContentInfo, item.getContent());
        String time = item.getTime();
        // The time must split on '-' into at least three parts, or the indexing below throws. For
        // a value shaped year-month-day, times[1] is the month and times[2] the day, each shown as
        // given with its character suffix appended.
        String[] times = time.split("-");
        helper.setText(R.id.tvTimeMonth,times[1]+"月");
        helper.setText(R.id.tvTimeDay,times[2]+"日");
    }
}
