package com.jetbrains.php.refactoring.introduce;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What an introduce refactoring works on: the selected expression, the scope the new name is declared in and the
 * function (or file) around the expression.
 */
public class PhpIntroduceContext {
  private final Project myProject;
  private final Editor myEditor;
  private final PsiFile myFile;
  /**
   * Replacing this element also removes any parentheses around the expression.
   */
  private final PsiElement myPhysicalElement;
  private final PsiElement myLogicalElement;
  /**
   * Null makes valueText fall back to the literal "null".
   */
  private final @Nullable PsiElement myInitializeValue;
  private final PsiElement myScope;
  /**
   * The enclosing function, or the file when the expression is in no function.
   */
  private final PsiElement myContext;
  private final boolean myToReplaceSourceElement;

  /**
   * @param physicalElement the selected expression as it stands in the file
   * @param logicalElement  that expression without enclosing parentheses
   * @param initializeValue the value the new name is set to; its text is read again after the expression is replaced
   * @param toReplaceSourceElement the expression is a whole statement, so the statement itself is replaced
   */
  public PhpIntroduceContext(@NotNull Project project, @NotNull Editor editor, @NotNull PsiFile file,
                             @NotNull PsiElement physicalElement, @NotNull PsiElement logicalElement,
                             @Nullable PsiElement initializeValue, @NotNull PsiElement scope, @NotNull PsiElement context,
                             boolean toReplaceSourceElement) {
    myProject = project;
    myEditor = editor;
    myFile = file;
    myPhysicalElement = physicalElement;
    myLogicalElement = logicalElement;
    myInitializeValue = initializeValue;
    myScope = scope;
    myContext = context;
    myToReplaceSourceElement = toReplaceSourceElement;
  }

  public @NotNull Project getProject() {
    return myProject;
  }

  public @NotNull Editor getEditor() {
    return myEditor;
  }

  public @NotNull PsiFile getFile() {
    return myFile;
  }

  public @NotNull PsiElement getPhysicalElement() {
    return myPhysicalElement;
  }

  public @NotNull PsiElement getLogicalElement() {
    return myLogicalElement;
  }

  public @Nullable PsiElement getInitializeValue() {
    return myInitializeValue;
  }

  public @NotNull PsiElement getScope() {
    return myScope;
  }

  public @NotNull PsiElement getContext() {
    return myContext;
  }

  public boolean isToReplaceSourceElement() {
    return myToReplaceSourceElement;
  }
}
