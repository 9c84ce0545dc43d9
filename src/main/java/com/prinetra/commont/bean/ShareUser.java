/*
 * Holds one user's sign-in details as mutable string fields with plain getters and setters. No
 * method checks or combines them, so a platform sign-in and a phone sign-in differ only in which
 * fields the caller fills.
 */
package com.prinetra.commont.bean;

/** A user of a sign-in platform or a phone sign-in. */
public class ShareUser extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String username;
    private String headurl;
    private String platformid;
    private String platname;
    /**
     * areacode and phone are kept as separate strings; nothing here joins, trims or validates
     * them, so any formatting is left to the caller.
     */
    private String areacode;
    private String phone;
    private String vcode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getPlatformid() {
        return platformid;
    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    public String getPlatname() {
        return platname;
    }

    public void setPlatname(String platname) {
        this.platname = platname;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
