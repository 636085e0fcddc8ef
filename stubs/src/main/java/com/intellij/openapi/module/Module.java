// Stand-in for the host's Module.
package com.intellij.openapi.module;

public interface Module {
  default String getModuleFilePath() {
    return "";
  }
}
