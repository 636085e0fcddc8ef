// Stand-in for the host's Disposable: an object with resources to release.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
