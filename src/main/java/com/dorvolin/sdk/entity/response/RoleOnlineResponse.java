/*
 * getStatus returns state unchanged, for example "1" for a successful reply.
 */
package com.dorvolin.sdk.entity.response;

public class RoleOnlineResponse extends BaseResponse {

    public String getStatus() {
        return getState();
    }
}
