/*
 * Holds seven fields of one book entry: six strings and the int islianzai.
 * ListBean.GetuserorderlistClient carries a list of these as its result.
 */
package com.prinetra.commont.bean;

/** A book the user has bought chapters of. */
public class Bean_Getuserorderlist extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * novelid is kept as text rather than a number, so any matching against other ids is a string
     * comparison.
     */
    private String novelid;
    private String bookname;
    private String bookimage;
    private String novelclass;
    /**
     * islianzai is the only int field here and reads 0 when unset; its other values are not
     * checked by this class.
     */
    private int islianzai;
    /**
     * contentbyte and lastchaptertime are kept as raw strings, and any number or time formatting
     * is left to the caller.
     */
    private String contentbyte;
    private String lastchaptertime;

    public String getNovelid() {
        return novelid;
    }

    public void setNovelid(String novelid) {
        this.novelid = novelid;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBookimage() {
        return bookimage;
    }

    public void setBookimage(String bookimage) {
        this.bookimage = bookimage;
    }

    public String getNovelclass() {
        return novelclass;
    }

    public void setNovelclass(String novelclass) {
        this.novelclass = novelclass;
    }

    public int getIslianzai() {
        return islianzai;
    }

    public void setIslianzai(int islianzai) {
        this.islianzai = islianzai;
    }

    public String getContentbyte() {
        return contentbyte;
    }

    public void setContentbyte(String contentbyte) {
        this.contentbyte = contentbyte;
    }

    public String getLastchaptertime() {
        return lastchaptertime;
    }

    public void setLastchaptertime(String lastchaptertime) {
        this.lastchaptertime = lastchaptertime;
    }
}
