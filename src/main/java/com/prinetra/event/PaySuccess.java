package com.prinetra.event;

/** Posted after a payment succeeded. */
public class PaySuccess {

    public PaySuccess() {
    }
}
