/*
 * Keeps one int index and two string values of a ranking entry. ListBean.GetYuepPaoTop50Client
 * carries it as its result.
 */
package com.prinetra.commont.bean;

/** Place of a book in the monthly-ticket ranking. */
public class Bean_GetYuepPaoTop50 extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * ticketindex is an int that reads 0 when unset. ticketdiff and ticketcount are strings, so
     * callers must parse them before doing arithmetic.
     */
    private int ticketindex;
    private String ticketdiff;
    private String ticketcount;

    public int getTicketindex() {
        return ticketindex;
    }

    public void setTicketindex(int ticketindex) {
        this.ticketindex = ticketindex;
    }

    public String getTicketdiff() {
        return ticketdiff;
    }

    public void setTicketdiff(String ticketdiff) {
        this.ticketdiff = ticketdiff;
    }

    public String getTicketcount() {
        return ticketcount;
    }

    public void setTicketcount(String ticketcount) {
        this.ticketcount = ticketcount;
    }
}
