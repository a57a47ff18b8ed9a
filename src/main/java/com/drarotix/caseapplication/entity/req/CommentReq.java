/*
 * Write-only request with five independent strings: articleCode and content, then commentCode,
 * replyContent and toCode. The class requires none of them, so any field a caller does not set
 * stays null.
 */
package com.drarotix.caseapplication.entity.req;

public class CommentReq {
    private String articleCode;
    private String content;
    private String commentCode;
    private String replyContent;
    private String toCode;

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommentCode(String commentCode) {
        this.commentCode = commentCode;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }
}
