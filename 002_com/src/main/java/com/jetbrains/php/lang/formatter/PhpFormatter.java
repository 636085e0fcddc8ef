/*
 * Builds the formatting model for PHP as a template language, where PHP blocks and blocks of the
 * surrounding data language are interleaved. The base builder calls createTemplateLanguageBlock to
 * turn PHP nodes into PhpBlock instances, passing along the foreign blocks that sit inside them.
 * createModel always starts from the root block of the element's whole containing file, not just
 * the element. It then picks a document-based model when a document is available and a
 * PSI-file-based one otherwise.
 */
package com.jetbrains.php.lang.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelProvider;
import com.intellij.formatting.Wrap;
import com.intellij.formatting.templateLanguages.DataLanguageBlockWrapper;
import com.intellij.formatting.templateLanguages.TemplateLanguageBlock;
import com.intellij.formatting.templateLanguages.TemplateLanguageFormattingModelBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.DocumentBasedFormattingModel;
import com.intellij.psi.formatter.FormattingDocumentModelImpl;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpFormatter extends TemplateLanguageFormattingModelBuilder {

  @Override
  public TemplateLanguageBlock createTemplateLanguageBlock(@NotNull final ASTNode rootNode, @Nullable final Wrap wrap, @Nullable final Alignment alignment, @Nullable List<DataLanguageBlockWrapper> foreignChildren, @NotNull final CodeStyleSettings settings) {
    // Foreign children may be null; they are handed on unchanged so PhpBlock can place
    // data-language blocks among its own.
    return new PhpBlock(rootNode, wrap, alignment, settings, this, foreignChildren);
  }

  @NotNull
  @Override
  public FormattingModel createModel(final PsiElement element, final CodeStyleSettings settings) {
    final PsiFile file = element.getContainingFile();
    final Block rootBlock = getRootBlock(file, file.getViewProvider(), settings);
    Document document = FormattingDocumentModelImpl.getDocumentToBeUsedFor(file);
    // With a document present, the model works against the document text, so formatting edits are
    // applied there.
    if (document != null) {
      FormattingModel documentModel = new DocumentBasedFormattingModel(rootBlock, element.getProject(), settings, file.getFileType(), file);
      if (documentModel != null) return documentModel;
    }
    else {
      FormattingModel build = FormattingModelProvider.createFormattingModelForPsiFile(file, rootBlock, settings);
      if (build != null) return build;
    }
    // Reached when neither branch produced a model, so callers get an exception instead of a null
    // model.
    throw new IllegalStateException("Invalid formatting model.");
  }
}
