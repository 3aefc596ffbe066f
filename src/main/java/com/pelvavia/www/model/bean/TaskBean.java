/*
 * Payload of both task and shareMoney; HomePresenter passes the task answer to setTask unchanged.
 */
package com.pelvavia.www.model.bean;

public class TaskBean {

    private String status;
    private int coin;
    private String msg;

    public String getStatus() {
        return status;
    }

    public int getCoin() {
        return coin;
    }

    public String getMsg() {
        return msg;
    }
}
