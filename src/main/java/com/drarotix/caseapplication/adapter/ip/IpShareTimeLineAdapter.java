/*
 * Fills each timeline row with its time and event text; the layout passed to the constructor must
 * contain tvTime and tvEvent.
 */
package com.drarotix.caseapplication.adapter.ip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.DocIpShareTimeLineEntity;
import com.drarotix.caseapplication.utils.StringUtils;

public class IpShareTimeLineAdapter extends BaseQuickAdapter<DocIpShareTimeLineEntity, BaseViewHolder> {
    public IpShareTimeLineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocIpShareTimeLineEntity item) {
        // Values that StringUtils.isEmpty reports as empty become an empty string, so a reused row
        // never keeps text from an earlier item.
        helper.setText(R.id.tvTime, StringUtils.isEmpty(item.getTime()) ? "" : item.getTime())
                .setText(R.id.tvEvent, !StringUtils.isEmpty(item.getContent()) ? item.getContent() : "");
    }
}
