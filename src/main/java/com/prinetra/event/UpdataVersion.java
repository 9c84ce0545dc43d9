package com.prinetra.event;

/** Posted when a new app version is known. */
public class UpdataVersion {

    public UpdataVersion() {
    }
}
