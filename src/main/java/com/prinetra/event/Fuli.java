package com.prinetra.event;

/** Posted when the welfare (task reward) page should reload. */
public class Fuli {

    public Fuli() {
    }
}
