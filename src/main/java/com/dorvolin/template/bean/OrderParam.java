/*
 * Pairs a PayParam with an extension string; both are fixed at construction, and only the PayParam
 * can be read back.
 */
package com.dorvolin.template.bean;

/**
 * 渠道订单：支付参数加上渠道附加信息
 */
public class OrderParam {

    private final PayParam payParam;
    private final String extension;

    public OrderParam(PayParam payParam, String extension) {
        this.payParam = payParam;
        this.extension = extension;
    }

    public PayParam getPayParam() {
        return payParam;
    }
}
