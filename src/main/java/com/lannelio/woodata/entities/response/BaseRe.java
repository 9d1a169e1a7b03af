package com.lannelio.woodata.entities.response;

/**
 * Envelope of every reply: code 0 means success, msg tells why otherwise, data is the payload.
 */
public class BaseRe<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
