// Stand-in for the host's PhpLangUtil.
package com.jetbrains.php.lang;

import org.jetbrains.annotations.Nullable;

public final class PhpLangUtil {
  public static boolean isMagicMethod(@Nullable String name) {
    return name != null && name.startsWith("__");
  }

  public static boolean equalsVariableNames(@Nullable CharSequence a, @Nullable CharSequence b) {
    return a != null && b != null && toName(a).equals(toName(b));
  }

  private static String toName(CharSequence name) {
    String s = name.toString();
    return s.startsWith("$") ? s.substring(1) : s;
  }
}
