package com.jetbrains.php.refactoring.introduce.inplace;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceSettings;
import org.jetbrains.annotations.NotNull;

/**
 * An in-place introduce: the settings the element is first inserted with, then the in-place rename of the inserted
 * element.
 */
public interface PhpInplaceIntroduceFacade<S extends PhpIntroduceSettings> {
  /**
   * Built before anything is inserted, carrying the user's replace-all choice.
   */
  @NotNull S getSettings(boolean replaceAllOccurrences);

  /**
   * Takes the element the settings inserted and starts renaming it.
   */
  void performInplaceIntroduce(@NotNull PsiElement introducedElement, S settings);
}
