// Stand-in for the host's JCEF CefResponse: the response a handler fills for a browser.
package org.cef.network;

import org.cef.handler.CefLoadHandler;

import java.util.Map;

public class CefResponse {
  private CefLoadHandler.ErrorCode myError;
  private int myStatus;
  private String myStatusText;
  private String myMimeType;

  public CefLoadHandler.ErrorCode getError() {
    return myError;
  }

  public void setError(CefLoadHandler.ErrorCode error) {
    myError = error;
  }

  public int getStatus() {
    return myStatus;
  }

  public void setStatus(int status) {
    myStatus = status;
  }

  public String getStatusText() {
    return myStatusText;
  }

  public void setStatusText(String statusText) {
    myStatusText = statusText;
  }

  public String getMimeType() {
    return myMimeType;
  }

  public void setMimeType(String mimeType) {
    myMimeType = mimeType;
  }

  /** Nothing reads the headers back here. */
  public void setHeaderMap(Map<String, String> headers) {
  }
}
