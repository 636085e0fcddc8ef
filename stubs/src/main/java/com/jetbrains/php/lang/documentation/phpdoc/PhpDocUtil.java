// Stand-in for the host's PhpDocUtil.
package com.jetbrains.php.lang.documentation.phpdoc;

import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhpDocUtil {
  /** A comment whose only tags are {@code @noinspection} ones. */
  public static boolean hasOnlyNoInspectionTag(@NotNull PhpDocComment comment) {
    boolean found = false;
    for (PsiElement child = comment.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof PhpDocTag tag) {
        if (!"@noinspection".equals(tag.getName())) return false;
        found = true;
      }
    }
    return found;
  }

  /** The type string of a class name used in a doc comment. */
  public static @NotNull String getTypeString(@NotNull String name, @NotNull PsiElement context) {
    return name;
  }

  public static boolean hasDocTagWithName(@Nullable PhpDocComment comment, @NotNull String name) {
    return comment != null && comment.getTagElementsByName(name).length > 0;
  }
}
