package com.prinetra.event;

/** Posted after monthly tickets (addYP) or a red pack (addHB) were given to a book. */
public class YPAndHBSucess {

    private int addYP;
    private int addHB;

    public YPAndHBSucess() {
    }

    public int getAddYP() {
        return addYP;
    }

    public void setAddYP(int addYP) {
        this.addYP = addYP;
    }

    public int getAddHB() {
        return addHB;
    }

    public void setAddHB(int addHB) {
        this.addHB = addHB;
    }
}
