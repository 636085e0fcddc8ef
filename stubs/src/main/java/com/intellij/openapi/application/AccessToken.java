// Stand-in for the host's AccessToken: the stand-in has no lock to release.
package com.intellij.openapi.application;

public class AccessToken implements AutoCloseable {
  public void finish() {
  }

  @Override
  public void close() {
    finish();
  }
}
