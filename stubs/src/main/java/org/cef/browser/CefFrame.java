// Stand-in for JCEF's CefFrame: a frame of a browser.
package org.cef.browser;

public interface CefFrame {
  String getIdentifier();

  String getName();
}
