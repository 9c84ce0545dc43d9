/*
 * Carries one red-pack option as plain mutable data: an int money amount and a ticket string, set
 * and read only through the accessors.
 */
package com.prinetra.commont.bean;

/** A red-pack choice. */
public class RedPackBean extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private int money;
    private String ticket;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
