// Stand-in for the host's ExtensionFileNameMatcher: names ending in "." and the extension.
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;

public class ExtensionFileNameMatcher implements FileNameMatcher {
  private final String myExtension;

  public ExtensionFileNameMatcher(@NotNull String extension) {
    myExtension = extension;
  }

  public @NotNull String getExtension() {
    return myExtension;
  }

  @Override
  public boolean acceptsCharSequence(@NotNull CharSequence fileName) {
    String name = fileName.toString();
    // Case-sensitive here, unlike IntelliJ, which ignores case when matching the extension.
    return name.length() > myExtension.length() && name.endsWith("." + myExtension);
  }

  @Override
  public @NotNull String getPresentableString() {
    return "*." + myExtension;
  }
}
