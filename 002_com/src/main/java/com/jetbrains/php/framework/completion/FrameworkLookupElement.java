/*
 * The shared contract through which command and option items supply their file, title, help text
 * and help command.
 */
package com.jetbrains.php.framework.completion;

import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public interface FrameworkLookupElement {

  @NotNull
  PsiFile getPsiFile();

  @NotNull
  String getTitleForHelp();

  String getHelp();

  @NotNull
  String getCommandForHelp();
}
