/*
 * Holds one text string. ListBean.GetReward carries it as its result, and Bean_FeedBack has a
 * field with the same name.
 */
package com.prinetra.commont.bean;

/** Text of a granted reward. */
public class Bean_Reward extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String rewardinfo;

    public String getRewardinfo() {
        return rewardinfo;
    }

    public void setRewardinfo(String rewardinfo) {
        this.rewardinfo = rewardinfo;
    }
}
