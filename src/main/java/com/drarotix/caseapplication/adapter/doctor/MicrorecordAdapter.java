/*
 * Binds micro-record items for a doctor's home view. Each row shows the content text twice, in the
 * main and the shadow text views, along with the time, the like count and a cover image. Clicks on
 * the more icon, the info block and the play icon go to the base adapter's child click listener.
 */
package com.drarotix.caseapplication.adapter.doctor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.IpMicroRecordItem;
import com.drarotix.caseapplication.view.RoundImageView;

/**
 * 功能描述：医生首页View病例报告微记录适配器
 */
public class MicrorecordAdapter extends BaseQuickAdapter<IpMicroRecordItem, BaseViewHolder> {
    private Context mContext;
    public MicrorecordAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, IpMicroRecordItem item) {

        helper.setText(R.id.tvInfo, item.getContent())
                .setText(R.id.tvInfoShadow, item.getContent())
                .setText(R.id.tvInfoTime, item.getTime())
                .setText(R.id.tvAgreeNum, item.getLikeNum())
                .addOnClickListener(R.id.ivMoreDot)
                .addOnClickListener(R.id.rlInfo)
                .addOnClickListener(R.id.ivPlayVideo);
        RoundImageView view= (RoundImageView) helper.getView(R.id.ivInfo);
        // Content type 1 is a picture post, so the first picture becomes the cover and the play
        // button is hidden. Any other type uses the video cover and shows the play button. A type
        // 1 item therefore needs at least one picture.
        String imgUrl=1==item.getContentType()?item.getPictures().get(0): item.getVideoCover();
        // 控制播放按钮显示
        ImageView playVideo = ((ImageView) helper.getView(R.id.ivPlayVideo));
        playVideo.setVisibility(1==item.getContentType()?View.GONE:View.VISIBLE);
        Glide.with(mContext).load(imgUrl).into(view);
    }
}
