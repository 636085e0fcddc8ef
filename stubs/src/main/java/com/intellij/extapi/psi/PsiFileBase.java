// Stand-in for the host's PsiFileBase: a file whose tree is parsed from its text by the language's parser definition.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.CompositeElement;
import org.jetbrains.annotations.NotNull;

public abstract class PsiFileBase extends PsiFileImpl {
  private final Language myLanguage;
  private ASTNode myNode;

  protected PsiFileBase(@NotNull FileViewProvider viewProvider, @NotNull Language language) {
    super(viewProvider);
    myLanguage = language;
  }

  @Override
  public synchronized @NotNull ASTNode getNode() {
    // Parsed once on first call and kept; the host reparses when the file's text changes.
    if (myNode == null) {
      ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(myLanguage);
      if (definition == null) throw new IllegalStateException("No parser definition for " + myLanguage);
      Project project = getProject();
      ASTNode node = definition.createParser(project).parse(definition.getFileNodeType(),
        PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(project), getViewProvider().getContents()));
      ((CompositeElement)node).setPsi(this);
      myNode = node;
    }
    return myNode;
  }

  @Override
  public @NotNull Language getLanguage() {
    return myLanguage;
  }

  @Override
  public Project getProject() {
    return getViewProvider().getManager().getProject();
  }

  public abstract @NotNull FileType getFileType();

  @Override
  public @NotNull String getName() {
    return getViewProvider().getName();
  }

  @Override
  public VirtualFile getVirtualFile() {
    return getViewProvider().getVirtualFile();
  }

  @Override
  public PsiElement getParent() {
    return getContainingDirectory();
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    visitor.visitFile(this);
  }
}
