// Stand-in for JCEF's CefBrowser: a browser the host embeds.
package org.cef.browser;

public interface CefBrowser {
  int getIdentifier();
}
