package com.prinetra.commont.bean;

import java.io.Serializable;

import org.mivalor.comment.net.bean.Wf_BaseBean;

/**
 * Server bean base: the envelope keys "code", "message" and "pagesize" land in the Wf_BaseBean
 * fields that the callers read. Serializable because screens pass beans as intent extras.
 */
public class Base_Bean extends Wf_BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int getCode() {
        return getWf_code();
    }

    public void setCode(int code) {
        setWf_code(code);
    }

    public void setMessage(String message) {
        setWf_message(message);
    }

    public void setPagesize(int pagesize) {
        setWf_pagesize(pagesize);
    }
}
