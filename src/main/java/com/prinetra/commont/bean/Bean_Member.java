/*
 * Gathers membership state (isvalid, endtime, renewaltype, versiontype), two plan lists of
 * Bean_Member_Payment, five description blocks, two title strings and a list of Bean_Desc.
 * ListBean.GetMember carries it as its result. Each member is a plain field with a getter and
 * setter, and no method reads another field, so the parts are filled and read independently.
 */
package com.prinetra.commont.bean;

import java.util.List;

/** Membership plans and their descriptions. */
public class Bean_Member extends Base_Bean {

    private static final long serialVersionUID = 1L;

    /**
     * These ints and endtime hold the same kind of data as Bean_MemStau, but they are separate
     * fields. Nothing here keeps the two classes in sync.
     */
    private int isvalid;
    private String endtime;
    private int renewaltype;
    private int versiontype;
    /**
     * paymentlist and superpaymentlist share the element type Bean_Member_Payment. Both stay null
     * until set, so callers must check them before iterating.
     */
    private List<Bean_Member_Payment> paymentlist;
    private List<Bean_Member_Payment> superpaymentlist;
    /**
     * desc and managedesc are Bean_Desc, while monthdesc, quarterdesc and privilegedesc are
     * Bean_Desc2, so the setters of the two groups take different types.
     */
    private Bean_Desc desc;
    private Bean_Desc managedesc;
    private Bean_Desc2 monthdesc;
    private Bean_Desc2 quarterdesc;
    private Bean_Desc2 privilegedesc;
    private String viptitledesc;
    private String supertitledesc;
    /**
     * The elements here are Bean_Desc, the same type as desc and managedesc.
     */
    private List<Bean_Desc> autorenewalinfolist;

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getRenewaltype() {
        return renewaltype;
    }

    public void setRenewaltype(int renewaltype) {
        this.renewaltype = renewaltype;
    }

    public int getVersiontype() {
        return versiontype;
    }

    public void setVersiontype(int versiontype) {
        this.versiontype = versiontype;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean.
     */
    public List<Bean_Member_Payment> getPaymentlist() {
        return paymentlist;
    }

    public void setPaymentlist(List<Bean_Member_Payment> paymentlist) {
        this.paymentlist = paymentlist;
    }

    public List<Bean_Member_Payment> getSuperpaymentlist() {
        return superpaymentlist;
    }

    public void setSuperpaymentlist(List<Bean_Member_Payment> superpaymentlist) {
        this.superpaymentlist = superpaymentlist;
    }

    public Bean_Desc getDesc() {
        return desc;
    }

    public void setDesc(Bean_Desc desc) {
        this.desc = desc;
    }

    public Bean_Desc getManagedesc() {
        return managedesc;
    }

    public void setManagedesc(Bean_Desc managedesc) {
        this.managedesc = managedesc;
    }

    public Bean_Desc2 getMonthdesc() {
        return monthdesc;
    }

    public void setMonthdesc(Bean_Desc2 monthdesc) {
        this.monthdesc = monthdesc;
    }

    public Bean_Desc2 getQuarterdesc() {
        return quarterdesc;
    }

    public void setQuarterdesc(Bean_Desc2 quarterdesc) {
        this.quarterdesc = quarterdesc;
    }

    public Bean_Desc2 getPrivilegedesc() {
        return privilegedesc;
    }

    public void setPrivilegedesc(Bean_Desc2 privilegedesc) {
        this.privilegedesc = privilegedesc;
    }

    public String getViptitledesc() {
        return viptitledesc;
    }

    public void setViptitledesc(String viptitledesc) {
        this.viptitledesc = viptitledesc;
    }

    public String getSupertitledesc() {
        return supertitledesc;
    }

    public void setSupertitledesc(String supertitledesc) {
        this.supertitledesc = supertitledesc;
    }

    public List<Bean_Desc> getAutorenewalinfolist() {
        return autorenewalinfolist;
    }

    public void setAutorenewalinfolist(List<Bean_Desc> autorenewalinfolist) {
        this.autorenewalinfolist = autorenewalinfolist;
    }
}
