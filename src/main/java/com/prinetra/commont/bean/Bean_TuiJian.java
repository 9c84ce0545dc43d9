/*
 * Holds title, info and image strings, an int jumptype, the targets novelid, chapterid and url,
 * and an int isvalid. ListBean.TuiJianClient carries it as its result.
 */
package com.prinetra.commont.bean;

/** A promotion and where it jumps to. */
public class Bean_TuiJian extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String title;
    private String info;
    private String image;
    /**
     * jumptype reads 0 when unset. This class does not enforce which of novelid, chapterid or url
     * is filled for any given value.
     */
    private int jumptype;
    private String novelid;
    private String chapterid;
    private String url;
    /**
     * isvalid is an int rather than a boolean, and it reads 0 when unset.
     */
    private int isvalid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getJumptype() {
        return jumptype;
    }

    public void setJumptype(int jumptype) {
        this.jumptype = jumptype;
    }

    public String getNovelid() {
        return novelid;
    }

    public void setNovelid(String novelid) {
        this.novelid = novelid;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }
}
