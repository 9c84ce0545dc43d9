package com.prinetra.event;

/** Asks the main screen to show the book shop tab. */
public class GoBookShop {

    public GoBookShop() {
    }
}
