/*
 * Pairs a nested account record with a telephone string as plain mutable properties.
 */
package com.pelvavia.www.model.bean;

public class BandInfoBean {

    private UserAccountBean userAccount;
    private String tel;

    public UserAccountBean getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccountBean userAccount) {
        this.userAccount = userAccount;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Separate from BandAccBean.UserAccountBean. Here accounttype is an int and the class is not
     * Serializable, so values must be copied between the two field by field.
     */
    public static class UserAccountBean {
        private int aid;
        /**
         * Defaults to 0 when unset.
         */
        private int accounttype;
        private String wxname;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public int getAccounttype() {
            return accounttype;
        }

        public void setAccounttype(int accounttype) {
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
