// Stand-in for the host's code fragment of PHP text: it holds only its text, as nothing reads a fragment's tree.
package com.jetbrains.php.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.PsiManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public abstract class PhpCodeFragmentBase extends PsiFileImpl {
  private final Project myProject;
  private final String myName;
  private final CharSequence myText;
  private final PsiElement myContext;
  private final boolean myPhysical;

  protected PhpCodeFragmentBase(Project project, String name, CharSequence text, @Nullable PsiElement context, boolean isPhysical) {
    super(new FileViewProvider() {
      @Override
      public @NotNull PsiManager getManager() {
        return PsiManager.getInstance(project);
      }

      @Override
      public @NotNull CharSequence getContents() {
        return text;
      }

      @Override
      public @NotNull String getName() {
        return name;
      }
    });
    myProject = project;
    myName = name;
    myText = text;
    myContext = context;
    myPhysical = isPhysical;
  }

  @Override
  public @NotNull Project getProject() {
    return myProject;
  }

  @Override
  public @NotNull String getName() {
    return myName;
  }

  @Override
  public VirtualFile getVirtualFile() {
    return null;
  }

  @Override
  public String getText() {
    return myText.toString();
  }

  @Override
  public boolean isPhysical() {
    return myPhysical;
  }

  public PsiElement getContext() {
    return myContext;
  }

  /**
   * Gives no AST node, whereas a PsiFileImpl normally builds its tree from the view provider's
   * text, so any walk over this fragment's children finds nothing.
   */
  @Override
  public ASTNode getNode() {
    return null;
  }

  @Override
  public PsiElement getParent() {
    return null;
  }

  @Override
  public PsiElement @NotNull [] getChildren() {
    return PsiElement.EMPTY_ARRAY;
  }

  @Override
  public PsiElement getFirstChild() {
    return null;
  }

  @Override
  public PsiElement getLastChild() {
    return null;
  }

  @Override
  public PsiElement getNextSibling() {
    return null;
  }

  @Override
  public PsiElement getPrevSibling() {
    return null;
  }

  @Override
  public com.intellij.openapi.util.TextRange getTextRange() {
    return new com.intellij.openapi.util.TextRange(0, myText.length());
  }
}
