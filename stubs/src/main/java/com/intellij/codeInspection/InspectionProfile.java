// Stand-in for the host's InspectionProfile: a profile with no tools in it.
package com.intellij.codeInspection;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInsight.daemon.HighlightDisplayKey;
import com.intellij.psi.PsiElement;

public interface InspectionProfile {
  default Object getInspectionTool(String shortName, PsiElement element) {
    return null;
  }

  default boolean isToolEnabled(HighlightDisplayKey key, PsiElement element) {
    return false;
  }

  default HighlightDisplayLevel getErrorLevel(HighlightDisplayKey key, PsiElement element) {
    return HighlightDisplayLevel.WARNING;
  }
}
