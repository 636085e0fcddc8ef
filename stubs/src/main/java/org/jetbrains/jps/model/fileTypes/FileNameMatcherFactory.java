// Stand-in for the host's FileNameMatcherFactory: "*.ext" patterns match by extension, others by the exact name.
package org.jetbrains.jps.model.fileTypes;

import com.intellij.openapi.fileTypes.ExtensionFileNameMatcher;
import com.intellij.openapi.fileTypes.FileNameMatcher;
import org.jetbrains.annotations.NotNull;

public class FileNameMatcherFactory {
  private static final FileNameMatcherFactory ourInstance = new FileNameMatcherFactory();

  public static FileNameMatcherFactory getInstance() {
    return ourInstance;
  }

  public @NotNull FileNameMatcher createMatcher(@NotNull String pattern) {
    if (pattern.startsWith("*.") && pattern.indexOf('*', 1) < 0 && pattern.indexOf('?') < 0) {
      return new ExtensionFileNameMatcher(pattern.substring(2));
    }
    // Wildcard patterns such as "a*.php" match here only that literal name, while the platform
    // makes them wildcard matchers.
    return new FileNameMatcher() {
      @Override
      public boolean acceptsCharSequence(@NotNull CharSequence fileName) {
        return pattern.contentEquals(fileName);
      }

      @Override
      public @NotNull String getPresentableString() {
        return pattern;
      }
    };
  }
}
