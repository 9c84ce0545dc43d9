/*
 * Holds one chapter's catalog fields (tid, bid, title, the nextTid and preTid links and the vip
 * flag) plus bookmark data, as mutable fields under Wf_BaseBean. Equality and hashing use only tid
 * and position, so two objects at the same chapter and page position are equal even when bid,
 * title, content or time differ.
 */
package com.prinetra.commont.dbbean;

import org.mivalor.comment.net.bean.Wf_BaseBean;

/**
 * A catalog entry of a book (tid = chapter id, bid = book id); also a bookmark, which adds the
 * page position, time and page text.
 */
public class Nomal_Chapter extends Wf_BaseBean {

    private String tid;
    private String bid;
    private String title;
    private String content;
    private String chaptercontent;
    private String nextTid;
    private String preTid;
    private long time;
    private boolean vip;
    private int position;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChaptercontent() {
        return chaptercontent;
    }

    public void setChaptercontent(String chaptercontent) {
        this.chaptercontent = chaptercontent;
    }

    public String getNextTid() {
        return nextTid;
    }

    public void setNextTid(String nextTid) {
        this.nextTid = nextTid;
    }

    public String getPreTid() {
        return preTid;
    }

    public void setPreTid(String preTid) {
        this.preTid = preTid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Same chapter and same page position (a bookmark is identified by both). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Nomal_Chapter)) {
            return false;
        }
        Nomal_Chapter other = (Nomal_Chapter) o;
        // A null tid matches another null tid; for example, two bookmarks with tid null at
        // position 0 are equal. position is compared first, so the string comparison runs only
        // when the ints agree.
        return position == other.position && (tid == null ? other.tid == null : tid.equals(other.tid));
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal objects hash alike; for
        // example, tid "a" (hashCode 97) at position 5 gives 31*97+5 = 3012.
        return 31 * (tid == null ? 0 : tid.hashCode()) + position;
    }

    @Override
    public String toString() {
        // Leaves out content, chaptercontent, the neighbouring tids and time, so the text stays
        // short even for a loaded chapter.
        return "Nomal_Chapter{tid=" + tid + ", bid=" + bid + ", title=" + title + ", position=" + position + ", vip=" + vip + "}";
    }
}
