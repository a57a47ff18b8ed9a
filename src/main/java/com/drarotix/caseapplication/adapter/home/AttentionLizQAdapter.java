/*
 * Fills a followed-feed row whose look comes mostly from its adapter position, not from the
 * LizqList item, which convert never reads. The avatar is the current user's head portrait from
 * the UserInfo singleton, and the name, title, time and body are fixed strings. The position
 * drives a six-row cycle that decides the attest badge, whether the bottom picture row exists, and
 * how many picture slots show.
 */
package com.drarotix.caseapplication.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.entity.response.LizqList;
import com.drarotix.caseapplication.view.CircleImageView;
import com.drarotix.caseapplication.view.RoundImageView;

public class AttentionLizQAdapter extends BaseQuickAdapter<LizqList, BaseViewHolder> {

    private Context mContext;

    public AttentionLizQAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LizqList item) {

        CircleImageView circleImageView = helper.getView(R.id.ivGridAvatar);
        Glide.with(mContext).load(UserInfo.getInstance().getHeadPortrait()).into(circleImageView);
        // The attest badge shows on even positions only; for example, position 4 shows it and
        // position 5 hides it.
        helper.setText(R.id.tvName, "李思远")
                .setVisible(R.id.ivGridAttest, helper.getAdapterPosition() % 2 == 0)
                .setText(R.id.tvTitle, "主任医师")
                .setText(R.id.tvTime, "12分钟前发布")
                .setText(R.id.tvContent, "一篇文章让你了解从微整达人到晴川美容的蜕变" +
                        "一篇文章让你了解从微整达人到晴川美容的蜕变一篇文章让你了解从微整达人到" +
                        "晴川美容的蜕变一篇文章");
        // Remainders 0 to 2 modulo 6 drop the bottom row with GONE, and remainders 3 to 5 show it.
        // This matches the switch below, where only those later cases set the bottom slots.
        helper.getView(R.id.costrainBottom).setVisibility(helper.getAdapterPosition() % 6 < 3 ? View.GONE : View.VISIBLE);
        RoundImageView ivTopOne = helper.getView(R.id.ivTopOne);
        ImageView ivTopTwo = helper.getView(R.id.ivTopTwo);
        RoundImageView ivTopThree = helper.getView(R.id.ivTopThree);
        RoundImageView ivBottomOne = helper.getView(R.id.ivBottomOne);
        ImageView ivBottomTwo = helper.getView(R.id.ivBottomTwo);
        RoundImageView ivBottomThree = helper.getView(R.id.ivBottomThree);
        // Remainder k shows k+1 top slots, capped at three, and from k = 3 on it shows all three
        // top slots plus k-2 bottom slots. For position 10, 10 % 6 = 4, which shows three top
        // slots and two bottom slots. Cases 0 to 2 leave the bottom slots untouched because their
        // container is already GONE. A negative position gives a negative remainder that reaches
        // default and leaves every slot as it was.
        switch (helper.getAdapterPosition() % 6) {
            case 0:
                ivTopOne.setVisibility(View.VISIBLE);
                ivTopTwo.setVisibility(View.INVISIBLE);
                ivTopThree.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ivTopOne.setVisibility(View.VISIBLE);
                ivTopTwo.setVisibility(View.VISIBLE);
                ivTopThree.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ivTopOne.setVisibility(View.VISIBLE);
                ivTopTwo.setVisibility(View.VISIBLE);
                ivTopThree.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivTopOne.setVisibility(View.VISIBLE);
                ivTopTwo.setVisibility(View.VISIBLE);
                ivTopThree.setVisibility(View.VISIBLE);
                ivBottomOne.setVisibility(View.VISIBLE);
                ivBottomTwo.setVisibility(View.INVISIBLE);
                ivBottomThree.setVisibility(View.INVISIBLE);
                break;
            case 4:
                ivTopOne.setVisibility(View.VISIBLE);
                ivTopTwo.setVisibility(View.VISIBLE);
                ivTopThree.setVisibility(View.VISIBLE);
                ivBottomOne.setVisibility(View.VISIBLE);
                ivBottomTwo.setVisibility(View.VISIBLE);
                ivBottomThree.setVisibility(View.INVISIBLE);
                break;
            case 5:
                ivTopOne.setVisibility(View.VISIBLE);
                ivTopTwo.setVisibility(View.VISIBLE);
                ivTopThree.setVisibility(View.VISIBLE);
                ivBottomOne.setVisibility(View.VISIBLE);
                ivBottomTwo.setVisibility(View.VISIBLE);
                ivBottomThree.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
