/*
 * Describes one section by its id, names, int type codes, a time window and its books. The books
 * may be held as JSON text in data and datatotal or as a list in tr_booklist.
 * ListBean.BookHomeList carries a list of these sections as its result.
 */
package com.prinetra.commont.bean;

import java.util.List;

/** A home/shop section; data and datatotal are JSON text of Bean_Book[]. */
public class Bean_HomeList extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * sectionid, type, styletype and limittype are ints that read 0 when unset, and this class
     * puts no range on them.
     */
    private int sectionid;
    private String sectionname;
    private String desc;
    private int type;
    private int styletype;
    private int limittype;
    private String tag;
    private String classname;
    private String subsection;
    /**
     * This class never parses data or datatotal. A caller must turn them into Bean_Book values
     * itself, and a null or malformed string is not handled here.
     */
    private String data;
    private String datatotal;
    /**
     * starttime and endtime are kept as strings, and nothing here parses or compares them.
     */
    private String starttime;
    private String endtime;
    /**
     * tr_booklist is independent of data and datatotal: setting one neither fills nor updates the
     * others, so code that reads both must keep them in step.
     */
    private List<Bean_Book> tr_booklist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSectionid() {
        return sectionid;
    }

    public void setSectionid(int sectionid) {
        this.sectionid = sectionid;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStyletype() {
        return styletype;
    }

    public void setStyletype(int styletype) {
        this.styletype = styletype;
    }

    public int getLimittype() {
        return limittype;
    }

    public void setLimittype(int limittype) {
        this.limittype = limittype;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getSubsection() {
        return subsection;
    }

    public void setSubsection(String subsection) {
        this.subsection = subsection;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDatatotal() {
        return datatotal;
    }

    public void setDatatotal(String datatotal) {
        this.datatotal = datatotal;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this bean.
     */
    public List<Bean_Book> getTr_booklist() {
        return tr_booklist;
    }

    public void setTr_booklist(List<Bean_Book> tr_booklist) {
        this.tr_booklist = tr_booklist;
    }
}
