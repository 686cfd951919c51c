/*
 * Mutable holder for one purchase request. Each setter returns this, so calls chain, as in new
 * PayParam().setPrice(10).setCount(3).setRoleID("r1"). No setter checks its argument, so int
 * fields stay 0 and string fields stay null until set. serverName has a setter but no getter, so
 * it leaves the object only through toString.
 */
package com.dorvolin.template.bean;

/**
 * 支付参数，price单位为分
 */
public class PayParam {

    /**
     * Quantity bought; 0 until set.
     */
    private int count;
    /**
     * Unit price in cents. With count it gives the total: the pay test sets price 10 and count 3,
     * which is 30 cents, and expects an amount of 0.3 yuan.
     */
    private int price;
    private String serverName;
    private String serverID;
    private String roleName;
    private String roleID;
    private String productDesc;
    private String productName;
    private String productId;
    private String cpOrderId;
    private String extend;

    public int getCount() {
        return count;
    }

    public PayParam setCount(int count) {
        this.count = count;
        return this;
    }

    public int getPrice() {
        return price;
    }

    public PayParam setPrice(int price) {
        this.price = price;
        return this;
    }

    public PayParam setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getServerID() {
        return serverID;
    }

    public PayParam setServerID(String serverID) {
        this.serverID = serverID;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public PayParam setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleID() {
        return roleID;
    }

    public PayParam setRoleID(String roleID) {
        this.roleID = roleID;
        return this;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public PayParam setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public PayParam setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public PayParam setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public PayParam setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
        return this;
    }

    public String getExtend() {
        return extend;
    }

    public PayParam setExtend(String extend) {
        this.extend = extend;
        return this;
    }

    @Override
    public String toString() {
        // Concatenates every field as is, with no escaping. An unset string prints as the text
        // null inside quotes, e.g. serverName='null', so a missing value cannot be told apart from
        // the string "null" here.
        return "PayParam{count=" + count + ", price=" + price + ", serverName='" + serverName
                + "', serverID='" + serverID + "', roleName='" + roleName + "', roleID='" + roleID
                + "', productDesc='" + productDesc + "', productName='" + productName
                + "', productId='" + productId + "', cpOrderId='" + cpOrderId + "', extend='" + extend + "'}";
    }
}
