/*
 * Binds each PatientList to an appointment row: a circle-cropped avatar loaded by Glide, the name,
 * the creation time and a confirmed or pending label chosen from isChecked.
 */
package com.drarotix.caseapplication.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.PatientList;

import java.util.List;

/**
 * Appointment rows: avatar, name, time, and whether the visit is confirmed (isChecked).
 */
public class AppointAdapter extends BaseQuickAdapter<PatientList, BaseViewHolder> {

    public AppointAdapter(int layoutResId, @Nullable List<PatientList> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientList item) {
        ImageView ivAvatar = helper.getView(R.id.ivPatientAvatar);
        // mContext comes from the base adapter. The placeholder shows while the image loads and
        // the same image is used when the load fails.
        Glide.with(mContext).load(item.getSickHead())
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_placeholder_head).error(R.mipmap.icon_placeholder_head))
                .into(ivAvatar);
        // Each setText returns the holder, so the three fields are filled in one chain.
        helper.setText(R.id.tvPatientName, item.getSickName())
                .setText(R.id.tvCreateTime, item.getCreate_time())
                .setText(R.id.tvConfirm, item.isChecked() ? "已确认" : "待确认");
    }
}
