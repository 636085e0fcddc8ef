/*
 * Element type for PHPDoc comment blocks that is both a stub type and a lazily parsed one. parse
 * only wraps the raw text in a LazyParseableElement, and parseContents later runs PhpDocLexer and
 * PhpDocParser over that text when the node's children are needed. The stub holds no data, so
 * createStub and deserialize both just build an empty PhpDocCommentStubImpl under the parent stub,
 * and serialize writes nothing. shouldCreateStub leaves out comments for which
 * PhpDocUtil.hasOnlyNoInspectionTag returns true.
 */
package com.jetbrains.php.lang.documentation.phpdoc.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.psi.tree.ICustomParsingType;
import com.intellij.psi.tree.ILazyParseableElementTypeBase;
import com.intellij.util.CharTable;
import com.jetbrains.php.lang.documentation.phpdoc.PhpDocUtil;
import com.jetbrains.php.lang.documentation.phpdoc.lexer.PhpDocLexer;
import com.jetbrains.php.lang.documentation.phpdoc.parser.PhpDocParser;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.documentation.phpdoc.psi.impl.PhpDocCommentImpl;
import com.jetbrains.php.lang.psi.stubs.PhpStubElementType;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class PhpDocCommentElementType extends PhpStubElementType<PhpDocCommentStub, PhpDocComment>
        implements ICustomParsingType, ILazyParseableElementTypeBase {
  public PhpDocCommentElementType(@NotNull String debugName) {
    super(debugName);
  }

  @Override
  public PhpDocComment createPsi(@NotNull PhpDocCommentStub stub) {
    return new PhpDocCommentImpl(stub);
  }

  @NotNull
  @Override
  public PhpDocCommentStub createStub(@NotNull PhpDocComment psi, StubElement parentStub) {
    return new PhpDocCommentStubImpl(parentStub, this);
  }

  /**
   * Nothing is written, so deserialize must read nothing either; any field added here needs a
   * matching read there, in the same order.
   */
  @Override
  public void serialize(@NotNull PhpDocCommentStub stub, @NotNull StubOutputStream dataStream) throws IOException {
  }

  @NotNull
  @Override
  public PhpDocCommentStub deserialize(@NotNull StubInputStream dataStream, StubElement parentStub) throws IOException {
    return new PhpDocCommentStubImpl(parentStub, this);
  }

  @Override
  public ASTNode parseContents(@NotNull final ASTNode chameleon) {
    PsiBuilderFactory factory = PsiBuilderFactory.getInstance();
    // The project comes from the parent node's PSI, so the chameleon must already sit in a tree,
    // since getTreeParent is used without a null check.
    PsiElement parentElement = chameleon.getTreeParent().getPsi();
    final Project project = parentElement.getProject();

    PsiBuilder builder = factory.createBuilder(project, chameleon, new PhpDocLexer(), getLanguage(), chameleon.getText());
    PsiParser parser = new PhpDocParser(project);

    // The parser builds a root node of this type around what it parsed; that root's first child is
    // the parsed content handed back for the lazy node.
    return parser.parse(this, builder).getFirstChildNode();
  }

  @NotNull
  @Override
  public ASTNode parse(@NotNull CharSequence text, @NotNull CharTable table) {
    return new LazyParseableElement(this, text);
  }

  @Override
  public boolean shouldCreateStub(ASTNode node) {
    return !PhpDocUtil.hasOnlyNoInspectionTag((PhpDocComment) node.getPsi());
  }
}
