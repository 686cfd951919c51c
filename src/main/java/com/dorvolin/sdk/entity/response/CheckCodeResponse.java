/*
 * Adds no fields; callers read state, msg and data from BaseResponse.
 */
package com.dorvolin.sdk.entity.response;

public class CheckCodeResponse extends BaseResponse {
}
