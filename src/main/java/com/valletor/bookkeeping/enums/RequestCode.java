/*
 * Request codes for page results; getCode returns 编辑账单's value, 1.
 */
package com.valletor.bookkeeping.enums;

/**
 * 页面回传结果的请求码
 */
public enum RequestCode {
    编辑账单(1);

    private final int code;

    RequestCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
