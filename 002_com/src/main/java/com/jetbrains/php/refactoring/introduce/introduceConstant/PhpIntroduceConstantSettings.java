package com.jetbrains.php.refactoring.introduce.introduceConstant;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceSettings;
import org.jetbrains.annotations.Nullable;

/**
 * Adds to the common settings where and how a constant is declared.
 */
public interface PhpIntroduceConstantSettings extends PhpIntroduceSettings {
  /** The class or file the constant is declared in. */
  PsiElement getScope();

  /** The class constant's visibility; null writes none. */
  @Nullable PhpModifier.Access getAccess();

  /** A file constant is declared with define() rather than const. */
  boolean isDefineSyntax();
}
