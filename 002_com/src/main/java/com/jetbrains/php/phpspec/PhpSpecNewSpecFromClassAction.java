/*
 * Editor action that creates a PhpSpec spec for a PHP class by reusing the generic
 * PhpNewTestAction flow, with PhpSpec's test-creation info as the default and a localized name,
 * description and PhpSpec icon.
 */
package com.jetbrains.php.phpspec;

import icons.PhpspecIcons;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.phpunit.codeGeneration.PhpNewTestAction;
import com.jetbrains.php.testFramework.PhpTestCreateInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpSpecNewSpecFromClassAction extends PhpNewTestAction {
  @Override
  protected @Nullable PhpTestCreateInfo getDefaultTestCreateInfo(@NotNull Project project, @Nullable VirtualFile locationContext) {
    // Returns the same info whatever the project or location context.
    return PhpSpecTestCreateInfo.INSTANCE;
  }

  public PhpSpecNewSpecFromClassAction() {
    // messagePointer defers looking up the text until the action's presentation asks for it.
    super(PhpSpecBundle.messagePointer("actions.new.phpspec.class.action.name"),
          PhpSpecBundle.messagePointer("actions.new.phpspec.class.action.description"),
          PhpspecIcons.Phpspec);
  }
}
