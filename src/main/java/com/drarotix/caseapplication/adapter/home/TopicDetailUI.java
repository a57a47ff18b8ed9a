/*
 * Holds one row of the topic detail list for TopicDetailAdapter: a view type fixed at construction
 * plus three optional payloads set afterwards. The adapter reads only the payload that matches the
 * type, except that reply rows also read the comment payload for the reply total, and nothing here
 * checks that the right payload was set.
 */
package com.drarotix.caseapplication.adapter.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drarotix.caseapplication.entity.response.ArticleRsp;
import com.drarotix.caseapplication.entity.response.CommentItem;
import com.drarotix.caseapplication.entity.response.ReplyItem;

public class TopicDetailUI implements MultiItemEntity {
    public static final int HEADER = 0;
    public static final int ITEM = 1;
    public static final int REPLY_ITEM = 2;
    private int itemType;
    private CommentItem commentItem;

    public ReplyItem getReplyItem() {
        return replyItem;
    }

    public void setReplyItem(ReplyItem replyItem) {
        this.replyItem = replyItem;
    }

    private ReplyItem replyItem;

    public CommentItem getCommentItem() {
        return commentItem;
    }

    public void setCommentItem(CommentItem commentItem) {
        this.commentItem = commentItem;
    }

    public ArticleRsp getHeader() {
        return header;
    }

    public void setHeader(ArticleRsp header) {
        this.header = header;
    }

    private ArticleRsp header;

    public TopicDetailUI(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
