/*
 * Holds one device-side book record as mutable fields with plain accessors. The same object serves
 * as a shelf row and a history row, told apart only by the book_self and book_history flags, and
 * nothing stops both being set at once. No accessor validates or converts its value, so unset
 * fields keep Java's defaults: zero for the numbers and flags, null for strings other than
 * read_tid, and false for hasupdata.
 */
package com.prinetra.commont.dbbean;

/**
 * A book on the device: shelf (book_self = 1) and reading history (book_history = 1) rows, keyed
 * by bookid (the server's novelid as a number; negative for local books).
 */
public class Nomal_Book {

    private long bookid;
    private String bookname;
    private String author;
    private String bookimage;
    private String dia;
    private String cate;
    private String state;
    private String sum;
    private String createtime;
    /**
     * updatetime is a long while createtime is a String, so the two times cannot be compared
     * without first parsing createtime.
     */
    private long updatetime;
    /**
     * read_tid starts as an empty string rather than null, so a book that was never opened still
     * returns a non-null chapter id; passing null to setRead_tid removes that guarantee.
     */
    private String read_tid = "";
    /**
     * read_position only has meaning together with read_tid; setting one does not reset the other.
     */
    private int read_position;
    private long read_time;
    private long favtetime;
    /**
     * book_self and book_history are ints rather than booleans; the class comment uses 1 for set,
     * and nothing here rejects other values.
     */
    private int book_self;
    private int book_history;
    private boolean hasupdata;

    public long getBookid() {
        return bookid;
    }

    public void setBookid(long bookid) {
        this.bookid = bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookimage() {
        return bookimage;
    }

    public void setBookimage(String bookimage) {
        this.bookimage = bookimage;
    }

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getRead_tid() {
        return read_tid;
    }

    public void setRead_tid(String read_tid) {
        this.read_tid = read_tid;
    }

    public int getRead_position() {
        return read_position;
    }

    public void setRead_position(int read_position) {
        this.read_position = read_position;
    }

    public long getRead_time() {
        return read_time;
    }

    public void setRead_time(long read_time) {
        this.read_time = read_time;
    }

    public long getFavtetime() {
        return favtetime;
    }

    public void setFavtetime(long favtetime) {
        this.favtetime = favtetime;
    }

    public int getBook_self() {
        return book_self;
    }

    public void setBook_self(int book_self) {
        this.book_self = book_self;
    }

    public int getBook_history() {
        return book_history;
    }

    public void setBook_history(int book_history) {
        this.book_history = book_history;
    }

    public boolean isHasupdata() {
        return hasupdata;
    }

    public void setHasupdata(boolean hasupdata) {
        this.hasupdata = hasupdata;
    }
}
