// Stand-in for the host's JCEF CefLoadHandler: only its load error codes.
package org.cef.handler;

public interface CefLoadHandler {
  enum ErrorCode {
    ERR_NONE(0),
    ERR_FAILED(-2),
    ERR_ABORTED(-3);

    private final int myCode;

    ErrorCode(int code) {
      myCode = code;
    }

    /** The error of the given code; null for a code this stand-in does not list. */
    public static ErrorCode findByCode(int code) {
      for (ErrorCode value : values()) {
        if (value.myCode == code) return value;
      }
      return null;
    }
  }
}
