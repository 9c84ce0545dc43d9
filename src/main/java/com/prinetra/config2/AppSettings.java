/*
 * Process-wide store for app preferences and the logged-in user's data, all kept in one PrefsStore
 * file. Callers reach it through getInstance, which builds the single instance on first use with
 * the application context. Most values are plain key-value pairs. Per-user objects such as points
 * and membership are keyed by the current user's id followed by a fixed suffix, so they depend on
 * getUser returning a user. The login JSON is parsed lazily into cachedUser, and saveLogin and
 * logout clear that cache so the next getUser reads storage again. Per-book loading positions
 * share one key prefix and can be cleared in bulk on a background thread.
 */
package com.prinetra.config2;

import android.content.Context;
import android.text.TextUtils;

import com.galtano.app.R;
import com.prinetra.utils.AppContext;
import com.prinetra.commont.bean.BeanUserPoint;
import com.prinetra.commont.bean.Bean_Description;
import com.prinetra.commont.bean.Bean_MemStau;
import com.prinetra.commont.bean.Bean_User;
import com.prinetra.commont.bean.ListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.PrefsStore;

public class AppSettings {

    /**
     * Sole instance, created by the first getInstance call and null until then.
     */
    private static AppSettings instance;
    /**
     * Application context taken from AppContext, used by getAppName to read a string resource.
     */
    Context resources;
    /**
     * Parsed form of the stored login JSON. Null means it is not parsed yet or was reset by
     * saveLogin or logout, and getUser fills it again on demand.
     */
    Bean_User cachedUser;

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    private AppSettings() {
        resources = AppContext.getContext();
    }


    /**
     * Key names in the preference file. keyLoadingPosition and keyIsSupport get a book or site id
     * appended (for example "aa_loading_postion_" + "42"), while keyUserLevel and keyUserMember
     * follow a user id. ClearPrefsTask reads keyLoadingPosition directly, so it must stay
     * package-visible.
     */
    String keyMainNav = "zz_main_nav";
    String keyIsLogin = "zz_is_login";
    String keyLoginInfo = "zz_login_info";
    String keyIsPauseImg = "zz_is_pause_img";
    String keyIsNight = "zz_is_night";
    String keyIsPush = "zz_is_push";
    String keyCollect = "zz_collect";
    String keyFont = "zz_font";
    String keyEmail = "zz_email";
    String keySinaInfo = "zz_sina_info";
    String keySearchKey = "zz_search_key";
    String keyInnerbookInit2 = "innerbook_init_key_2";
    String keyInnerbookInit3 = "innerbook_init_key_3";
    String keyInnerUserName = "tr_inner_user_name";
    String keyLoadingPosition = "aa_loading_postion_";
    String keyShowMainVp = "aa_showmainvp";
    String keyReadBookId = "aa_readbookid";
    String keyReadChapterId = "aa_readchapterid";
    String keyListType = "wl_listtype";
    String keyUserPhone = "wl_user_phone";
    String keyLocalId = "ac_localid";
    String keyDiscountStamp = "wl_discount_stamp";
    String keyLoadImage   = "wl_load_image";
    String keyIsSupport = "wl_issupport";
    private String keyBaoyueStatus = "wl_baoyuestatus";
    private String keyWeixinFrom = "wl_weixinfrom";
    private String keyIsAuthor = "isauthor";
    private String keyLocation = "location";
    private String keyLocationCode = "location_code";
    private String keyLanguage = "wl__language";
    private String keyGoogleIapSku = "wl_googleiap_sku";
    private String keyGoogleIapOrder = "wl_googleiap_order";
    private String keyTime = "key_time";
    private String keySignStatus = "key_sign_status";
    private String keySignStatusPrefix = "key_sign_status_";
    private String keyComment = "key_comment";
    private String keyLoginNew = "key_login_new";
    private String keyNewPopup = "key_new_popup";
    private String keyMainPopup = "key_main_popup";
    private String keyMonthlyTicket = "key_monthly_ticket";
    private String keyUserLevel = "key_user_level";
    private String keyUserMember = "key_user_member";
    private String keyUserMemberDescriptions = "key_user_member_descriptions";
    private String keyGuildCoin = "wl_guild_me_coin";
    private String keyGuildSet = "wl_guild_set";
    private String keyGuildTouch = "wl_guild_touch";
    private String keySub = "wl_sub";
    private String keyAllowYs = "wl_allow_ys";


