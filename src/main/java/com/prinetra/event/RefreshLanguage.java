package com.prinetra.event;

/** Posted after the display language changed. */
public class RefreshLanguage {

    public RefreshLanguage() {
    }
}
