/*
 * Payload of getUserInfo, filled by Gson: balances and counters at the top, the profile in
 * UserInfoBean and the sign state in SignBean. Gson matches keys to field names exactly, so
 * renaming a field such as head_img or todaySgin stops it from being filled.
 */
package com.pelvavia.www.model.bean;

import java.io.Serializable;

public class UserBean {

    private UserInfoBean userInfo;
    private int coin;
    private int rate;
    private int todaycoin;
    private int readtime;
    private SignBean sign;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public int getCoin() {
        return coin;
    }

    public int getRate() {
        return rate;
    }

    public int getTodaycoin() {
        return todaycoin;
    }

    public int getReadtime() {
        return readtime;
    }

    public SignBean getSign() {
        return sign;
    }

    /**
     * Only this nested class is Serializable, so the profile can go into a Bundle or an object
     * stream while UserBean and SignBean cannot; with no serialVersionUID, changing its fields
     * changes the computed one.
     */
    public static class UserInfoBean implements Serializable {

        private String name;
        private String head_img;
        private String mycode;
        private String birthday;
        private int sex;
        private String pro;
        private String edu;
        private String area;

        public String getName() {
            return name;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getMycode() {
            return mycode;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getSex() {
            return sex;
        }

        public String getPro() {
            return pro;
        }

        public String getEdu() {
            return edu;
        }

        public String getArea() {
            return area;
        }
    }

    public static class SignBean {

        private boolean todaySgin;
        private boolean box;
        /**
         * Parsed as an int; a missing key gives 0.
         */
        private int boxTime;

        public boolean isTodaySgin() {
            return todaySgin;
        }

        public boolean isBox() {
            return box;
        }

        public int getBoxTime() {
            return boxTime;
        }
    }
}
