/*
 * Income as a whole coin count plus a money amount kept as text.
 */
package com.pelvavia.www.model.bean;

public class IncomeBean {

    private int coin;
    private String money;

    public int getCoin() {
        return coin;
    }

    public String getMoney() {
        return money;
    }
}
