/*
 * Payload of userTi: status and msg, both kept as strings.
 */
package com.pelvavia.www.model.bean;

public class UserTixianBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
