/*
 * Supplies the handlers of the three PHP introduce refactorings to the platform's refactoring
 * actions. Each getter builds a new handler object on every call, so handlers are never shared
 * between invocations.
 */
package com.jetbrains.php.refactoring;

import com.intellij.lang.refactoring.RefactoringSupportProvider;
import com.intellij.refactoring.RefactoringActionHandler;
import com.jetbrains.php.refactoring.introduce.introduceConstant.PhpIntroduceConstantHandler;
import com.jetbrains.php.refactoring.introduce.introduceField.PhpIntroduceFieldHandler;
import com.jetbrains.php.refactoring.introduce.introduceVariable.PhpIntroduceVariableHandler;

/**
 * The PHP introduce refactorings (variable, field, constant), run in place.
 */
public class PhpRefactoringSupportProvider extends RefactoringSupportProvider {
  @Override
  public RefactoringActionHandler getIntroduceVariableHandler() {
    return new PhpIntroduceVariableHandler();
  }

  @Override
  public RefactoringActionHandler getIntroduceFieldHandler() {
    return new PhpIntroduceFieldHandler();
  }

  @Override
  public RefactoringActionHandler getIntroduceConstantHandler() {
    return new PhpIntroduceConstantHandler();
  }
}
