/*
 * Holds two strings. ListBean.User_Bind carries it as its result.
 */
package com.prinetra.commont.bean;

/** Phone and e-mail bound to the account. */
public class Bean_User_Bind extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * Either field may be null when unset, and nothing here checks their format.
     */
    private String phonenum;
    private String email;

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
