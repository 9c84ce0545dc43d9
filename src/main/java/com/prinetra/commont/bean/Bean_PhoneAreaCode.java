/*
 * Holds a default area code, its short name and a list of Bean_AreaCode entries.
 * ListBean.Phone_AreaCode carries it as its result.
 */
package com.prinetra.commont.bean;

import java.util.List;

/** Phone area codes and the default one. */
public class Bean_PhoneAreaCode extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * Nothing here checks that the default code appears in phoneAreaCodeList, because the two are
     * set separately.
     */
    private String defaultAreaCode;
    private String defaultAbbName;
    private List<Bean_AreaCode> phoneAreaCodeList;

    public String getDefaultAreaCode() {
        return defaultAreaCode;
    }

    public void setDefaultAreaCode(String defaultAreaCode) {
        this.defaultAreaCode = defaultAreaCode;
    }

    public String getDefaultAbbName() {
        return defaultAbbName;
    }

    public void setDefaultAbbName(String defaultAbbName) {
        this.defaultAbbName = defaultAbbName;
    }

    /**
     * Returns the stored list, not a copy, so edits made through it change this bean.
     */
    public List<Bean_AreaCode> getPhoneAreaCodeList() {
        return phoneAreaCodeList;
    }

    public void setPhoneAreaCodeList(List<Bean_AreaCode> phoneAreaCodeList) {
        this.phoneAreaCodeList = phoneAreaCodeList;
    }
}
