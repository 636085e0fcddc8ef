/*
 * Stub element type for PHP use lists whose stub carries no data beyond its parent link.
 * createStub and deserialize both build an empty PhpUseListStubImpl, so serialize writes nothing
 * and the stream holds no bytes for these stubs. shouldCreateStub limits stubs to use lists whose
 * direct parent node is a class.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.jetbrains.php.lang.parser.PhpStubElementTypes;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.PhpUseList;
import com.jetbrains.php.lang.psi.elements.impl.PhpUseListImpl;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class PhpUseListElementType extends PhpStubElementType<PhpUseListStub, PhpUseList> {
  public PhpUseListElementType(@NonNls @NotNull String debugName) {
    super(debugName);
  }

  @Override
  public PhpUseList createPsi(@NotNull PhpUseListStub stub) {
    return new PhpUseListImpl(stub);
  }

  @NotNull
  @Override
  public PhpUseListStub createStub(@NotNull PhpUseList psi, StubElement<?> parentStub) {
    return new PhpUseListStubImpl(parentStub);
  }

  /**
   * Empty because the stub has no fields; deserialize reads nothing, so both sides stay in step.
   */
  @Override
  public void serialize(@NotNull final PhpUseListStub stub, @NotNull StubOutputStream dataStream) throws IOException {
  }

  @NotNull
  @Override
  public PhpUseListStub deserialize(@NotNull final StubInputStream dataStream, final StubElement parentStub) throws IOException {
    return new PhpUseListStubImpl(parentStub);
  }

  /**
   * Use lists under any other parent node get no stub from this type.
   */
  @Override
  public boolean shouldCreateStub(final ASTNode node) {
    return PhpPsiUtil.isOfType(node.getTreeParent(), PhpStubElementTypes.CLASS);
  }
}
