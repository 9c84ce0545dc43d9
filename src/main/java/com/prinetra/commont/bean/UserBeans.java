package com.prinetra.commont.bean;


/** Holder of the account and order response beans; their "result" is JSON text that the callers parse. */
public class UserBeans {

    /** Answer of the account requests; result is JSON text (Bean_User, Bean_NickName). */
    public static class User_LoginRes extends Base_Bean {

        private static final long serialVersionUID = 1L;

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /** Answer of the order requests; result is JSON text (Bean_Pay_Paypal). */
    public static class Order extends Base_Bean {

        private static final long serialVersionUID = 1L;

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
