/*
 * Holds one description with an int type, a text, an image and four subscription state texts, all
 * stored as received with no checks.
 */
package com.prinetra.commont.bean;

/** A subscription description; type tells the screen it belongs to. */
public class Bean_Description extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * Reads 0 until set, so an unset type can't be told apart from a type 0 sent by the server.
     */
    private int type;
    private String desc;
    private String image;
    /**
     * The four state strings are independent, and nothing in this bean picks one by the user's
     * state, so a caller chooses which to show.
     */
    private String subscribed;
    private String supersubscribed;
    private String unsubscribed;
    private String unsupersubscribed;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns null when no image was set.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(String subscribed) {
        this.subscribed = subscribed;
    }

    public String getSupersubscribed() {
        return supersubscribed;
    }

    public void setSupersubscribed(String supersubscribed) {
        this.supersubscribed = supersubscribed;
    }

    public String getUnsubscribed() {
        return unsubscribed;
    }

    public void setUnsubscribed(String unsubscribed) {
        this.unsubscribed = unsubscribed;
    }

    public String getUnsupersubscribed() {
        return unsupersubscribed;
    }

    public void setUnsupersubscribed(String unsupersubscribed) {
        this.unsupersubscribed = unsupersubscribed;
    }
}
