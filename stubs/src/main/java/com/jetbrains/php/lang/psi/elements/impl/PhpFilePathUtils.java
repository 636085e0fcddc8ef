// Stand-in for the host's PhpFilePathUtils: paths are not evaluated here.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;

public final class PhpFilePathUtils {
  public static @NotNull List<List<PhpFilePathDescriptor>> evaluateLocally(@NotNull PsiElement element) {
    return Collections.emptyList();
  }

  public record PhpFilePathDescriptor(@NotNull String path) {
  }
}
