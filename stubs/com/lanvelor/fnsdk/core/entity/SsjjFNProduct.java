// Stand-in for the FN platform core (the host that loads this adapter); the real one is not available here.
package com.lanvelor.fnsdk.core.entity;

/**
 * What the game buys, as the core hands it to SsjjFNAdapter.pay.
 */
public class SsjjFNProduct {
    public String uid;
    public String serverId;
    public String price;
    public String callbackInfo;
    public String roleName;
    public String roleId;
    public String productDesc;
    public String productName;
    public String productId;
}
