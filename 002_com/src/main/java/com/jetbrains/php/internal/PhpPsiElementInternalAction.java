/*
 * Each subclass names an element class and turns a found element into text. actionPerformed takes
 * the editor and file from the event, and getHint finds the innermost element of that class at the
 * caret. The action then shows that text as an information hint, or the subclass's error hint when
 * there is no text.
 */
package com.jetbrains.php.internal;

import com.intellij.codeInsight.hint.HintManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Internal action that shows a hint about the innermost element of the given class at the caret.
 */
public abstract class PhpPsiElementInternalAction<T extends PsiElement> extends AnAction {
  private final Class<T> myElementClass;

  protected PhpPsiElementInternalAction(@NotNull Class<T> elementClass) {
    myElementClass = elementClass;
  }

  protected abstract @Nullable String getInformationHint(@NotNull T element);

  protected abstract @NotNull String getErrorHint();

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    final Editor editor = e.getData(CommonDataKeys.EDITOR);
    final PsiFile file = e.getData(CommonDataKeys.PSI_FILE);
    // With no editor or PSI file in the event's context, the action does nothing and shows no
    // error hint either.
    if (editor == null || file == null) return;
    final String hint = getHint(file, editor.getCaretModel().getOffset());
    if (hint != null) {
      HintManager.getInstance().showInformationHint(editor, hint);
    }
    else {
      HintManager.getInstance().showErrorHint(editor, getErrorHint());
    }
  }

  /** The information hint for the element at the offset, or null when there is none. */
  @Nullable
  String getHint(@NotNull PsiFile file, int offset) {
    // With strictStart false, the element does not have to begin at the offset; it only has to
    // contain it.
    final T element = PsiTreeUtil.findElementOfClassAtOffset(file, offset, myElementClass, false);
    // A null from getInformationHint counts the same as finding no element, so it also leads to
    // the error hint.
    return element == null ? null : getInformationHint(element);
  }
}
