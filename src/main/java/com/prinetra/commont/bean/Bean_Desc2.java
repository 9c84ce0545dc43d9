package com.prinetra.commont.bean;

/** A description block of the membership page. */
public class Bean_Desc2 extends Bean_Desc {

    private static final long serialVersionUID = 1L;
}
