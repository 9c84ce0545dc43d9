package com.prinetra.commont.bean;

import org.mivalor.comment.net.bean.Wf_BaseBean;

/** What the parser answers for a failed request: no body, a refused proxy, HTTP or I/O failure. */
public class ErrorBean extends Wf_BaseBean {
}
