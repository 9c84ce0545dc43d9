/*
 * Holds one recommended book as seven string fields. ListBean.GetuserstoretuijianClient carries a
 * list of these as its result.
 */
package com.prinetra.commont.bean;

/** A book recommended for the shelf. */
public class Bean_Getuserstoretuijian extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * Every field here is a String, including isserial and wordcount, so values that look numeric
     * arrive as text and stay null until set.
     */
    private String novelid;
    private String bookname;
    private String intro;
    private String classname;
    /**
     * isserial is a String here, unlike the int flag fields elsewhere in this package, so callers
     * must compare it as text.
     */
    private String isserial;
    private String wordcount;
    private String image;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getIsserial() {
        return isserial;
    }

    public void setIsserial(String isserial) {
        this.isserial = isserial;
    }

    public String getWordcount() {
        return wordcount;
    }

    public void setWordcount(String wordcount) {
        this.wordcount = wordcount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
