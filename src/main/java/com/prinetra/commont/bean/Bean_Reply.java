/*
 * Holds the four strings of one reply. ListBean.CommentReplyList carries a list of these as its
 * result.
 */
package com.prinetra.commont.bean;

/** A reply to a comment. */
public class Bean_Reply extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String replyContent;
    private String replyUserName;
    /**
     * replyDatetime is plain text, and nothing here parses it or orders replies by it.
     */
    private String replyDatetime;
    /**
     * userHand is kept as a string like the other fields and stays null until set.
     */
    private String userHand;

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyDatetime() {
        return replyDatetime;
    }

    public void setReplyDatetime(String replyDatetime) {
        this.replyDatetime = replyDatetime;
    }

    public String getUserHand() {
        return userHand;
    }

    public void setUserHand(String userHand) {
        this.userHand = userHand;
    }
}
