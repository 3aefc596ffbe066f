/*
 * Declares one method for objects that can hand back an initial string.
 */
package com.pelvavia.www.model.bean;

public interface Abbreviated {
    String getInitial();
}
