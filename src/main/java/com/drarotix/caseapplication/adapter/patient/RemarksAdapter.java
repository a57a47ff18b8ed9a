/*
 * Binds RemarkList rows in two modes picked by type. Mode 0 shows a remark icon, the time on top
 * and the content below. Any other value hides the icon and formats the content and time through
 * the return-visit string resources.
 */
package com.drarotix.caseapplication.adapter.patient;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.RemarkList;

/**
 * 同时用于备注 和 回访
 */
public class RemarksAdapter extends BaseQuickAdapter<RemarkList, BaseViewHolder> {


    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaults to 0, the remark mode, until setType is called. Rows already bound keep their mode
     * until they are rebound.
     */
    private int type;
    private Context mContext;

    public RemarksAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RemarkList item) {

        // GONE removes the icon's space in return-visit mode.
        helper.getView(R.id.ivRemark).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        if (type == 0) {
            helper.setText(R.id.tvTop, item.getTime())
                    .setText(R.id.tvBottom, item.getContent());
        } else {

            helper.setText(R.id.tvTop, mContext.getString(R.string.backvisit_reason, item.getContent()))
                    .setText(R.id.tvBottom, mContext.getString(R.string.backvisit_time, item.getTime()));
        }
    }
}
