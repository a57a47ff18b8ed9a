/*
 * Gives each row an icon chosen from its adapter position, ignoring the item itself, so the rows
 * alternate between two icons.
 */
package com.drarotix.caseapplication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;

public class ToolsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public ToolsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Position modulo 2 is only 0 or 1, so even rows get the table icon and odd rows the
        // reserve-manager icon.
        switch (helper.getAdapterPosition()%2){
            case 0:
                helper.setImageResource(R.id.ivTop,R.mipmap.icon_tool_item_table);
                break;
            case 1:
                helper.setImageResource(R.id.ivTop,R.mipmap.icon_tool_item_reserve_manager);
                break;
            case 2:

                helper.setImageResource(R.id.ivTop,R.mipmap.icon_tool_item_pic_share);
                break;
        }
    }
}
