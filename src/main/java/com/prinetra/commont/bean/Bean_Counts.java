/*
 * Keeps three int totals, allsupport, allyuepiao and allredpack, each 0 until set, with plain
 * getters and setters.
 */
package com.prinetra.commont.bean;

/** Counters of a book (JSON text in Bean_Book.novelcounts). */
public class Bean_Counts extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * A getter returns 0 both for a real zero and for a total that was never set.
     */
    private int allsupport;
    private int allyuepiao;
    private int allredpack;

    public int getAllsupport() {
        return allsupport;
    }

    public void setAllsupport(int allsupport) {
        this.allsupport = allsupport;
    }

    public int getAllyuepiao() {
        return allyuepiao;
    }

    public void setAllyuepiao(int allyuepiao) {
        this.allyuepiao = allyuepiao;
    }

    public int getAllredpack() {
        return allredpack;
    }

    public void setAllredpack(int allredpack) {
        this.allredpack = allredpack;
    }
}
