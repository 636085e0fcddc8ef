// Stand-in for the host's ShowIntentionActionsHandler: with no PSI model loaded no intention is available to run.
package com.intellij.codeInsight.intention.impl;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

public final class ShowIntentionActionsHandler {
  public static boolean chooseActionAndInvoke(PsiFile file, Editor editor, IntentionAction action, String text) {
    return false;
  }
}
