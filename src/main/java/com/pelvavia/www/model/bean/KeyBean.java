/*
 * A list of keyword entries, each holding a single keywords string.
 */
package com.pelvavia.www.model.bean;

import java.util.List;

public class KeyBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String keywords;

        public String getKeywords() {
            return keywords;
        }
    }
}
