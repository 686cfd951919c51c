/*
 * Pair of a numeric code and a message with no setters. The one-argument constructor uses code 0,
 * as ApiTask does for network and server failures.
 */
package com.dorvolin.sdk.entity;

public class Error {
    private int code;
    private String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Error(String msg) {
        this(0, msg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
