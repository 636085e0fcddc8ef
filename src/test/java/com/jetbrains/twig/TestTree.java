/*
 * Builds small Twig syntax trees by hand, so PSI logic can be tested without a parser. Leaves and
 * single-blank whitespace are platform leaf nodes. Inner nodes are CompositeElements whose PSI
 * comes from a caller-supplied factory. file() wraps the children in a FILE node whose PSI acts as
 * a file named test.twig in one shared project.
 */
package com.jetbrains.twig;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

import java.util.function.Function;

/** Small syntax trees for tests, built on the host's tree nodes with the given PSI for inner nodes. */
final class TestTree {
  /**
   * Every tree's file reports this one project.
   */
  static final Project PROJECT = new ProjectImpl("test", null);

  static ASTNode leaf(IElementType type, String text) {
    return new LeafPsiElement(type, text);
  }

  static ASTNode space() {
    return new Space();
  }

  /**
   * The PSI is attached before the children are added, so the factory receives a node that has no
   * children yet.
   */
  static ASTNode node(IElementType type, Function<ASTNode, PsiElement> psiFactory, ASTNode... children) {
    CompositeElement node = new CompositeElement(type);
    node.setPsi(psiFactory.apply(node));
    for (ASTNode child : children) node.addChild(child);
    return node;
  }

  /**
   * Each call creates a new FILE element type, and the File PSI is wrapped around the node.
   */
  static ASTNode file(ASTNode... children) {
    return node(new TwigElementType("FILE"), File::new, children);
  }

  /**
   * Implementing PsiWhiteSpace makes code that skips whitespace treat this single blank as
   * whitespace.
   */
  private static final class Space extends LeafPsiElement implements PsiWhiteSpace {
    Space() {
      super(TwigTokenTypes.WHITE_SPACE, " ");
    }
  }

  /**
   * Lets a built tree act as a PsiFile without a real file behind it.
   */
  private static final class File extends ASTWrapperPsiElement implements PsiFile {
    File(ASTNode node) {
      super(node);
    }

    @Override
    public Project getProject() {
      return PROJECT;
    }

    @Override
    public PsiFile getContainingFile() {
      // Returning itself lets elements that walk up to their containing file stop at this root.
      return this;
    }

    @Override
    public String getName() {
      return "test.twig";
    }

    @Override
    public VirtualFile getVirtualFile() {
      // No virtual file backs the tree, so callers get null here.
      return null;
    }
  }
}
