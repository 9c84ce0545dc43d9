package com.prinetra.event;

/** Base event: the empty hook of the base fragment receives it. */
public class Event {

    public Event() {
    }
}
