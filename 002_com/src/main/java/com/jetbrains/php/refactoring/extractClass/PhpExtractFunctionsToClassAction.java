/*
 * Opens the extract-to-class dialog from the editor caret. The caret must sit inside a function
 * that is not a method. Every non-method function in the file is then wrapped as a
 * PhpFunctionInfo, and only the caret's function starts checked.
 */
package com.jetbrains.php.refactoring.extractClass;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.Method;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Refactor | Extract Functions to Class: offers the file's functions (not methods), the one at the caret checked.
 */
public class PhpExtractFunctionsToClassAction extends AnAction {
  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    Editor editor = e.getData(CommonDataKeys.EDITOR);
    PsiFile file = e.getData(CommonDataKeys.PSI_FILE);
    // Without both an editor and a PSI file in the event, the action does nothing.
    if (editor == null || file == null) return;
    // A caret outside any function, or an offset where no element is found, yields null here and
    // ends the action.
    Function selected = PsiTreeUtil.getParentOfType(file.findElementAt(editor.getCaretModel().getOffset()), Function.class);
    if (selected == null || selected instanceof Method) return;
    List<PhpFunctionInfo> infos = new ArrayList<>();
    // findChildrenOfType walks the whole file, so functions nested inside other code are offered
    // too; the identity test marks just the caret's function.
    for (Function function : PsiTreeUtil.findChildrenOfType(file, Function.class)) {
      if (!(function instanceof Method)) infos.add(new PhpFunctionInfo(function, function == selected));
    }
    new PhpExtractFunctionsToClassDialog(selected, infos).show();
  }
}
