/*
 * Adds only getStatus, which returns the envelope's state unchanged.
 */
package com.dorvolin.sdk.entity.response;

public class CreateRoleResponse extends BaseResponse {

    public String getStatus() {
        return getState();
    }
}
