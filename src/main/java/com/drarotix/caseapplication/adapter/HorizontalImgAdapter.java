package com.drarotix.caseapplication.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;

import java.util.List;

/**
 * Image URLs shown in ivImg; an empty URL (a pose slot without photo) hides its row. With
 * needSize the images are sized so three fit across the screen between 20dp gaps.
 */
public class HorizontalImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean needSize;

    public HorizontalImgAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
    }

    public void setNeedSize(boolean needSize) {
        this.needSize = needSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.itemView.setVisibility(StringUtils.isEmpty(item) ? View.GONE : View.VISIBLE);
        ImageView ivImg = helper.getView(R.id.ivImg);
        if (needSize) {
            int side = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 80)) / 3;
            ViewGroup.LayoutParams params = ivImg.getLayoutParams();
            params.width = side;
            params.height = side;
            ivImg.setLayoutParams(params);
        }
        Glide.with(mContext).load(item).centerCrop().into(ivImg);
    }
}
