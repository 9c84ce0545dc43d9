package com.prinetra.event;

/** Posted when the one-time rewards should be checked again. */
public class Reward {

    public Reward() {
    }
}
