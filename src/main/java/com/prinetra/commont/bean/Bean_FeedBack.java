/*
 * Holds four strings of one feedback block, each set and read through its own accessor. Bean_Fuli
 * keeps one of these in its feedback field.
 */
package com.prinetra.commont.bean;

/** Texts of the feedback reward block. */
public class Bean_FeedBack extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * All four fields stay null until their setters run, and nothing here checks, trims or parses
     * them.
     */
    private String topimage;
    private String topinfo;
    private String activeinfo;
    private String rewardinfo;

    public String getTopimage() {
        return topimage;
    }

    public void setTopimage(String topimage) {
        this.topimage = topimage;
    }

    public String getTopinfo() {
        return topinfo;
    }

    public void setTopinfo(String topinfo) {
        this.topinfo = topinfo;
    }

    public String getActiveinfo() {
        return activeinfo;
    }

    public void setActiveinfo(String activeinfo) {
        this.activeinfo = activeinfo;
    }

    public String getRewardinfo() {
        return rewardinfo;
    }

    public void setRewardinfo(String rewardinfo) {
        this.rewardinfo = rewardinfo;
    }
}
