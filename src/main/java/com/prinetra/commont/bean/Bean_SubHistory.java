/*
 * Holds four strings of one history row. ListBean.GetMemberHistory carries a list of these as its
 * result.
 */
package com.prinetra.commont.bean;

/** One row of the subscription history. */
public class Bean_SubHistory extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String payname;
    /**
     * startdatetime and enddatetime are text, and nothing here parses them or checks their order.
     */
    private String startdatetime;
    private String enddatetime;
    /**
     * moreMemo stays null until set, like the other three strings.
     */
    private String moreMemo;

    public String getPayname() {
        return payname;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }

    public String getStartdatetime() {
        return startdatetime;
    }

    public void setStartdatetime(String startdatetime) {
        this.startdatetime = startdatetime;
    }

    public String getEnddatetime() {
        return enddatetime;
    }

    public void setEnddatetime(String enddatetime) {
        this.enddatetime = enddatetime;
    }

    public String getMoreMemo() {
        return moreMemo;
    }

    public void setMoreMemo(String moreMemo) {
        this.moreMemo = moreMemo;
    }
}
