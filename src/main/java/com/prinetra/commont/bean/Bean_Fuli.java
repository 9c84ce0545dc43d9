/*
 * Wraps a single Bean_FeedBack, and ListBean.GetFeedAndPerson carries it as its result.
 */
package com.prinetra.commont.bean;

/** The welfare page data. */
public class Bean_Fuli extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set, so callers must check it before reading its texts.
     */
    private Bean_FeedBack feedback;

    public Bean_FeedBack getFeedback() {
        return feedback;
    }

    public void setFeedback(Bean_FeedBack feedback) {
        this.feedback = feedback;
    }
}
