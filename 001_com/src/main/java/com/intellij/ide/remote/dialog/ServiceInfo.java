package com.intellij.ide.remote.dialog;

// A service a remote licence link points to.
public interface ServiceInfo {
  String getTitle();

  /**
   * A String, not a URI, so callers parse or check it themselves.
   */
  String getUrl();
}
