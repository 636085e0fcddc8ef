// Stand-in for the host's LocalInspectionToolWrapper.
package com.intellij.codeInspection.ex;

import com.intellij.codeInspection.LocalInspectionTool;

public class LocalInspectionToolWrapper {
  private final LocalInspectionTool myTool;

  public LocalInspectionToolWrapper(LocalInspectionTool tool) {
    myTool = tool;
  }

  public LocalInspectionTool getTool() {
    return myTool;
  }
}
