/*
 * One entry of getTi's list, filled by Gson from matching JSON keys; a missing key leaves 0, 0.0
 * or null.
 */
package com.pelvavia.www.model.bean;

public class MyTiBean {

    private int status;
    private double money;
    private String create_time;
    private String rate;

    public int getStatus() {
        return status;
    }

    public double getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRate() {
        return rate;
    }
}
