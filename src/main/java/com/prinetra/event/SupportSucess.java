package com.prinetra.event;

/** Posted after the user recommended a book. */
public class SupportSucess {

    public SupportSucess() {
    }
}
