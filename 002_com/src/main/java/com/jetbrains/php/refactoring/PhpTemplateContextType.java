/*
 * Makes PHP code a live template context by checking the language at the caret offset, and gives
 * template editing a PHP syntax highlighter.
 */
package com.jetbrains.php.refactoring;

import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.highlighter.PhpFileSyntaxHighlighter;

import org.jetbrains.annotations.NotNull;

public class PhpTemplateContextType extends TemplateContextType {
  private static final String PHP = "PHP";

  protected PhpTemplateContextType() {
    super(PHP, PHP);
  }

  @Override
  public boolean isInContext(@NotNull PsiFile file, int offset) {
      // The language is taken from the parent of the leaf element, and isKindOf also accepts PHP
      // dialects; an offset with no element gives null and so false.
      PsiElement element = file.findElementAt(offset);
      Language language = element != null ? element.getParent().getLanguage() : null;
      return  language != null && language.isKindOf(PhpLanguage.INSTANCE);
  }

  @Override
  public SyntaxHighlighter createHighlighter() {
    return new PhpFileSyntaxHighlighter();
  }
}
