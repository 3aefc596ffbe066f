/*
 * Gson fills both fields by reflection, since there are no setters.
 */
package com.pelvavia.www.model.http;

/**
 * The envelope of every answer: code is HttpCode.SUCCESS with the payload under body, or an
 * error code with the server's message as body.
 */
public class HttpResult<T> {

    private String code;
    private T body;

    public String getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    /**
     * A missing code also counts as invalid, because equals on null is false.
     */
    public boolean isCodeInvalid() {
        return !HttpCode.SUCCESS.equals(code);
    }
}
