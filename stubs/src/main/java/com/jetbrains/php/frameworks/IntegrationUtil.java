// Stand-in for the host's IntegrationUtil: no framework code style is applied to a project here.
package com.jetbrains.php.frameworks;

import com.intellij.openapi.project.Project;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;

public final class IntegrationUtil {
  public static boolean isFormattingStyleSet(Project project, PredefinedCodeStyle style) {
    return false;
  }
}
