// Stand-in for the host's PhpLangUtil.
package com.jetbrains.php.lang;

import org.jetbrains.annotations.Nullable;

public final class PhpLangUtil {
  public static boolean isMagicMethod(@Nullable String name) {
    return name != null && name.startsWith("__");
  }
}
