/*
 * Binds one list row per ManagerListItem, showing the volume, product class, model number, count
 * and address, plus an action label chosen by the adapter-wide type. Each text falls back to an
 * empty string when StringUtils.isEmpty reports the value empty, so no suffix is shown alone. The
 * label view is registered as a child click target for the hosting screen.
 */
package com.drarotix.caseapplication.adapter.mentor;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.ManagerListItem;
import com.drarotix.caseapplication.utils.StringUtils;

public class ReserveAdapter extends BaseQuickAdapter<ManagerListItem, BaseViewHolder> {


    private Context mContext;
    /**
     * Applies to every row. It takes effect on rows bound after setType, since convert reads it at
     * bind time.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ReserveAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ManagerListItem item) {

        // Suffixes and prefix are added only around a present value. For example, volume "250"
        // shows "250cc" and number "3" shows "共3对". The label is the first text when type is 0 and
        // the second for any other value.
        helper.setText(R.id.tvType, StringUtils.isEmpty(item.getVolume())?"":item.getVolume()+"cc")
                .setText(R.id.tvName,StringUtils.isEmpty(item.getProductClass())?"":item.getProductClass())
                .setText(R.id.tvProType,StringUtils.isEmpty(item.getModelNumber())?"":item.getModelNumber())
                .setText(R.id.tvNum,StringUtils.isEmpty(item.getNumber())?"":"共"+item.getNumber()+"对")
                .setText(R.id.tvLocation,!StringUtils.isEmpty(item.getAddress())?item.getAddress():"")
                .setText(R.id.tvOperate, type == 0 ? "我要借货" : "我要供货")
                .addOnClickListener(R.id.tvOperate);


    }
}
