/*
 * Describes one task by an int type, title, info and image strings, a reward type and point, a
 * reward flag and two online-time counters. ListBean.GetTaskDay carries a list of these as its
 * result.
 */
package com.prinetra.commont.bean;

/** A daily task and its state. */
public class Bean_TaskDay extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private int type;
    private String title;
    private String info;
    private String image;
    /**
     * rewardtype is an int but rewardpoint is a string, so the point value must be parsed before
     * any arithmetic.
     */
    private int rewardtype;
    private String rewardpoint;
    /**
     * isreward reads 0 when unset, which looks the same as a value explicitly set to 0.
     */
    private int isreward;
    /**
     * nowonlinetime and taskonlinetime are plain ints. If a caller derives progress from them,
     * such as 30 against 60 for one half, it must first check taskonlinetime for 0 to avoid
     * dividing by zero.
     */
    private int nowonlinetime;
    private int taskonlinetime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public int getRewardtype() {
        return rewardtype;
    }

    public void setRewardtype(int rewardtype) {
        this.rewardtype = rewardtype;
    }

    public String getRewardpoint() {
        return rewardpoint;
    }

    public void setRewardpoint(String rewardpoint) {
        this.rewardpoint = rewardpoint;
    }

    public int getIsreward() {
        return isreward;
    }

    public void setIsreward(int isreward) {
        this.isreward = isreward;
    }

    public int getNowonlinetime() {
        return nowonlinetime;
    }

    public void setNowonlinetime(int nowonlinetime) {
        this.nowonlinetime = nowonlinetime;
    }

    public int getTaskonlinetime() {
        return taskonlinetime;
    }

    public void setTaskonlinetime(int taskonlinetime) {
        this.taskonlinetime = taskonlinetime;
    }
}
