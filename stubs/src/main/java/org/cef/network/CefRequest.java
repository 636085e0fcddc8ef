// Stand-in for JCEF's CefRequest: a request a browser makes.
package org.cef.network;

public abstract class CefRequest {
  public abstract String getURL();

  public abstract String getMethod();
}
