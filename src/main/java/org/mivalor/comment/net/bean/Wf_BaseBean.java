package org.mivalor.comment.net.bean;

/**
 * Root of every response bean. The envelope's code is held in wf_code (1 is success, negative
 * codes are failures) and its message in wf_message; wf_pagesize is the page count of a list,
 * wf_type the row type a list adapter picks, wf_request_id the hash of the GET url.
 */
public class Wf_BaseBean {
    private int wf_code;
    private String wf_message;
    private int wf_pagesize = 1;
    private int wf_request_id;
    private int wf_type;

    public boolean isSucess() {
        return wf_code == 1;
    }

    public int getWf_code() {
        return wf_code;
    }

    public void setWf_code(int wf_code) {
        this.wf_code = wf_code;
    }

    public String getWf_message() {
        return wf_message;
    }

    public void setWf_message(String wf_message) {
        this.wf_message = wf_message;
    }

    public String getMessage() {
        return wf_message;
    }

    public int getWf_pagesize() {
        return wf_pagesize;
    }

    public void setWf_pagesize(int wf_pagesize) {
        this.wf_pagesize = wf_pagesize;
    }

    public int getWf_request_id() {
        return wf_request_id;
    }

    public void setWf_request_id(int wf_request_id) {
        this.wf_request_id = wf_request_id;
    }

    public int getWf_type() {
        return wf_type;
    }

    public void setWf_type(int wf_type) {
        this.wf_type = wf_type;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + wf_code + ", message=" + wf_message + "}";
    }
}
