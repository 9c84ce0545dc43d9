/*
 * Describes one pay method with an int type, key and display strings, int selected and enable
 * fields, a boolean ismorepay and two lists of ActivitylistBean. Bean_Pay_Result holds these items
 * in its list, and every field is set and read on its own.
 */
package com.prinetra.commont.bean;

import java.util.ArrayList;

/** One pay method with its products. */
public class Bean_Pay_List_Item extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * type, selected and enable are ints that read 0 when unset, and nothing here checks their
     * range.
     */
    private int type;
    private String key;
    private String name;
    private String saletile;
    private String desc;
    private String paywayimg;
    private int selected;
    private int enable;
    /**
     * ismorepay is a primitive boolean that is false until set. Its getter uses the get prefix
     * rather than is.
     */
    private boolean ismorepay;
    /**
     * Both lists are declared as ArrayList, not List, so their setters accept only that concrete
     * type. Both stay null until set.
     */
    private ArrayList<ActivitylistBean> paylist;
    private ArrayList<ActivitylistBean> activitylist;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSaletile() {
        return saletile;
    }

    public void setSaletile(String saletile) {
        this.saletile = saletile;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPaywayimg() {
        return paywayimg;
    }

    public void setPaywayimg(String paywayimg) {
        this.paywayimg = paywayimg;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public boolean getIsmorepay() {
        return ismorepay;
    }

    public void setIsmorepay(boolean ismorepay) {
        this.ismorepay = ismorepay;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it change this bean.
     */
    public ArrayList<ActivitylistBean> getPaylist() {
        return paylist;
    }

    public void setPaylist(ArrayList<ActivitylistBean> paylist) {
        this.paylist = paylist;
    }

    public ArrayList<ActivitylistBean> getActivitylist() {
        return activitylist;
    }

    public void setActivitylist(ArrayList<ActivitylistBean> activitylist) {
        this.activitylist = activitylist;
    }
}
