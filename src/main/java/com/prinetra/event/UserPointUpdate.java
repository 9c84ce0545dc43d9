package com.prinetra.event;

/** Posted after the user's points were loaded; type tells which screen asked for them. */
public class UserPointUpdate {

    private int type;

    public UserPointUpdate() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
