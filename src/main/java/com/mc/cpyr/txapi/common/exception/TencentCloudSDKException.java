/*
 * Checked exception that carries a request id and an error code alongside the message. The one-
 * and two-argument constructors chain to the three-argument one and fill absent values with empty
 * strings, so the getters return "" unless null is passed in. toString joins fixed text pieces
 * with the error code, the message and the request id, in that order.
 */
package com.mc.cpyr.txapi.common.exception;

import protect.strings.runtime.decode.impl.ByteStringDecoder;
import protect.strings.runtime.decode.impl.StringDecoder;

public class TencentCloudSDKException extends Exception {
  private static final long serialVersionUID = 1L;

  private String requestId;

  private String errorCode;

  public TencentCloudSDKException(String message) {
    this(message, "");
  }

  public TencentCloudSDKException(String message, String requestId) {
    this(message, requestId, "");
  }

  public TencentCloudSDKException(String message, String requestId, String errorCode) {
    super(message);
    this.requestId = requestId;
    this.errorCode = errorCode;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getRequestId() {
    return requestId;
  }

  @Override
  public String toString() {
    return ByteStringDecoder.decode(new byte[]{}, 137) + getErrorCode() + StringDecoder.decode(new byte[]{}, 74) + getMessage() + ByteStringDecoder.decode(new byte[]{}, 101) + getRequestId();
  }

}