    /**
     * Every value lives in the single preference file "tr_globel_set". ClearPrefsTask accesses
     * this field directly, which is why it has package visibility.
     */
    PrefsStore prefs = new PrefsStore("tr_globel_set");

    /**
     * Reads the flag written by setSub and returns false until it has been set.
     */
    public boolean isSubscribed(){
        return  prefs.getBoolean(keySub, false);
    }

    public void setSignStatus(int num) {
        prefs.putInt2(keySignStatus, num);
    }

    /**
     * The key is the user id followed by keyUserLevel, so id "1001" stores under
     * "1001key_user_level" and each user keeps a separate entry. getUser is dereferenced directly,
     * so call this only while a login is stored.
     */
    public void setUserPoint(BeanUserPoint bean) {
        prefs.putObject(getUser().getUserid() + keyUserLevel, bean);
    }

    /**
     * Keyed by user id plus keyUserMember, in the same way as setUserPoint, and read back by
     * getMemberStatus.
     */
    public void setMemberStatus(Bean_MemStau bean) {
        prefs.putObject(getUser().getUserid() + keyUserMember, bean);
    }

    /**
     * Stored under one shared key, unlike the per-user entries, and searched by type in
     * getSubDescription.
     */
    public void setSubDescriptions(ListBean.GetSubDescription subDescription) {
        prefs.putObject(keyUserMemberDescriptions, subDescription);
    }

    /**
     * Saved as an object. Once present, getLanguage returns it instead of choosing from the device
     * locale.
     */
    public void setLanguage(Locale locale) {
        prefs.putObject(keyLanguage, locale);
    }


    public void setMonthlyTicket(String num) {
        prefs.putString2(keyMonthlyTicket, num);
    }

    /**
     * Records the last book and chapter together, while getReadBookId and getReadChapterId read
     * them back separately.
     */
    public void setReadBook(String bookid, String chapterid) {
        prefs.putString2(keyReadBookId, bookid);
        prefs.putString2(keyReadChapterId, chapterid);
    }

    /**
     * One entry per book, keyed by keyLoadingPosition plus the id. getLoadingPosition and
     * removeLoadingPosition build the same key from their argument.
     */
    public void setLoadingPosition(String bookid, int pos) {
        prefs.putInt2(keyLoadingPosition + bookid, pos);
    }


    public void setInnerbookInit(boolean only) {
        prefs.putBoolean2(keyInnerbookInit2, only);
    }

    /**
     * Removal runs on a new thread and this method returns at once, so a getLoadingPosition call
     * made right afterwards may still see the old value.
     */
    public void clearLoadingPositions(ArrayList<String> siteList) {
        new Thread(new ClearPrefsTask(this, siteList)).start();
    }


    /**
     * Returns the first stored description whose type equals the argument. It returns a new empty
     * Bean_Description instead of null when nothing is stored, the list is null or empty, or no
     * type matches. For example, stored types 1 and 2 with type 3 yield an empty bean.
     */
    public Bean_Description getSubDescription(int type) {
        ListBean.GetSubDescription description = (ListBean.GetSubDescription) prefs.getObject(keyUserMemberDescriptions);
        if (description != null) {
            List<Bean_Description> beans = description.getResult();
            Bean_Description bean_description = null;
            if (null != beans && beans.size() != 0) {
                for (Bean_Description bean : beans) {
                    if (bean.getType() == type) {
                        bean_description = bean;
                        break;
                    }
                }
            }
            if (bean_description != null) {
                return bean_description;
            } else {
                return new Bean_Description();
            }
        } else {
            return new Bean_Description();
        }
    }

