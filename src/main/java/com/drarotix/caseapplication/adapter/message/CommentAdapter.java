/*
 * Binds comment notifications: time, action, comment text and the replied-to title go straight
 * into text views. Glide loads the sender avatar and the cover picture, and an unread dot shows
 * only while isRead is 0. The cover is a child click target.
 */
package com.drarotix.caseapplication.adapter.message;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.NotifyCommentList;
import com.drarotix.caseapplication.view.CircleImageView;

public class CommentAdapter extends BaseQuickAdapter<NotifyCommentList, BaseViewHolder> {

    public CommentAdapter( int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyCommentList item) {

        // Values are set as returned, with no empty fallback, unlike the notification adapter.
        helper.setText(R.id.tvTime,item.getTime())
                .setText(R.id.tvText,item.getAction())
                .setText(R.id.tvContent,item.getCommentContent())
                .setText(R.id.tvReplyContent,item.getTitle());

        CircleImageView imageView=helper.getView(R.id.ivRound);
        // mContext is not declared here, so it is the Context held by BaseQuickAdapter.
        Glide.with(mContext).load(item.getHead()).into(imageView);
        // Any isRead value other than 0 hides the dot.
        helper.setVisible(R.id.ivDot,item.getIsRead()==0);

        ImageView ivPic=helper.getView(R.id.ivPic);
        Glide.with(mContext).load(item.getCover()).into(ivPic);

        helper.addOnClickListener(R.id.ivPic);

    }
}
