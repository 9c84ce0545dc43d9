/*
 * Holds what a chapter costs and the user's balance and VIP state at that moment, mixing string
 * and int fields as the server gives them. The accessors only store and return values.
 */
package com.prinetra.commont.bean;

/** Price of a chapter for the current user. */
public class Bean_ChapterFee extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String chaptername;
    /**
     * Two price fields of different types, chapterpoint as text and chaptercostpoint as an int,
     * with no code here keeping them equal.
     */
    private String chapterpoint;
    private int chaptercostpoint;
    /**
     * The balance is a String here, unlike the int userpoint of BeanUserPoint, so compare or
     * subtract only after parsing.
     */
    private String userpoint;
    private String info;
    private String discountinfo;
    /**
     * Discount texts, kept as strings and null until set.
     */
    private String leveldiscount;
    /**
     * vipclass is an int and vipclassname a text; they are set separately and may disagree.
     */
    private int vipclass;
    private String vipclassname;
    /**
     * ismonthuser and isvipread are int flags, 0 until set; unlike Bean_Chapter.isVip(), no
     * boolean helper exists for them.
     */
    private int ismonthuser;
    private int isvipread;

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public String getChapterpoint() {
        return chapterpoint;
    }

    public void setChapterpoint(String chapterpoint) {
        this.chapterpoint = chapterpoint;
    }

    public int getChaptercostpoint() {
        return chaptercostpoint;
    }

    public void setChaptercostpoint(int chaptercostpoint) {
        this.chaptercostpoint = chaptercostpoint;
    }

    public String getUserpoint() {
        return userpoint;
    }

    public void setUserpoint(String userpoint) {
        this.userpoint = userpoint;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDiscountinfo() {
        return discountinfo;
    }

    public void setDiscountinfo(String discountinfo) {
        this.discountinfo = discountinfo;
    }

    public String getLeveldiscount() {
        return leveldiscount;
    }

    public void setLeveldiscount(String leveldiscount) {
        this.leveldiscount = leveldiscount;
    }

    public int getVipclass() {
        return vipclass;
    }

    public void setVipclass(int vipclass) {
        this.vipclass = vipclass;
    }

    public String getVipclassname() {
        return vipclassname;
    }

    public void setVipclassname(String vipclassname) {
        this.vipclassname = vipclassname;
    }

    public int getIsmonthuser() {
        return ismonthuser;
    }

    public void setIsmonthuser(int ismonthuser) {
        this.ismonthuser = ismonthuser;
    }

    public int getIsvipread() {
        return isvipread;
    }

    public void setIsvipread(int isvipread) {
        this.isvipread = isvipread;
    }
}
