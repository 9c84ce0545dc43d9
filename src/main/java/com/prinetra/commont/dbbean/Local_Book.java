package com.prinetra.commont.dbbean;

/** A book kept only on the device, keyed by the bookimage of its shelf entry. */
public class Local_Book {

    private String bookimage;
    private String bookname;

    public String getBookimage() {
        return bookimage;
    }

    public void setBookimage(String bookimage) {
        this.bookimage = bookimage;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }
}
