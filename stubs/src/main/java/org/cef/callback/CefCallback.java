// Stand-in for JCEF's CefCallback: tells the browser to go on with a request or to drop it.
package org.cef.callback;

public interface CefCallback {
  void Continue();

  void cancel();
}
