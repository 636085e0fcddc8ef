// Stand-in for the host's PhpLangUtil.
package com.jetbrains.php.lang;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

public final class PhpLangUtil {
  public static boolean equalsVariableNames(@Nullable CharSequence a, @Nullable CharSequence b) {
    return a != null && b != null && toName(a).equals(toName(b));
  }

  public static boolean isFalse(@Nullable PsiElement constant) {
    return constant != null && "false".equalsIgnoreCase(constant.getText());
  }

  public static boolean isTrue(@Nullable PsiElement constant) {
    return constant != null && "true".equalsIgnoreCase(constant.getText());
  }

  /** The fully qualified form of a class name: with one leading backslash. */
  public static String toFQN(String name) {
    return name.startsWith("\\") ? name : "\\" + name;
  }

  private static String toName(CharSequence name) {
    String s = name.toString();
    return s.startsWith("$") ? s.substring(1) : s;
  }
}
