package com.jetbrains.php.refactoring.introduce.inplace;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.refactoring.introduce.inplace.InplaceVariableIntroducer;
import com.jetbrains.php.refactoring.PhpRefactoringUtil;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;

import java.util.LinkedHashSet;

/**
 * In-place rename of an introduced PHP element. Before the rename starts, the caret is put on the element's name
 * (for a variable after its "$"); subclasses choose another place.
 */
public class PhpInplaceVariableIntroducer extends InplaceVariableIntroducer<PsiElement> {
  public PhpInplaceVariableIntroducer(PsiNamedElement element, PhpIntroduceContext context) {
    this(element, context, "Introduce Variable");
  }

  public PhpInplaceVariableIntroducer(PsiNamedElement element, PhpIntroduceContext context, String title) {
    // No other occurrences and no expression are passed, so the rename works on the introduced
    // element alone.
    super(element, context.getEditor(), context.getProject(), title, PsiElement.EMPTY_ARRAY, null);
  }

  @Override
  public boolean performInplaceRefactoring(LinkedHashSet<String> nameSuggestions) {
    // The caret is moved first, so the rename starts with it inside the name.
    adjustCaret(myElementToRename);
    return super.performInplaceRefactoring(nameSuggestions);
  }

  protected void adjustCaret(PsiElement elementToSelect) {
    // The whole element's range is narrowed to its identifier; for "$foo" that drops the "$".
    PhpRefactoringUtil.adjustCaretOffsetToIdentifierRange(
      myEditor, elementToSelect, PhpRefactoringUtil.getVariableIdentifierRange(TextRange.from(0, elementToSelect.getTextLength()), elementToSelect));
  }
}
