package com.jetbrains.php.lang.documentation.phpdoc.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.documentation.phpdoc.PhpCustomDocTagValuesStubProvider;
import com.jetbrains.php.lang.documentation.phpdoc.PhpDocUtil;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocPsiCreator;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.stubs.PhpStubElementType;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDocTagElementType extends PhpStubElementType<PhpDocTagStub, PhpDocTag> {
  public PhpDocTagElementType(@NotNull String debugName) {
    super(debugName);
  }

  @Override
  public PhpDocTag createPsi(@NotNull PhpDocTagStub stub) {
    return (PhpDocTag) PhpDocPsiCreator.createElement(stub);
  }

  @NotNull
  @Override
  public PhpDocTagStub createStub(@NotNull PhpDocTag psi, StubElement parentStub) {
    if (Registry.is("php.use.type.gist")) {
      return new PhpDocTagStubImpl(parentStub, this, StringRef.fromString(psi.getName()),
                                 null, StringRef.fromNullableString(getCustomValueToSaveIntoStubs(psi)));
    }
    else {
      return new PhpDocTagStubImpl(parentStub, this, StringRef.fromString(psi.getName()), psi.getType(),
                                   StringRef.fromNullableString(getCustomValueToSaveIntoStubs(psi)));
    }
  }

  @Override
  public void serialize(@NotNull PhpDocTagStub stub, @NotNull StubOutputStream dataStream) throws IOException {
    dataStream.writeName(stub.getName());
    if (!Registry.is("php.use.type.gist")) {
      writePhpType(dataStream, stub.getType());
    }
    // A null value is written as an empty string, which getValue on the read-back stub turns into
    // null again.
    dataStream.writeName(StringUtil.notNullize(stub.getValue()));
  }

  @NotNull
  @Override
  public PhpDocTagStub deserialize(@NotNull StubInputStream dataStream, StubElement parentStub) throws IOException {
    PhpType type = null;
    // The name is always written first, so a null read here throws NullPointerException instead of
    // building a nameless stub.
    StringRef name = Objects.requireNonNull(dataStream.readName());
    if (!Registry.is("php.use.type.gist")) {
      type = readPhpType(dataStream);
    }
    StringRef value = dataStream.readName();
    return new PhpDocTagStubImpl(parentStub, this, name, type, value);
  }

  @Override
  public boolean shouldCreateStub(ASTNode node) {
    PhpDocTag tag = (PhpDocTag) node.getPsi();

    return !("@noinspection".equals(tag.getName()) && PhpDocUtil.hasOnlyNoInspectionTag((PhpDocComment) tag.getParent()));
  }

  @Nullable
  public static String getCustomValueToSaveIntoStubs(@NotNull PhpDocTag tagElement) {
    // Providers are asked in extension list order and the first non-null answer wins: if A, B and
    // C return null, "x" and "y", the result is "x" and C is never asked; with no providers the
    // result is null.
    return PhpCustomDocTagValuesStubProvider.EP_NAME.getExtensionList().stream()
      .map(phpCustomDocTagValuesStubProvider -> phpCustomDocTagValuesStubProvider.getCustomValueToSaveIntoStubs(tagElement))
      .filter(Objects::nonNull)
      .findFirst()
      .orElse(null);
  }
}
