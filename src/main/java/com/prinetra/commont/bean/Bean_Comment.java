/*
 * Holds one comment's ids, author name and picture, texts, time and reply count as received, plus
 * an int position with its own default.
 */
package com.prinetra.commont.bean;

/** A book comment. */
public class Bean_Comment extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String cmtID;
    /**
     * cmt and cmtContent are two separate texts; neither falls back to the other.
     */
    private String cmt;
    private String cmtContent;
    private String novelID;
    /**
     * userid is an int, unlike the string ids around it, so it reads 0 when unset.
     */
    private int userid;
    private String userName;
    private String userHand;
    private String creatDatetime;
    /**
     * The reply count is a string, so it must be parsed before any arithmetic.
     */
    private String replyCount;
    /**
     * Starts at -1 so an unset position is told apart from index 0, the first place in a list;
     * setPosition is the only shown way to change it.
     */
    private int position = -1;

    public String getCmtID() {
        return cmtID;
    }

    public void setCmtID(String cmtID) {
        this.cmtID = cmtID;
    }

    public String getCmt() {
        return cmt;
    }

    public void setCmt(String cmt) {
        this.cmt = cmt;
    }

    public String getCmtContent() {
        return cmtContent;
    }

    public void setCmtContent(String cmtContent) {
        this.cmtContent = cmtContent;
    }

    public String getNovelID() {
        return novelID;
    }

    public void setNovelID(String novelID) {
        this.novelID = novelID;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHand() {
        return userHand;
    }

    public void setUserHand(String userHand) {
        this.userHand = userHand;
    }

    public String getCreatDatetime() {
        return creatDatetime;
    }

    public void setCreatDatetime(String creatDatetime) {
        this.creatDatetime = creatDatetime;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
