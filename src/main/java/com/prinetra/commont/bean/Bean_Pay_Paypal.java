/*
 * Holds a code string and an int total. It implements Serializable directly instead of extending
 * Base_Bean.
 */
package com.prinetra.commont.bean;

import java.io.Serializable;

/** An order created by the server (JSON text in UserBeans.Order.result). */
public class Bean_Pay_Paypal implements Serializable {

    /**
     * Fixes the version of the serialized form, so instances written earlier still read back as
     * long as this value stays 1.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private int total;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
