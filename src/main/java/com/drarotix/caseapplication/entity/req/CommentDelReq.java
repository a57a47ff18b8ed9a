/*
 * Wraps a single comment code string, which stays null until setCommentCode is called.
 */
package com.drarotix.caseapplication.entity.req;

public class CommentDelReq {

    private String commentCode;

    public String getCommentCode() {
        return commentCode;
    }

    public void setCommentCode(String commentCode) {
        this.commentCode = commentCode;
    }
}
