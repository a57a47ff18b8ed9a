/*
 * Adapter over MessageRsp items that keeps the context passed to its constructor; convert writes
 * nothing into the row, so each row shows its layout as inflated.
 */
package com.drarotix.caseapplication.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.entity.response.MessageRsp;

public class MessageAdapter extends BaseQuickAdapter<MessageRsp, BaseViewHolder> {
    private Context mContext;

    public MessageAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageRsp item) {

    }
}
