/*
 * Holds two int counters. ListBean.GetReadTime carries it as its result.
 */
package com.prinetra.commont.bean;

/** Reading time of today and in total. */
public class Bean_ReadTime extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * Both counters read 0 when unset. This class fixes no unit for them, so display code chooses
     * how to format them.
     */
    private int readtodayonline;
    private int readtotalonline;

    public int getReadtodayonline() {
        return readtodayonline;
    }

    public void setReadtodayonline(int readtodayonline) {
        this.readtodayonline = readtodayonline;
    }

    public int getReadtotalonline() {
        return readtotalonline;
    }

    public void setReadtotalonline(int readtotalonline) {
        this.readtotalonline = readtotalonline;
    }
}
