package com.drarotix.caseapplication.entity.response;

/**
 * Envelope of every server answer: code "0000" means success, msg is the text to show and data
 * the payload.
 */
public class BaseRespones<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
