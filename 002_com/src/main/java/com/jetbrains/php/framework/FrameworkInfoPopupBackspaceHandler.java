/*
 * After backspace deletes a character, asks movePopup to refresh the parameter info popup, passing
 * true so no character is appended to the text.
 */
package com.jetbrains.php.framework;

import com.intellij.codeInsight.editorActions.BackspaceHandlerDelegate;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

public class FrameworkInfoPopupBackspaceHandler extends BackspaceHandlerDelegate {
  public void beforeCharDeleted(char c, PsiFile file, Editor editor) {
  }

  public boolean charDeleted(char c, PsiFile file, Editor editor) {
    FrameworkInfoPopupTypedHandler.movePopup(editor, c, true);
    return false;
  }
}
