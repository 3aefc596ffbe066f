/*
 * Carries a status, a message, a nested account record and a wxAccount flag as plain mutable
 * properties. Only the nested UserAccountBean implements Serializable, so the account part can be
 * passed where Serializable is required but the outer bean cannot.
 */
package com.pelvavia.www.model.bean;

import java.io.Serializable;

public class BandAccBean {

    private String status;
    private String msg;
    private UserAccountBean userAccount;
    /**
     * Defaults to false until set.
     */
    private boolean wxAccount;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserAccountBean getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccountBean userAccount) {
        this.userAccount = userAccount;
    }

    public boolean isWxAccount() {
        return wxAccount;
    }

    public void setWxAccount(boolean wxAccount) {
        this.wxAccount = wxAccount;
    }

    /**
     * Static nested type, so it can be created without an outer instance. Its accounttype is a
     * String, unlike the int in BandInfoBean.UserAccountBean, so the two records cannot be
     * swapped.
     */
    public static class UserAccountBean implements Serializable {

        private int aid;
        private String accounttype;
        private String wxname;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getAccounttype() {
            return accounttype;
        }

        public void setAccounttype(String accounttype) {
            this.accounttype = accounttype;
        }

        public String getWxname() {
            return wxname;
        }

        public void setWxname(String wxname) {
            this.wxname = wxname;
        }
    }
}
