/*
 * Has no fields, so Gson drops every key of getNewsList's payload.
 */
package com.pelvavia.www.model.bean;

public class NewsListBean {

    public static class ListBean {
    }
}
