/*
 * Describes one plan by name, description, two tag image strings and four ints. Bean_Member holds
 * lists of these.
 */
package com.prinetra.commont.bean;

/** One membership plan. */
public class Bean_Member_Payment extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String name;
    private String desc;
    private String tagimg;
    private String newtagimg;
    /**
     * original and discountoriginal are plain ints. Any unit or formatting needed for display is
     * left to the caller.
     */
    private int original;
    private int discountoriginal;
    /**
     * renewaltype shares its name with the int fields in Bean_Member and Bean_MemStau, but this
     * class does not tie them together.
     */
    private int renewaltype;
    /**
     * enable reads 0 when unset.
     */
    private int enable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTagimg() {
        return tagimg;
    }

    public void setTagimg(String tagimg) {
        this.tagimg = tagimg;
    }

    public String getNewtagimg() {
        return newtagimg;
    }

    public void setNewtagimg(String newtagimg) {
        this.newtagimg = newtagimg;
    }

    public int getOriginal() {
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public int getDiscountoriginal() {
        return discountoriginal;
    }

    public void setDiscountoriginal(int discountoriginal) {
        this.discountoriginal = discountoriginal;
    }

    public int getRenewaltype() {
        return renewaltype;
    }

    public void setRenewaltype(int renewaltype) {
        this.renewaltype = renewaltype;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
