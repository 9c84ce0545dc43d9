/*
 * Holds one recharge product as the server sends it: a name, a tag image, a gift text, int amounts
 * and int enable and selected flags, with plain getters and setters and no checks.
 */
package com.prinetra.commont.bean;

/** One recharge product; original is the price in cents. */
public class ActivitylistBean extends Base_Bean {

    /**
     * Fixed so that instances passed through Serializable keep the same class id when fields
     * change.
     */
    private static final long serialVersionUID = 1L;

    private int original;
    private int totalpoint;
    private String givepointinfo;
    private String name;
    private String tagimg;
    /**
     * enable and selected are ints, not booleans; both stay 0 until set, and no value is rejected.
     */
    private int enable;
    private int selected;

    public int getOriginal() {
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public int getTotalpoint() {
        return totalpoint;
    }

    public void setTotalpoint(int totalpoint) {
        this.totalpoint = totalpoint;
    }

    public String getGivepointinfo() {
        return givepointinfo;
    }

    public void setGivepointinfo(String givepointinfo) {
        this.givepointinfo = givepointinfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTagimg() {
        return tagimg;
    }

    public void setTagimg(String tagimg) {
        this.tagimg = tagimg;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
