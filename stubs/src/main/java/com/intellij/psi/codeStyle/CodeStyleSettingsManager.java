// Stand-in for the host's CodeStyleSettingsManager: no project has settings of its own here.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;

public class CodeStyleSettingsManager {
  public static CodeStyleSettings getSettings(Project project) {
    return CodeStyleSettings.getDefaults();
  }
}
