/*
 * Groups one static nested class per response shape. Each extends Base_Bean and holds a single
 * private field named result, with a getter and setter. ListBean itself has no fields or methods
 * and serves only as the outer class for these. Callers read the payload through getResult, which
 * returns null until setResult runs. The field must keep the name result to match the envelope
 * key.
 */
package com.prinetra.commont.bean;

import java.util.List;

/** Holder of the response beans whose payload sits under the envelope key "result". */
public class ListBean {

    /** A book. */
    public static class BookResult extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * Holds a single Bean_Book; a payload shaped as a list belongs in BookList instead.
         */
        private Bean_Book result;

        /**
         * Returns null until setResult is called, so callers check it before use.
         */
        public Bean_Book getResult() {
            return result;
        }

        public void setResult(Bean_Book result) {
            this.result = result;
        }
    }

    /** A page of books. */
    public static class BookList extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A list of Bean_Book. Callers must tell null (never set) apart from an empty list.
         */
        private List<Bean_Book> result;

        public List<Bean_Book> getResult() {
            return result;
        }

        public void setResult(List<Bean_Book> result) {
            this.result = result;
        }
    }

    /** Home sections. */
    public static class BookHomeList extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * Reading this list does not parse the data strings of each section; that remains a
         * separate step.
         */
        private List<Bean_HomeList> result;

        public List<Bean_HomeList> getResult() {
            return result;
        }

        public void setResult(List<Bean_HomeList> result) {
            this.result = result;
        }
    }

    /** Shop sections. */
    public static class BookShop extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A list of Bean_BookShopV1, whereas BookSame holds a single one of the same type.
         */
        private List<Bean_BookShopV1> result;

        public List<Bean_BookShopV1> getResult() {
            return result;
        }

        public void setResult(List<Bean_BookShopV1> result) {
            this.result = result;
        }
    }

    /** Books of the same class. */
    public static class BookSame extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_BookShopV1, not a list.
         */
        private Bean_BookShopV1 result;

        public Bean_BookShopV1 getResult() {
            return result;
        }

        public void setResult(Bean_BookShopV1 result) {
            this.result = result;
        }
    }

    /** The chapters of a book. */
    public static class BookChapteList extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A list of Bean_Chapter; BookChapterRes uses the same element type for one chapter.
         */
        private List<Bean_Chapter> result;

        public List<Bean_Chapter> getResult() {
            return result;
        }

        public void setResult(List<Bean_Chapter> result) {
            this.result = result;
        }
    }

    /** A chapter with its content. */
    public static class BookChapterRes extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_Chapter, where BookChapteList carries many.
         */
        private Bean_Chapter result;

        public Bean_Chapter getResult() {
            return result;
        }

        public void setResult(Bean_Chapter result) {
            this.result = result;
        }
    }

    /** A page of comments. */
    public static class BookCommentList extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A list of Bean_Comment; replies come through CommentReplyList as Bean_Reply instead.
         */
        private List<Bean_Comment> result;

        public List<Bean_Comment> getResult() {
            return result;
        }

        public void setResult(List<Bean_Comment> result) {
            this.result = result;
        }
    }

    /** A page of replies. */
    public static class CommentReplyList extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A list of Bean_Reply rows, each with four string fields.
         */
        private List<Bean_Reply> result;

        public List<Bean_Reply> getResult() {
            return result;
        }

        public void setResult(List<Bean_Reply> result) {
            this.result = result;
        }
    }

    /** Price of a chapter. */
    public static class GetChapterFee extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_ChapterFee.
         */
        private Bean_ChapterFee result;

        public Bean_ChapterFee getResult() {
            return result;
        }

        public void setResult(Bean_ChapterFee result) {
            this.result = result;
        }
    }

    /** Points of the user. */
    public static class UserPayUserpoint extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single BeanUserPoint. Unlike the other payload types here, this type name has no
         * underscore.
         */
        private BeanUserPoint result;

        public BeanUserPoint getResult() {
            return result;
        }

        public void setResult(BeanUserPoint result) {
            this.result = result;
        }
    }

    /** Membership state. */
    public static class GetMemberStaus extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_MemStau with two ints and an end time string.
         */
        private Bean_MemStau result;

        public Bean_MemStau getResult() {
            return result;
        }

        public void setResult(Bean_MemStau result) {
            this.result = result;
        }
    }

    /** Membership plans. */
    public static class GetMember extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_Member, which itself nests plan lists and description blocks.
         */
        private Bean_Member result;

        public Bean_Member getResult() {
            return result;
        }

        public void setResult(Bean_Member result) {
            this.result = result;
        }
    }

    /** Subscription history. */
    public static class GetMemberHistory extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A list of Bean_SubHistory rows, in the order given.
         */
        private List<Bean_SubHistory> result;

        public List<Bean_SubHistory> getResult() {
            return result;
        }

        public void setResult(List<Bean_SubHistory> result) {
            this.result = result;
        }
    }

    /** Subscription descriptions. */
    public static class GetSubDescription extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A list of Bean_Description.
         */
        private List<Bean_Description> result;

        public List<Bean_Description> getResult() {
            return result;
        }

        public void setResult(List<Bean_Description> result) {
            this.result = result;
        }
    }

    /** Daily tasks. */
    public static class GetTaskDay extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A list of Bean_TaskDay, one entry per task.
         */
        private List<Bean_TaskDay> result;

        public List<Bean_TaskDay> getResult() {
            return result;
        }

        public void setResult(List<Bean_TaskDay> result) {
            this.result = result;
        }
    }

    /** A granted reward. */
    public static class GetReward extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_Reward with one text field.
         */
        private Bean_Reward result;

        public Bean_Reward getResult() {
            return result;
        }

        public void setResult(Bean_Reward result) {
            this.result = result;
        }
    }

    /** One-time reward flags. */
    public static class GetActiverewardflagClient extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_GetActiverewardflag, holding four int flags and an image string.
         */
        private Bean_GetActiverewardflag result;

        public Bean_GetActiverewardflag getResult() {
            return result;
        }

        public void setResult(Bean_GetActiverewardflag result) {
            this.result = result;
        }
    }

    /** Result of the share task. */
    public static class GetShareAward extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_ShareAward holding one remark.
         */
        private Bean_ShareAward result;

        public Bean_ShareAward getResult() {
            return result;
        }

        public void setResult(Bean_ShareAward result) {
            this.result = result;
        }
    }

    /** The welfare page. */
    public static class GetFeedAndPerson extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_Fuli, whose feedback field is the only data it carries.
         */
        private Bean_Fuli result;

        public Bean_Fuli getResult() {
            return result;
        }

        public void setResult(Bean_Fuli result) {
            this.result = result;
        }
    }

    /** Reading time. */
    public static class GetReadTime extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_ReadTime with two int counters.
         */
        private Bean_ReadTime result;

        public Bean_ReadTime getResult() {
            return result;
        }

        public void setResult(Bean_ReadTime result) {
            this.result = result;
        }
    }

    /** Monthly-ticket ranking of a book. */
    public static class GetYuepPaoTop50Client extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_GetYuepPaoTop50 with one index and two string values.
         */
        private Bean_GetYuepPaoTop50 result;

        public Bean_GetYuepPaoTop50 getResult() {
            return result;
        }

        public void setResult(Bean_GetYuepPaoTop50 result) {
            this.result = result;
        }
    }

    /** Sign-in state. */
    public static class GetsigninstateClient extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_Getsigninstate.
         */
        private Bean_Getsigninstate result;

        public Bean_Getsigninstate getResult() {
            return result;
        }

        public void setResult(Bean_Getsigninstate result) {
            this.result = result;
        }
    }

    /** Books the user bought. */
    public static class GetuserorderlistClient extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A list of Bean_Getuserorderlist, one entry per book.
         */
        private List<Bean_Getuserorderlist> result;

        public List<Bean_Getuserorderlist> getResult() {
            return result;
        }

        public void setResult(List<Bean_Getuserorderlist> result) {
            this.result = result;
        }
    }

    /** Shelf recommendations. */
    public static class GetuserstoretuijianClient extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A list of Bean_Getuserstoretuijian, one entry per book.
         */
        private List<Bean_Getuserstoretuijian> result;

        public List<Bean_Getuserstoretuijian> getResult() {
            return result;
        }

        public void setResult(List<Bean_Getuserstoretuijian> result) {
            this.result = result;
        }
    }

    /** A promotion. */
    public static class TuiJianClient extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_TuiJian.
         */
        private Bean_TuiJian result;

        public Bean_TuiJian getResult() {
            return result;
        }

        public void setResult(Bean_TuiJian result) {
            this.result = result;
        }
    }

    /** Hot search keys. */
    public static class HotKeysList extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A list of Bean_HotKeys, so keys arrive grouped under a type string rather than as one
         * flat list.
         */
        private List<Bean_HotKeys> result;

        public List<Bean_HotKeys> getResult() {
            return result;
        }

        public void setResult(List<Bean_HotKeys> result) {
            this.result = result;
        }
    }

    /** Pay methods. */
    public static class Pay_List extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A Bean_Pay_Result, which itself wraps an ArrayList, so reaching the items takes
         * getResult().getList().
         */
        private Bean_Pay_Result result;

        public Bean_Pay_Result getResult() {
            return result;
        }

        public void setResult(Bean_Pay_Result result) {
            this.result = result;
        }
    }

    /** Phone area codes. */
    public static class Phone_AreaCode extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_PhoneAreaCode with its default code and full list.
         */
        private Bean_PhoneAreaCode result;

        public Bean_PhoneAreaCode getResult() {
            return result;
        }

        public void setResult(Bean_PhoneAreaCode result) {
            this.result = result;
        }
    }

    /** Bound phone and e-mail. */
    public static class User_Bind extends Base_Bean {

        private static final long serialVersionUID = 1L;

        /**
         * A single Bean_User_Bind with phone and e-mail strings.
         */
        private Bean_User_Bind result;

        public Bean_User_Bind getResult() {
            return result;
        }

        public void setResult(Bean_User_Bind result) {
            this.result = result;
        }
    }
}
