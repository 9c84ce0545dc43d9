package com.prinetra.commont.dbbean;

/** A book kept only on the device, keyed by the bookimage of its shelf entry. */
public class Local_Book {

    private String bookimage;

    public String getBookimage() {
        return bookimage;
    }

    public void setBookimage(String bookimage) {
        this.bookimage = bookimage;
    }
}