    public String getMonthlyTicket() {
        // Returns "0" when the value was never set, which is also what logout writes back.
        return prefs.getString(keyMonthlyTicket, "0");
    }


    public void setMainPopup(String id) {
        prefs.putString2(keyMainPopup, id);
    }

    /**
     * Keyed by keyIsSupport plus the book id. getSubPosition reads it back and returns 0 for books
     * never set.
     */
    public void setSupportFlag(String bookId, int flag) {
        prefs.putInt2(keyIsSupport + bookId, flag);
    }

    public void setInnerbookInit3(boolean only) {
        prefs.putBoolean2(keyInnerbookInit3, only);
    }

    /**
     * Returns "0" when no popup id has been saved; getNewPopup follows the same pattern.
     */
    public String getMainPopup() {
        return prefs.getString(keyMainPopup, "0");
    }

    public void setNewPopup(String id) {
        prefs.putString2(keyNewPopup, id);
    }

    public void setLoadImage(boolean load) {
        prefs.putBoolean2(keyLoadImage, load);
    }

    public String getNewPopup() {
        return prefs.getString(keyNewPopup, "0");
    }

    public void setComment(String isComent) {
        prefs.putString2(keyComment, isComent);
    }

    public void setGuildCoinEnabled(boolean isGuild) {
        prefs.putBoolean2(keyGuildCoin, isGuild);
    }

    public String getComment() {
        return prefs.getString(keyComment, "0");
    }

    public void setTime(String time) {
        prefs.putString2(keyTime, time);
    }

    public void setGuildSet(boolean isGuild) {
        prefs.putBoolean2(keyGuildSet, isGuild);
    }

    public String getTime() {
        return prefs.getString(keyTime, "0");
    }


    /**
     * Marks the session as logged in and stores the raw login JSON. Resetting cachedUser makes the
     * next getUser parse this new JSON instead of returning the previous user.
     */
    public void saveLogin(String loginInfo) {
        prefs.putBoolean2(keyIsLogin, true);
        prefs.putString2(keyLoginInfo, loginInfo);
        cachedUser = null;
    }


    public void setGuildTouch(boolean isGuild) {
        prefs.putBoolean2(keyGuildTouch, isGuild);
    }

    public void setSub(boolean sub) {
        prefs.putBoolean2(keySub, sub);
    }

    public boolean isInnerbookInit() {
        return prefs.getBoolean(keyInnerbookInit2, false);
    }

    /**
     * keySignStatusPrefix is used as the whole key with nothing appended, so this holds one global
     * value that logout removes.
     */
    public void setSignStatusForUser(String status) {
        prefs.putString2(keySignStatusPrefix, status);
    }

    public int getSignStatus() {
        return prefs.getInt(keySignStatus, 0);
    }


    public void setUserPointValue(String userPointValue) {
        // The literal key "key_user_point" is shared with getUserPointValue. logout resets it to
        // "0" through this setter.
        prefs.putString2("key_user_point", userPointValue);
    }

    public String getSignStatusForUser() {
        return prefs.getString(keySignStatusPrefix, "");
    }


    public void setInnerUserName(String name) {
        prefs.putString2(keyInnerUserName, name);
    }

    public String getUserPointValue() {
        return prefs.getString("key_user_point", "0");
    }

    /**
     * Returns 0 for a site with no stored position, including after removeLoadingPosition or
     * clearLoadingPositions.
     */
    public int getLoadingPosition(String siteName) {
        return prefs.getInt(keyLoadingPosition + siteName, 0);
    }

    /**
     * Reads the per-user object once to test it and again to cast it, and returns an empty
     * BeanUserPoint when none is stored. Like the setter, it dereferences getUser directly.
     */
    public BeanUserPoint getUserPoint() {
        if (prefs.getObject(getUser().getUserid() + keyUserLevel) != null) {
            return (BeanUserPoint) prefs.getObject(getUser().getUserid() + keyUserLevel);
        }
        return new BeanUserPoint();
    }


    public void removeLoadingPosition(String siteName) {
        prefs.remove2(keyLoadingPosition + siteName);
    }

