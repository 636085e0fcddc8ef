// Stand-in for the host's PsiFileImpl: a file's PSI over its stub or its tree.
package com.intellij.psi.impl.source;

import com.intellij.extapi.psi.ASTDelegatePsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.stubs.PsiFileStub;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.Function;

/**
 * Here getNode always gives null, as the tree is never stored, so withGreenStubOrAst passes null
 * to astProcessor; the platform loads the tree on demand.
 */
public abstract class PsiFileImpl extends ASTDelegatePsiElement implements PsiFile {
  private final FileViewProvider myViewProvider;
  private volatile PsiFileStub<?> myStub;
  private ASTNode myTree;

  protected PsiFileImpl(@NotNull FileViewProvider viewProvider) {
    myViewProvider = viewProvider;
  }

  @Override
  public @NotNull FileViewProvider getViewProvider() {
    return myViewProvider;
  }

  @Override
  public ASTNode getNode() {
    return myTree;
  }

  public @Nullable PsiFileStub<?> getGreenStub() {
    return myStub;
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  public <R> R withGreenStubOrAst(@NotNull Function<? super PsiFileStub<?>, ? extends R> stubProcessor,
                                  @NotNull Function<? super ASTNode, ? extends R> astProcessor) {
    PsiFileStub<?> stub = getGreenStub();
    return stub != null ? stubProcessor.apply(stub) : astProcessor.apply(getNode());
  }
}
