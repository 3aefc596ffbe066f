/*
 * Plain holder of one tab's paging state, which callers read and update between requests.
 */
package com.pelvavia.www.adapter;

/**
 * Per-tab paging state: whether the tab has loaded its first page, and the id the server gets
 * as last_id for the next request.
 */
public class PageHelper {
    /**
     * Starts false until a caller marks the first page as loaded.
     */
    private boolean show;
    private String last_id = "";

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getLast_id() {
        return last_id;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }
}
