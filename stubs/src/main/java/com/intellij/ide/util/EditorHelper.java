// Stand-in for the host's EditorHelper: no editors open here.
package com.intellij.ide.util;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public final class EditorHelper {
  /**
   * Opens nothing and always returns null, unlike the host's class, which opens the element's file
   * in an editor.
   */
  public static Object openInEditor(@NotNull PsiElement element) {
    return null;
  }

  public static Object openInEditor(PsiElement element, boolean switchToText, boolean focusEditor) {
    return null;
  }
}
