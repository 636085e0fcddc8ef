// Stand-in for the host's LightEdit: there is no light-edit project here.
package com.intellij.ide.lightEdit;

import com.intellij.openapi.project.Project;

public final class LightEdit {
  public static boolean owns(Project project) {
    return false;
  }
}
