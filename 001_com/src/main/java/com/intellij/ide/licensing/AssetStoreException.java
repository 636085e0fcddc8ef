package com.intellij.ide.licensing;

// A licence that could not be obtained or stored.
public class AssetStoreException extends Exception {
  /**
   * Checked, unlike WrappedThrowable, so callers must catch or declare it.
   */
  public AssetStoreException(String message) {
    super(message);
  }
}
