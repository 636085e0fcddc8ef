// Stand-in for the host's PathEnvironmentVariableUtil.
package com.intellij.execution.configurations;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.jetbrains.annotations.NotNull;

public final class PathEnvironmentVariableUtil {
  /** The extensions PATHEXT names, lower-cased (".com", ".exe", ...). */
  public static @NotNull List<String> getWindowsExecutableFileExtensions() {
    String pathExt = System.getenv("PATHEXT");
    if (pathExt == null) return List.of();
    List<String> result = new ArrayList<>();
    for (String ext : pathExt.split(";")) {
      if (!ext.isEmpty()) result.add(ext.toLowerCase(Locale.ROOT));
    }
    return result;
  }
}
