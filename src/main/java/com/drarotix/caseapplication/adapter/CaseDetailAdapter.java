package com.drarotix.caseapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.CaseDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Post-op records of a case. Pictures: index 0 in ivBig, 1 and 2 in ivSmallOne/Two; six pictures
 * fill ivSmallThree..Five with 3..5, any other count shows index 3 in ivSmallFive (the mapping
 * CaseDetailActivity.toPhotoPreview opens). Picture, tvCompare and ivShare taps are child clicks.
 */
public class CaseDetailAdapter extends BaseQuickAdapter<CaseDetailItem, BaseViewHolder> {
    private static final int[] SLOTS = {R.id.ivBig, R.id.ivSmallOne, R.id.ivSmallTwo, R.id.ivSmallThree, R.id.ivSmallFour, R.id.ivSmallFive};

    public CaseDetailAdapter(int layoutResId, @Nullable List<CaseDetailItem> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseDetailItem item) {
        helper.setText(R.id.tvDay, "术后第" + item.getPostOperationDay() + "天")
                .setText(R.id.tvTime, item.getPublishTime())
                .setText(R.id.tvContent, item.getPublishContent())
                .addOnClickListener(R.id.tvCompare, R.id.ivShare)
                .addOnClickListener(SLOTS);
        List<String> pics = item.getPostCasePictures() == null ? new ArrayList<String>() : item.getPostCasePictures();
        int[] shown = pics.size() == 6 ? new int[]{0, 1, 2, 3, 4, 5} : new int[]{0, 1, 2, -1, -1, 3};
        for (int i = 0; i < SLOTS.length; i++) {
            ImageView iv = helper.getView(SLOTS[i]);
            if (shown[i] >= 0 && shown[i] < pics.size()) {
                iv.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(pics.get(shown[i])).centerCrop().into(iv);
            } else {
                iv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * CaseDetailActivity turns stable ids on; rows are only appended or replaced as a whole.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
