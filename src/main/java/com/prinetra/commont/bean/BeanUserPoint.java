/*
 * Keeps the user's point balance as an int and the info text, VIP and task states as strings,
 * exactly as received; the getters and setters do no parsing or checks.
 */
package com.prinetra.commont.bean;

/** Points and VIP state of the user. */
public class BeanUserPoint extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * An int here, while Bean_ChapterFee keeps its userpoint as a String, so code that moves a
     * balance between the two must convert it.
     */
    private int userpoint;
    private String info;
    /**
     * These flags are strings, so a caller compares text rather than testing a boolean; each is
     * null until set.
     */
    private String istopvipclass;
    private String ismonthvipvalid;
    private String taskisonline;
    private String ordernovelcount;
    private String vipclassimg;

    public int getUserpoint() {
        return userpoint;
    }

    public void setUserpoint(int userpoint) {
        this.userpoint = userpoint;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIstopvipclass() {
        return istopvipclass;
    }

    public void setIstopvipclass(String istopvipclass) {
        this.istopvipclass = istopvipclass;
    }

    public String getIsmonthvipvalid() {
        return ismonthvipvalid;
    }

    public void setIsmonthvipvalid(String ismonthvipvalid) {
        this.ismonthvipvalid = ismonthvipvalid;
    }

    public String getTaskisonline() {
        return taskisonline;
    }

    public void setTaskisonline(String taskisonline) {
        this.taskisonline = taskisonline;
    }

    public String getOrdernovelcount() {
        return ordernovelcount;
    }

    public void setOrdernovelcount(String ordernovelcount) {
        this.ordernovelcount = ordernovelcount;
    }

    public String getVipclassimg() {
        return vipclassimg;
    }

    public void setVipclassimg(String vipclassimg) {
        this.vipclassimg = vipclassimg;
    }
}
