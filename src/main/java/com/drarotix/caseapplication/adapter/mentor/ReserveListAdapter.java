/*
 * Binds ReserveListRsp rows by passing each field into a string resource format: model number,
 * size, total and date. An empty field becomes an empty argument, so the label text still appears.
 * The ivDot view is exposed as a child click target, which the host handles through the adapter's
 * item-child click listener.
 */
package com.drarotix.caseapplication.adapter.mentor;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.ReserveListRsp;
import com.drarotix.caseapplication.utils.StringUtils;

public class ReserveListAdapter extends BaseQuickAdapter<ReserveListRsp, BaseViewHolder> {

    /**
     * Needed for getString with format arguments. The adapter keeps the Context passed to its
     * constructor in this field.
     */
    private Context mContext;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    public ReserveListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReserveListRsp item) {

        // Each format resource receives a non-null argument. When StringUtils.isEmpty reports a
        // field empty, the row shows the resource's fixed text with an empty substitution.
        helper.setText(R.id.tvProType, mContext.getString(R.string.change_goods_type, StringUtils.isEmpty(item.getModelNumber()) ? "" : item.getModelNumber()))
                .setText(R.id.tvName, StringUtils.isEmpty(item.getProductClass()) ? "" : item.getProductClass())
                .setText(R.id.tvProSize, mContext.getString(R.string.change_goods_size, StringUtils.isEmpty(item.getVolume()) ? "" : item.getVolume()))
                .setText(R.id.tvProNum, mContext.getString(R.string.change_goods_total, StringUtils.isEmpty(item.getNumber()) ? "" : item.getNumber()))
                .setText(R.id.tvTime, mContext.getString(R.string.change_goods_date, !StringUtils.isEmpty(item.getDate()) ? item.getDate() : ""));

        // Registered on each bind so recycled holders keep the child click target.
        helper.addOnClickListener(R.id.ivDot);

    }


}
