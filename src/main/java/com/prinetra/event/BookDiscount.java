package com.prinetra.event;

/** Posted after a book was bought whole or at a discount. */
public class BookDiscount {

    public BookDiscount() {
    }
}
