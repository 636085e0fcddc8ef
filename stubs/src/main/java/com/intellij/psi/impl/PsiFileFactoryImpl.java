// Stand-in for the host's PsiFileFactoryImpl: files and elements parsed from text by the language's parser definition.
package com.intellij.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiManager;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiFileFactoryImpl extends PsiFileFactory {
  private final Project myProject;

  public PsiFileFactoryImpl(Project project) {
    myProject = project;
  }

  private @NotNull ParserDefinition definition(@NotNull Language language) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (definition == null) throw new IllegalStateException("No parser definition for " + language);
    return definition;
  }

  @Override
  public PsiFile createFileFromText(@NotNull String name, @NotNull Language language, @NotNull CharSequence text) {
    return createFile(name, language, text, null);
  }

  /** The file parsed from the text; one read from a virtual file is the PSI of that file. */
  PsiFile createFile(@NotNull String name, @NotNull Language language, @NotNull CharSequence text, @Nullable VirtualFile virtualFile) {
    PsiManager manager = PsiManager.getInstance(myProject);
    PsiFile[] file = {null};
    Document[] document = {null};
    file[0] = definition(language).createFile(new FileViewProvider() {
      @Override public @NotNull PsiManager getManager() { return manager; }
      @Override public @NotNull CharSequence getContents() { return text; }
      @Override public @NotNull String getName() { return name; }
      @Override public VirtualFile getVirtualFile() { return virtualFile; }

      /** A document over the file's text, made when first asked for; committing it reparses the file. */
      @Override
      public Document getDocument() {
        if (document[0] == null) document[0] = PsiDocumentManager.getInstance(myProject).bind(new DocumentImpl(file[0].getText()), file[0]);
        return document[0];
      }
    });
    return file[0];
  }

  public @Nullable PsiElement createElementFromText(@Nullable String text, @NotNull Language language, @NotNull IElementType type, @Nullable PsiElement context) {
    if (text == null) return null;
    ParserDefinition definition = definition(language);
    // The context is ignored and the node gets no holder file; the platform parses into a holder
    // bound to that context.
    ASTNode node = definition.createParser(myProject).parse(type, PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(myProject), text));
    return node.getPsi();
  }
}
