/*
 * Single-choice patient list. convert loads each patient's avatar through circular Glide options,
 * fills the name and creation time, and mirrors the item's checked flag in a CheckBox. Tapping a
 * row flips that flag. setCurrSelect then clears the flag of the previously chosen row and rebinds
 * both rows, and finally the external listener gets the position.
 */
package com.drarotix.caseapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.PatientList;
import com.drarotix.caseapplication.utils.ScreenUtils;

import java.util.List;

public class PatientAdpater extends BaseQuickAdapter<PatientList, BaseViewHolder> {

    private Context mContext;
    private List<PatientList> list;

    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private RequestOptions options;

    public PatientAdpater(int layoutResId, @Nullable List<PatientList> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        // -1001 marks that no row has been chosen, so the first setCurrSelect clears nothing.
        currSelect = -1001;
        this.list = data;

        // Crops to a circle at a 48dp square and shows the placeholder head both while loading and
        // when loading fails.
        options = RequestOptions.bitmapTransform(new CircleCrop())//圆形
                .override(ScreenUtils.dip2px(mContext, 48), ScreenUtils.dip2px(mContext, 48))
                .placeholder(R.mipmap.icon_placeholder_head)
                .error(R.mipmap.icon_placeholder_head)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientList item) {
        ImageView ivPatientAvatar = helper.getView(R.id.ivPatientAvatar);
        Glide.with(mContext).load(item.getSickHead())
                .apply(options).into(ivPatientAvatar);

        helper.setText(R.id.tvPatientName, item.getSickName());
        helper.setText(R.id.tvCreateTime, item.getCreate_time());

        CheckBox check = helper.getView(R.id.cbCheck);
        check.setChecked(item.isChecked());

        helper.getView(R.id.llRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen row again unchecks it: the flag flips to false, and
                // setCurrSelect sees the same position, so no other row is cleared.
                item.setChecked(!item.isChecked());
                setCurrSelect(helper.getAdapterPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, null, helper.getAdapterPosition(), helper.getAdapterPosition());
                }

            }
        });
    }

    private int currSelect;

    /**
     * Example: with row 2 chosen, tapping row 5 checks row 5, unchecks row 2 in list, and rebinds
     * rows 2 and 5.
     */
    public void setCurrSelect(int position) {
        int before = currSelect;
        this.currSelect = position;

        if (before != currSelect) {
            if (before >= 0) {
                list.get(before).setChecked(false);
                notifyItemChanged(before);
            }

            notifyItemChanged(before);
        }
        notifyItemChanged(position);
    }
}
