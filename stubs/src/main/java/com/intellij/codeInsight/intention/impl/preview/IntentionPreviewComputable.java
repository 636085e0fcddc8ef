// Stand-in for the host's IntentionPreviewComputable: with no PSI model loaded there is nothing to preview.
package com.intellij.codeInsight.intention.impl.preview;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import java.util.concurrent.Callable;

public class IntentionPreviewComputable implements Callable<IntentionPreviewInfo> {
  public IntentionPreviewComputable(Project project, IntentionAction action, PsiFile file, Editor editor, int fixOffset) {
  }

  @Override
  public IntentionPreviewInfo call() {
    // Always EMPTY here, unlike the platform, which computes the action's preview.
    return IntentionPreviewInfo.EMPTY;
  }
}
