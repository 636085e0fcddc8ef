// Stand-in for the host's ModuleUtilCore: the stand-in project has no modules.
package com.intellij.openapi.module;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

public class ModuleUtilCore {
  public static @Nullable Module findModuleForPsiElement(PsiElement element) {
    return null;
  }
}
