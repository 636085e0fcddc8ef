// Stand-in for the host's BehatUtil: Behat scenarios of a file; nothing is parsed, so none is found.
package com.jetbrains.php.behat;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BehatUtil {
  public static @Nullable PsiElement findScenarioByName(@NotNull PsiFile file, @NotNull String name) {
    return null;
  }

  /** Every scenario is run on its own. */
  public static boolean isRunnableStepHolder(@NotNull org.jetbrains.plugins.cucumber.psi.GherkinStepsHolder holder) {
    return true;
  }
}
