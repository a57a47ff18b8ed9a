/*
 * Binds like and collect notifications. Title, action and time go straight into text views, and
 * Glide loads the actor's avatar into a circular image view using the Context held by the base
 * adapter.
 */
package com.drarotix.caseapplication.adapter.message;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.LikeAndCollectList;
import com.drarotix.caseapplication.view.CircleImageView;

public class NotifyArticleAdapter extends BaseQuickAdapter<LikeAndCollectList, BaseViewHolder> {

    public NotifyArticleAdapter( int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, LikeAndCollectList item) {

        helper.setText(R.id.tvReplyContent,item.getTitle())
                .setText(R.id.tvText,item.getAction())
                .setText(R.id.tvTime,item.getTime());

        CircleImageView imageView=helper.getView(R.id.ivRound);
        Glide.with(mContext).load(item.getHead()).into(imageView);
    }
}
