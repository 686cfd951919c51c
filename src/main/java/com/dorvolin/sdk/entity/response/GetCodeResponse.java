/*
 * No fields of its own; the reply is read through the BaseResponse envelope.
 */
package com.dorvolin.sdk.entity.response;

public class GetCodeResponse extends BaseResponse {
}
