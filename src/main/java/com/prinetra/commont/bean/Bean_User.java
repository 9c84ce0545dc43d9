/*
 * Holds five strings for the signed-in user: openid, userid, token, username and pic, each set and
 * read on its own.
 */
package com.prinetra.commont.bean;

/** The signed-in user (JSON text in the login result). */
public class Bean_User extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String openid;
    /**
     * userid is text, not a number, so it is compared as a string.
     */
    private String userid;
    /**
     * token is kept as a plain String and returned unchanged by its getter.
     */
    private String token;
    private String username;
    private String pic;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
