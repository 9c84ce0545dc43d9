/*
 * Holds two int fields and an end time string. ListBean.GetMemberStaus carries it as its result.
 */
package com.prinetra.commont.bean;

/** Membership state of the user. */
public class Bean_MemStau extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * Both ints read 0 when unset. endtime stays null until set and is never parsed here.
     */
    private int isvip;
    private int renewaltype;
    private String endtime;

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getRenewaltype() {
        return renewaltype;
    }

    public void setRenewaltype(int renewaltype) {
        this.renewaltype = renewaltype;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
