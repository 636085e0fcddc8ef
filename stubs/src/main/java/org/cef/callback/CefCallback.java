// Stand-in for the host's JCEF CefCallback: tells the browser to go on with a request or to drop it.
package org.cef.callback;

public interface CefCallback {
  void Continue();

  void cancel();
}
