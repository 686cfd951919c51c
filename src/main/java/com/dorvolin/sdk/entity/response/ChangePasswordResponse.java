/*
 * Adds nothing to BaseResponse; the envelope alone carries the reply.
 */
package com.dorvolin.sdk.entity.response;

public class ChangePasswordResponse extends BaseResponse {
}
