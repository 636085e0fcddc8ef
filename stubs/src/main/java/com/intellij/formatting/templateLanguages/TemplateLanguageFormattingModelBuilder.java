// Stand-in for the host's TemplateLanguageFormattingModelBuilder: no data language is formatted here, so the root block holds the template's blocks only.
package com.intellij.formatting.templateLanguages;

import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModel;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import org.jetbrains.annotations.NotNull;

public abstract class TemplateLanguageFormattingModelBuilder implements TemplateLanguageBlockFactory {
  protected @NotNull Block getRootBlock(@NotNull PsiElement element, FileViewProvider viewProvider, @NotNull CodeStyleSettings settings) {
    return createTemplateLanguageBlock(element.getNode(), null, null, null, settings);
  }

  public abstract @NotNull FormattingModel createModel(PsiElement element, CodeStyleSettings settings);
}
