/*
 * Collects every field a book can carry across the server's book answers: ids, names and images,
 * intro texts, prices, jump fields and update times, nested chapter and comment lists, and local
 * flags. Accessors only store and return values; nothing here parses the string numbers, fills the
 * lists or keeps related fields in agreement. Fields an answer lacks keep Java defaults: null for
 * strings and lists, 0 for ints and longs, false for booleans.
 */
package com.prinetra.commont.bean;

import java.util.List;

/** A book card or book detail as the server sends it; also the shelf recommendation and jump target of promos. */
public class Bean_Book extends Base_Bean {

    /**
     * Fixed so serialized books read back with the same class id even as fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Ids, names and image paths stay as text; image, image1 and image2 are independent of
     * bookimage, and none falls back to another.
     */
    private String novelid;
    private String bookname;
    private String authorname;
    private String authorid;
    private String bookimage;
    private String image;
    private String image1;
    private String image2;
    /**
     * intro, bookintro and onewordintro are separate texts; a screen that reads one gets null if
     * the answer filled only another.
     */
    private String intro;
    private String bookintro;
    private String onewordintro;
    private String classname;
    private String classid;
    private String novelclass;
    /**
     * Raw text; this bean never parses it.
     */
    private String novelcounts;
    /**
     * Two serial-state fields of different types, a String and an int; they are not linked, so
     * setting one leaves the other unchanged.
     */
    private String isserial;
    private int islianzai;
    /**
     * Sizes are strings, so sorting or summing them needs parsing first.
     */
    private String wordcount;
    private String contentbyte;
    /**
     * These times are longs and read 0 until set; creatdatetime and endtime below are strings
     * instead.
     */
    private long lastchaptertime;
    private long lasttime;
    private String lastchaptertitle;
    private String creatdatetime;
    private String booknums;
    private String bookauthor;
    /**
     * The three prices are strings and bookwholetype is an int; nothing here relates them or
     * computes a total.
     */
    private String price;
    private String baseprice;
    private String wholeprice;
    private int bookwholetype;
    /**
     * jumptype is an int stored as received and 0 until set; url, apiurl and chapterid are
     * independent strings beside it.
     */
    private int jumptype;
    private String url;
    private String apiurl;
    private String chapterid;
    private String endtime;
    private String title;
    private String hottag;
    private String tags;
    private String info;
    /**
     * Unlike the lists of Base_ChapterTabBeam, these have no initial value, so they stay null
     * until set and callers must test for null before iterating.
     */
    private List<Bean_Chapter> listchapter;
    private List<Bean_Comment> listcomment;
    /**
     * checked, support and hasUpdate start false and change only through their setters here.
     */
    private boolean checked;
    private boolean support;
    private boolean hasUpdate;
    private boolean isorder;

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

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getBookimage() {
        return bookimage;
    }

    public void setBookimage(String bookimage) {
        this.bookimage = bookimage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBookintro() {
        return bookintro;
    }

    public void setBookintro(String bookintro) {
        this.bookintro = bookintro;
    }

    public String getOnewordintro() {
        return onewordintro;
    }

    public void setOnewordintro(String onewordintro) {
        this.onewordintro = onewordintro;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getNovelclass() {
        return novelclass;
    }

    public void setNovelclass(String novelclass) {
        this.novelclass = novelclass;
    }

    public String getNovelcounts() {
        return novelcounts;
    }

    public void setNovelcounts(String novelcounts) {
        this.novelcounts = novelcounts;
    }

    public String getIsserial() {
        return isserial;
    }

    public void setIsserial(String isserial) {
        this.isserial = isserial;
    }

    public int getIslianzai() {
        return islianzai;
    }

    public void setIslianzai(int islianzai) {
        this.islianzai = islianzai;
    }

    public String getWordcount() {
        return wordcount;
    }

    public void setWordcount(String wordcount) {
        this.wordcount = wordcount;
    }

    public String getContentbyte() {
        return contentbyte;
    }

    public void setContentbyte(String contentbyte) {
        this.contentbyte = contentbyte;
    }

    public long getLastchaptertime() {
        return lastchaptertime;
    }

    public void setLastchaptertime(long lastchaptertime) {
        this.lastchaptertime = lastchaptertime;
    }

    public long getLasttime() {
        return lasttime;
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }

    public String getLastchaptertitle() {
        return lastchaptertitle;
    }

    public void setLastchaptertitle(String lastchaptertitle) {
        this.lastchaptertitle = lastchaptertitle;
    }

    public String getCreatdatetime() {
        return creatdatetime;
    }

    public void setCreatdatetime(String creatdatetime) {
        this.creatdatetime = creatdatetime;
    }

    public String getBooknums() {
        return booknums;
    }

    public void setBooknums(String booknums) {
        this.booknums = booknums;
    }

    public String getBookauthor() {
        return bookauthor;
    }

    public void setBookauthor(String bookauthor) {
        this.bookauthor = bookauthor;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBaseprice() {
        return baseprice;
    }

    public void setBaseprice(String baseprice) {
        this.baseprice = baseprice;
    }

    public String getWholeprice() {
        return wholeprice;
    }

    public void setWholeprice(String wholeprice) {
        this.wholeprice = wholeprice;
    }

    public int getBookwholetype() {
        return bookwholetype;
    }

    public void setBookwholetype(int bookwholetype) {
        this.bookwholetype = bookwholetype;
    }

    public int getJumptype() {
        return jumptype;
    }

    public void setJumptype(int jumptype) {
        this.jumptype = jumptype;
    }

    /**
     * Returns null when no url was set; no default address is supplied.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getApiurl() {
        return apiurl;
    }

    public void setApiurl(String apiurl) {
        this.apiurl = apiurl;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHottag() {
        return hottag;
    }

    public void setHottag(String hottag) {
        this.hottag = hottag;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<Bean_Chapter> getListchapter() {
        return listchapter;
    }

    /**
     * Keeps the given reference, so a later change to the caller's list also changes this bean's
     * list.
     */
    public void setListchapter(List<Bean_Chapter> listchapter) {
        this.listchapter = listchapter;
    }

    /**
     * Like getListchapter, returns the live list or null.
     */
    public List<Bean_Comment> getListcomment() {
        return listcomment;
    }

    public void setListcomment(List<Bean_Comment> listcomment) {
        this.listcomment = listcomment;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    /**
     * Reads false both when the flag was set false and when it was never set; this bean can't tell
     * the two apart.
     */
    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    /**
     * Getter over the same field that isorder() returns, so setIsorder changes what both of them
     * report.
     */
    public boolean getIsorder() {
        return isorder;
    }

    public void setIsorder(boolean isorder) {
        this.isorder = isorder;
    }

    /** Whether the user owns the whole book. */
    public boolean isorder() {
        return isorder;
    }
}
