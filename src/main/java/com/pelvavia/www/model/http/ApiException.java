/*
 * Carries a failed envelope's code and message unchecked, so it reaches an Rx onError without
 * being declared.
 */
package com.pelvavia.www.model.http;

/**
 * An answer whose envelope carries an error code: the code and the server's message.
 */
public class ApiException extends RuntimeException {

    private final String code;
    private final String msg;

    public ApiException(String code, String msg) {
        // The message joins both, so code x and msg y give "x: y"; nulls print as "null".
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
