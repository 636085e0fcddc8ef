// Stand-in for the host's AbstractResponse.
package com.jetbrains.ls.responses;

public abstract class AbstractResponse {
  private ResponseCode responseCode;
  private String message;
}
