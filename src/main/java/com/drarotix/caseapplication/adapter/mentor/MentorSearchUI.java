/*
 * Wraps one row of the search list. The type fixed at construction picks the row layout and the
 * payload the adapter reads: the request for the header, the title text for the title row, and the
 * search item for body and final rows. The column-header row reads no payload.
 */
package com.drarotix.caseapplication.adapter.mentor;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drarotix.caseapplication.entity.req.MentorSearchReq;
import com.drarotix.caseapplication.entity.response.MentorSearchItem;

public class MentorSearchUI implements MultiItemEntity {


    public MentorSearchItem getItem() {
        return item;
    }

    public void setItem(MentorSearchItem item) {
        this.item = item;
    }

    private MentorSearchItem item;

    public String getFormTitle() {
        return formTitle;
    }

    public void setFormTitle(String formTitle) {
        this.formTitle = formTitle;
    }

    private String formTitle;


    public MentorSearchReq getReq() {
        return req;
    }

    public void setReq(MentorSearchReq req) {
        this.req = req;
    }

    private MentorSearchReq req;


    public MentorSearchUI(int itemType) {

        this.itemType = itemType;

    }

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
