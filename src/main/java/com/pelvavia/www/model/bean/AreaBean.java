/*
 * A named area with a list of named children; the children carry only a name and no further level.
 */
package com.pelvavia.www.model.bean;

import java.util.List;

public class AreaBean {

    private String name;
    private List<ChildrenBean> children;

    public String getName() {
        return name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
