package com.prinetra.event;

/** Posted after a phone or e-mail was bound to the account. */
public class BindFresh {

    public BindFresh() {
    }
}
