/*
 * Holds a single remark string that is null until set. ListBean.GetShareAward carries it as its
 * result.
 */
package com.prinetra.commont.bean;

/** Result of the daily share task. */
public class Bean_ShareAward extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
