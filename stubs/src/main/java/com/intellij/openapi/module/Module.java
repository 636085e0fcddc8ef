// Stand-in for the host's Module.
package com.intellij.openapi.module;

public interface Module {
  default com.intellij.openapi.project.Project getProject() {
    return null;
  }

  default String getModuleFilePath() {
    return "";
  }
}
