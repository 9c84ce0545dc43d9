package com.prinetra.event;

/** Posted after a phone area code was chosen. */
public class PhoneArea {

    public PhoneArea() {
    }
}
