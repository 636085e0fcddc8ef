// Stand-in for the host's InspectionManagerEx.
package com.intellij.codeInspection.ex;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.psi.PsiElement;

public class InspectionManagerEx {
  public static boolean inspectionResultSuppressed(PsiElement place, LocalInspectionTool tool) {
    // Always false here, while IntelliJ checks the suppressions.
    return false;
  }
}
