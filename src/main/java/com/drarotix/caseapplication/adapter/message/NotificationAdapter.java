/*
 * Binds notice rows: an unread dot, driven by isRead being 0, plus publish date, title, time and
 * content. Each text is replaced by an empty string when StringUtils.isEmpty reports it empty.
 */
package com.drarotix.caseapplication.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.MessageList;
import com.drarotix.caseapplication.utils.StringUtils;

/**
 * 通知公告
 */
public class NotificationAdapter extends BaseQuickAdapter<MessageList, BaseViewHolder> {

    public NotificationAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageList item) {

        // Set on every bind, so a recycled row never keeps another item's dot state.
        helper.setVisible(R.id.ivDot,item.getIsRead()==0);
        helper.setText(R.id.tvDate,StringUtils.isEmpty(item.getPulishDate())?"":item.getPulishDate())
                .setText(R.id.tvTitle,StringUtils.isEmpty(item.getTitle())?"":item.getTitle())
                .setText(R.id.tvTime,StringUtils.isEmpty(item.getPulishTime())?"":item.getPulishTime())
                .setText(R.id.tvContent,!StringUtils.isEmpty(item.getContent())?item.getContent():"");

    }
}
