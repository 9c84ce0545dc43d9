package com.prinetra.commont.bean;

/** A user name (JSON text in UserBeans.User_LoginRes.result). */
public class Bean_NickName extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
