// Stand-in for the host's PhpLangUtil.
package com.jetbrains.php.lang;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

public final class PhpLangUtil {
  public static boolean isMagicMethod(@Nullable String name) {
    return name != null && name.startsWith("__");
  }

  public static boolean equalsVariableNames(@Nullable CharSequence a, @Nullable CharSequence b) {
    return a != null && b != null && toName(a).equals(toName(b));
  }

  public static boolean isFalse(@Nullable PsiElement constant) {
    return constant != null && "false".equalsIgnoreCase(constant.getText());
  }

  public static boolean isTrue(@Nullable PsiElement constant) {
    return constant != null && "true".equalsIgnoreCase(constant.getText());
  }

  private static String toName(CharSequence name) {
    String s = name.toString();
    return s.startsWith("$") ? s.substring(1) : s;
  }
}
