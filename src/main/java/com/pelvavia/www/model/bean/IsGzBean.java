/*
 * Holds one wxGz flag, false until set, behind a getter and setter.
 */
package com.pelvavia.www.model.bean;

public class IsGzBean {

    private boolean wxGz;

    public boolean isWxGz() {
        return wxGz;
    }

    public void setWxGz(boolean wxGz) {
        this.wxGz = wxGz;
    }
}
