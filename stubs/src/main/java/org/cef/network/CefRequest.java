// Stand-in for the host's JCEF CefRequest: a request a browser makes.
package org.cef.network;

public abstract class CefRequest {
  public abstract String getURL();

  public abstract String getMethod();
}
