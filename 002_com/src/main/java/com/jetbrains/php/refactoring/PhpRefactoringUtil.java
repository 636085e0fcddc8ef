package com.jetbrains.php.refactoring;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpReference;
import com.jetbrains.php.lang.psi.elements.PhpTypedElement;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Set;

/**
 * Helpers shared by the PHP refactorings and inspections.
 */
public final class PhpRefactoringUtil {
  /** Variables PHP sets in every scope; using them makes no value local. */
  private static final Set<String> SUPERGLOBALS = Set.of("this", "GLOBALS", "_SERVER", "_GET", "_POST", "_FILES", "_COOKIE", "_SESSION", "_REQUEST", "_ENV");

  private PhpRefactoringUtil() {
  }

  /**
   * The element's type with its signatures resolved in the project.
   */
  @NotNull
  public static PhpType getCompletedType(@NotNull PhpTypedElement element, @NotNull Project project) {
    return element.getType().global(project);
  }

  /** The innermost PHP reference at the caret, if it lies in the scope. */
  public static @Nullable PsiReference getReferenceAtCaret(@NotNull PsiElement scope, @NotNull Editor editor) {
    PsiElement element = scope.getContainingFile().findElementAt(editor.getCaretModel().getOffset());
    // Not strict, so the leaf itself counts if it is a reference. A null leaf, as past the end of
    // the file, gives null.
    PhpReference reference = PsiTreeUtil.getParentOfType(element, PhpReference.class, false);
    // A reference that reaches outside the scope is ignored; the scope itself may be the
    // reference.
    return reference != null && PsiTreeUtil.isAncestor(scope, reference, false) ? reference : null;
  }

  /** "__construct", or a method named like its class (the PHP 4 form). */
  public static boolean isConstructor(@NotNull Method method) {
    PhpClass phpClass = method.getContainingClass();
    // The name is compared ignoring case, as PHP does: method foo() of class Foo counts. A method
    // with no class counts only under the new-style name.
    return PhpLangUtil.isNewStyleConstructor(method.getName()) || phpClass != null && method.getName().equalsIgnoreCase(phpClass.getName());
  }

  /** Whether the element is or holds a variable other than $this and the superglobals. */
  public static boolean containsLocalVariables(@NotNull PsiElement element) {
    // findChildrenOfType leaves out the element itself, hence the check after the loop.
    for (Variable variable : PsiTreeUtil.findChildrenOfType(element, Variable.class)) {
      if (!SUPERGLOBALS.contains(variable.getName())) return true;
    }
    return element instanceof Variable && !SUPERGLOBALS.contains(((Variable)element).getName());
  }

  /** The range (in the file) of the name the range in the element covers, without a variable's leading "$". */
  public static @NotNull TextRange getVariableIdentifierRange(@NotNull TextRange rangeInElement, @NotNull PsiElement element) {
    // For element text "$foo + 1" at file offset 100 and range [0,4), this gives [100,104), then
    // [101,104) without the "$".
    TextRange range = rangeInElement.shiftRight(element.getTextRange().getStartOffset());
    return rangeInElement.substring(element.getText()).startsWith("$") ? new TextRange(range.getStartOffset() + 1, range.getEndOffset()) : range;
  }

  /** Moves the caret to the end of the identifier's range unless it already lies in it. */
  public static void adjustCaretOffsetToIdentifierRange(@NotNull Editor editor, @NotNull PsiElement element, @NotNull TextRange identifierRange) {
    // An element no longer valid leaves the caret where it is.
    if (element.isValid() && !identifierRange.containsOffset(editor.getCaretModel().getOffset())) {
      editor.getCaretModel().moveToOffset(identifierRange.getEndOffset());
    }
  }
}
