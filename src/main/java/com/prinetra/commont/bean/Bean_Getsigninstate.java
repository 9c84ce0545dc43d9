/*
 * Pairs an int flag for today with a day count kept as a string. ListBean.GetsigninstateClient
 * carries it as its result.
 */
package com.prinetra.commont.bean;

/** Sign-in state of today. */
public class Bean_Getsigninstate extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private int todaysigned;
    /**
     * signdays is text, not a number, and stays null until set.
     */
    private String signdays;

    public int getTodaysigned() {
        return todaysigned;
    }

    public void setTodaysigned(int todaysigned) {
        this.todaysigned = todaysigned;
    }

    public String getSigndays() {
        return signdays;
    }

    public void setSigndays(String signdays) {
        this.signdays = signdays;
    }
}
