/*
 * Action that creates a Codeception Cest test for a class, named, described and given an icon from
 * the Codeception bundle. The shared PhpNewTestAction flow does the work, and this subclass only
 * sets which test-creation info that flow starts from.
 */
package com.jetbrains.php.codeception;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.phpunit.codeGeneration.PhpNewTestAction;
import com.jetbrains.php.testFramework.PhpTestCreateInfo;

import icons.CodeceptionIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CodeceptionNewCestTestFromClassAction extends PhpNewTestAction {
  public CodeceptionNewCestTestFromClassAction() {
    super(CodeceptionBundle.messagePointer("actions.new.cest.test.action.name"),
          CodeceptionBundle.messagePointer("actions.new.cest.test.action.description"),
          CodeceptionIcons.Codeception);
  }

  /**
   * Returns the same Cest create-info singleton for any project or location.
   */
  @Override
  protected @Nullable PhpTestCreateInfo getDefaultTestCreateInfo(@NotNull Project project, @Nullable VirtualFile locationContext) {
    return CodeceptionCestTestCreateInfo.INSTANCE;
  }
}
