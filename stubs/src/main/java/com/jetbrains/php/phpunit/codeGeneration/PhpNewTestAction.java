// Stand-in for the host's PhpNewTestAction: creates a test for a class with a framework's create info.
package com.jetbrains.php.phpunit.codeGeneration;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.testFramework.PhpTestCreateInfo;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;
import java.util.function.Supplier;

public abstract class PhpNewTestAction extends AnAction {
  protected PhpNewTestAction(@NotNull Supplier<String> text, @NotNull Supplier<String> description, @Nullable Icon icon) {
    super(text.get(), description.get(), icon);
  }

  protected abstract @Nullable PhpTestCreateInfo getDefaultTestCreateInfo(@NotNull Project project, @Nullable VirtualFile locationContext);

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
  }
}
