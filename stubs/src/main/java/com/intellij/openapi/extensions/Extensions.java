// Stand-in for the host's Extensions.
package com.intellij.openapi.extensions;

public final class Extensions {
  public static <T> T[] getExtensions(ExtensionPointName<T> extensionPointName) {
    return extensionPointName.getExtensions();
  }
}
