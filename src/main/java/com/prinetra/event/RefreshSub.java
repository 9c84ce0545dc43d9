package com.prinetra.event;

/** Posted when the membership state should reload. */
public class RefreshSub {

    public RefreshSub() {
    }
}
