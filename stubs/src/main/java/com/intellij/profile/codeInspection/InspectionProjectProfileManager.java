// Stand-in for the host's InspectionProjectProfileManager.
package com.intellij.profile.codeInspection;

import com.intellij.codeInspection.InspectionProfile;
import com.intellij.openapi.project.Project;

public class InspectionProjectProfileManager {
  private static final InspectionProfile EMPTY = new InspectionProfile() {
  };

  public static InspectionProjectProfileManager getInstance(Project project) {
    return new InspectionProjectProfileManager();
  }

  public InspectionProfile getInspectionProfile() {
    // A fixed empty profile, not the project's configured one.
    return EMPTY;
  }
}
