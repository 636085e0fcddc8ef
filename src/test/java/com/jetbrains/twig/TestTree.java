package com.jetbrains.twig;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** A small AST for tests: leaves hold text, composites hold children; each node makes its PSI once. */
final class TestTree implements ASTNode {
  static final Project PROJECT = new ProjectImpl("test", null);
  private final IElementType myType;
  private final String myText;
  private final List<TestTree> myChildren = new ArrayList<>();
  private final Function<ASTNode, PsiElement> myPsiFactory;
  private TestTree myParent;
  private PsiElement myPsi;

  TestTree(IElementType type, String text, Function<ASTNode, PsiElement> psiFactory, TestTree... children) {
    myType = type;
    myText = text;
    myPsiFactory = psiFactory;
    for (TestTree child : children) {
      child.myParent = this;
      myChildren.add(child);
    }
  }

  static TestTree leaf(IElementType type, String text) {
    return new TestTree(type, text, ASTWrapperPsiElement::new);
  }

  static TestTree space() {
    return new TestTree(TwigTokenTypes.WHITE_SPACE, " ", Space::new);
  }

  private static final class Space extends ASTWrapperPsiElement implements com.intellij.psi.PsiWhiteSpace {
    Space(ASTNode node) {
      super(node);
    }
  }

  static TestTree node(IElementType type, Function<ASTNode, PsiElement> psiFactory, TestTree... children) {
    return new TestTree(type, null, psiFactory, children);
  }

  static TestTree file(TestTree... children) {
    return new TestTree(new TwigElementType("FILE"), null, File::new, children);
  }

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
      return this;
    }

    @Override
    public String getName() {
      return "test.twig";
    }

    @Override
    public VirtualFile getVirtualFile() {
      return null;
    }
  }

  @Override public IElementType getElementType() { return myType; }
  @Override public String getText() {
    if (myText != null) return myText;
    StringBuilder text = new StringBuilder();
    for (TestTree child : myChildren) text.append(child.getText());
    return text.toString();
  }
  @Override public int getStartOffset() {
    if (myParent == null) return 0;
    int offset = myParent.getStartOffset();
    for (TestTree sibling : myParent.myChildren) {
      if (sibling == this) break;
      offset += sibling.getTextLength();
    }
    return offset;
  }
  @Override public int getTextLength() { return getText().length(); }
  @Override public TextRange getTextRange() { return TextRange.from(getStartOffset(), getTextLength()); }
  @Override public ASTNode getTreeParent() { return myParent; }
  @Override public ASTNode getFirstChildNode() { return myChildren.isEmpty() ? null : myChildren.get(0); }
  @Override public ASTNode getLastChildNode() { return myChildren.isEmpty() ? null : myChildren.get(myChildren.size() - 1); }
  @Override public ASTNode getTreeNext() { return sibling(1); }
  @Override public ASTNode getTreePrev() { return sibling(-1); }
  private ASTNode sibling(int delta) {
    if (myParent == null) return null;
    int index = myParent.myChildren.indexOf(this) + delta;
    return index >= 0 && index < myParent.myChildren.size() ? myParent.myChildren.get(index) : null;
  }
  @Override public ASTNode findChildByType(IElementType type) {
    for (TestTree child : myChildren) if (child.myType == type) return child;
    return null;
  }
  @Override public PsiElement getPsi() {
    if (myPsi == null) myPsi = myPsiFactory.apply(this);
    return myPsi;
  }
}
