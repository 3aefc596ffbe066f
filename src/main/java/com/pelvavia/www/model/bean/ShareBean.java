/*
 * Payload of getShare, which HomePresenter hands to the view's setShareUrl.
 */
package com.pelvavia.www.model.bean;

public class ShareBean {

    private String status;
    private String url;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
