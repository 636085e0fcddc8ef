// Stand-in for the host's CodeStyleSettingsManager: the project's one settings object.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;

public class CodeStyleSettingsManager {
  public static CodeStyleSettings getSettings(Project project) {
    return com.intellij.application.options.CodeStyle.getSettings(project);
  }
}
