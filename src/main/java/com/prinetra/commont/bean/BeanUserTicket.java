package com.prinetra.commont.bean;

import java.io.Serializable;

/** Answer of the ticket requests: the user's monthly tickets under "result". Also posted as an event. */
public class BeanUserTicket extends Base_Bean {

    private static final long serialVersionUID = 1L;

    private UserTicket result;

    public UserTicket getResult() {
        return result;
    }

    public void setResult(UserTicket result) {
        this.result = result;
    }

    /** The tickets the user holds. */
    public static class UserTicket implements Serializable {

        private static final long serialVersionUID = 1L;

        private int userticket;

        public int getUserticket() {
            return userticket;
        }

        public void setUserticket(int userticket) {
            this.userticket = userticket;
        }
    }
}
