/*
 * Holds one chapter's ids, title, optional content, neighbour ids and an int vip flag, with
 * isVip() turning that flag into a boolean.
 */
package com.prinetra.commont.bean;

/** A chapter row or a chapter with its content. */
public class Bean_Chapter extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String chapterid;
    private String novelid;
    private String title;
    /**
     * Null until set, so a bean used only as a list row may carry no content.
     */
    private String chaptercontent;
    private int isvip;
    /**
     * Neighbour ids are plain strings; null means none was set, and nothing here checks that they
     * exist.
     */
    private String nextchapterid;
    private String prevchapterid;

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getNovelid() {
        return novelid;
    }

    public void setNovelid(String novelid) {
        this.novelid = novelid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChaptercontent() {
        return chaptercontent;
    }

    public void setChaptercontent(String chaptercontent) {
        this.chaptercontent = chaptercontent;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public String getNextchapterid() {
        return nextchapterid;
    }

    public void setNextchapterid(String nextchapterid) {
        this.nextchapterid = nextchapterid;
    }

    public String getPrevchapterid() {
        return prevchapterid;
    }

    public void setPrevchapterid(String prevchapterid) {
        this.prevchapterid = prevchapterid;
    }

    /**
     * True only for exactly 1: values such as 0, 2 or -1 all give false, and an unset flag (0)
     * reads as not VIP.
     */
    public boolean isVip() {
        return isvip == 1;
    }
}