    public int getSubPosition(String bookId) {
        return prefs.getInt(keyIsSupport + bookId, 0);
    }

    /**
     * Returns false when the login flag was never written.
     */
    public boolean isLoggedIn() {
        if (prefs != null) {
            return prefs.getBoolean(keyIsLogin, false);
        } else {
            return false;
        }
    }

    /**
     * The per-user level entry is removed first, while the old login JSON still supplies the user
     * id for its key. Only after that are the login info blanked and cachedUser reset, so getUser
     * then returns null. Points and monthly ticket are reset to "0" rather than removed.
     */
    public void logout() {
        prefs.remove2(getUser().getUserid() + keyUserLevel);
        prefs.putBoolean2(keyIsLogin, false);
        prefs.putString2(keyLoginInfo, "");
        prefs.putString2(keyInnerUserName, "");
        cachedUser = null;
        setUserPointValue("0");
        setMonthlyTicket("0");
        prefs.remove2(keyBaoyueStatus);
        prefs.remove2(keyIsAuthor);
        prefs.remove2(keySignStatusPrefix);
        prefs.remove2(keySignStatus);
    }

    public void setLocation(String location) {
        prefs.putString2(keyLocation, location);
    }


    /**
     * On first use it parses the keyLoginInfo JSON and caches the result. It returns null while no
     * login info is stored, for example after logout, and tries parsing again on each call while
     * the cache is null.
     */
    public Bean_User getUser() {
        if (cachedUser == null) {
            String str = prefs.getString(this.keyLoginInfo, "");
            if (!TextUtils.isEmpty(str)) {
                cachedUser = JsonUtils.parseObject(str, Bean_User.class);
            }
        }
        return cachedUser;
    }

    public void setLocationCode(String code) {
        prefs.putString2(keyLocationCode, code);
    }

    public String getInnerUserName() {
        return prefs.getString(keyInnerUserName, "");
    }

    /**
     * Reads the app name from string resources through the stored context.
     */
    public String getAppName() {
        return resources.getResources().getString(R.string.tr_cobin_name);
    }


    public String getReadBookId() {
        return prefs.getString(keyReadBookId, "");
    }

    public String getReadChapterId() {
        return prefs.getString(keyReadChapterId, "");
    }

    public boolean isLoadImage() {
        return prefs.getBoolean(keyLoadImage, false);
    }

    public String getLocation() {
        return prefs.getString(keyLocation, "");
    }

    public String getLocationCode() {
        return prefs.getString(keyLocationCode, "");
    }

    /**
     * When no language is saved, it returns TRADITIONAL_CHINESE only if the device default equals
     * it exactly, and otherwise CHINESE. For example, default zh_TW gives TRADITIONAL_CHINESE,
     * while en_US gives CHINESE.
     */
    public Locale getLanguage() {
        if (prefs.getObject(keyLanguage) == null) {
            if (Locale.TRADITIONAL_CHINESE.equals(Locale.getDefault())) {
                return Locale.TRADITIONAL_CHINESE;
            } else {
                return Locale.CHINESE;
            }
        } else {
            return (Locale) prefs.getObject(keyLanguage);
        }

    }

    /**
     * Uses the same per-user key pattern as getUserPoint with keyUserMember, and returns an empty
     * Bean_MemStau when nothing is stored.
     */
    public Bean_MemStau getMemberStatus() {
        if (prefs.getObject(getUser().getUserid() + keyUserMember) != null) {
            return (Bean_MemStau) prefs.getObject(getUser().getUserid() + keyUserMember);
        }
        return new Bean_MemStau();
    }

    /**
     * The three guild flags all default to false until their setters write them.
     */
    public boolean isGuildCoinEnabled() {
        return prefs.getBoolean(keyGuildCoin, false);
    }

    public boolean isGuildSet() {
        return prefs.getBoolean(keyGuildSet, false);
    }

    public boolean isGuildTouch() {
        return prefs.getBoolean(keyGuildTouch, false);
    }


}
