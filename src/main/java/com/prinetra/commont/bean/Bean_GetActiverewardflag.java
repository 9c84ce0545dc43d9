/*
 * Holds four int flags and one image string for one-time rewards, filled through setters and read
 * through getters. ListBean.GetActiverewardflagClient carries it as its result.
 */
package com.prinetra.commont.bean;

/** Which one-time rewards are open or taken. */
public class Bean_GetActiverewardflag extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * The four flags are plain ints with no range check. Each reads 0 until its setter is called,
     * so an unset flag and a flag set to 0 look the same to callers.
     */
    private int isregvalid;
    private int isgetregcoin;
    private int iscommentvalid;
    private int isgetcommentcoin;
    private String regcoinimg;

    public int getIsregvalid() {
        return isregvalid;
    }

    public void setIsregvalid(int isregvalid) {
        this.isregvalid = isregvalid;
    }

    public int getIsgetregcoin() {
        return isgetregcoin;
    }

    public void setIsgetregcoin(int isgetregcoin) {
        this.isgetregcoin = isgetregcoin;
    }

    public int getIscommentvalid() {
        return iscommentvalid;
    }

    public void setIscommentvalid(int iscommentvalid) {
        this.iscommentvalid = iscommentvalid;
    }

    public int getIsgetcommentcoin() {
        return isgetcommentcoin;
    }

    public void setIsgetcommentcoin(int isgetcommentcoin) {
        this.isgetcommentcoin = isgetcommentcoin;
    }

    public String getRegcoinimg() {
        return regcoinimg;
    }

    public void setRegcoinimg(String regcoinimg) {
        this.regcoinimg = regcoinimg;
    }
}
