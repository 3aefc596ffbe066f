/*
 * Wraps a message string set once by the constructor, with no setter.
 */
package com.pelvavia.www.model.bean;

public class SizeMessage {
    private String message;

    public SizeMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
