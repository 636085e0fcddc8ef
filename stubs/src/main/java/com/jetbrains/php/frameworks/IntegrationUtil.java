// Stand-in for the host's IntegrationUtil: whether a framework's code style was applied to the project.
package com.jetbrains.php.frameworks;

import com.intellij.openapi.project.Project;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;

public final class IntegrationUtil {
  public static boolean isFormattingStyleSet(Project project, PredefinedCodeStyle style) {
    return com.intellij.application.options.PredefinedCodeStyleUtil.isCodeStyleSet(project, style);
  }
}
