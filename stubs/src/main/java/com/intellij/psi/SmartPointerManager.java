// Stand-in for the host's SmartPointerManager: with no reparse to follow, a pointer holds its element while it is valid.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class SmartPointerManager {
  private static final SmartPointerManager INSTANCE = new SmartPointerManager();

  public static @NotNull SmartPointerManager getInstance(@NotNull Project project) {
    return INSTANCE;
  }

  public @NotNull <E extends PsiElement> SmartPsiElementPointer<E> createSmartPsiElementPointer(@NotNull E element) {
    return () -> element.isValid() ? element : null;
  }
}
