// Stand-in for PhpUnitRuntimeConfigurationProducer (of the PHPUnit part, not in the build): the test element around a PSI element.
package com.jetbrains.php.phpunit;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import org.jetbrains.annotations.Nullable;

public final class PhpUnitRuntimeConfigurationProducer {
  /** The nearest method, class, PHP file or directory at or above the element. */
  public static @Nullable PsiElement findTestElement(@Nullable PsiElement element) {
    for (PsiElement e = element; e != null; e = e.getParent()) {
      if (e instanceof Method || e instanceof PhpClass || e instanceof PhpFile || e instanceof PsiDirectory) return e;
    }
    return null;
  }
}
