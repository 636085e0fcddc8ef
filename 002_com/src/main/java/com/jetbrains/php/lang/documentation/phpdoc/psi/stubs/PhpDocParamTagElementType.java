/*
 * Stub element type for PHPDoc @param tags that adds the parameter's variable name to what the
 * base tag type stores. createStub, serialize and deserialize each check the "php.use.type.gist"
 * registry flag; when it is set the stub gets a null type and no type is written or read.
 * serialize writes name, optional type, value and variable name, and deserialize must read them in
 * that same order.
 */
package com.jetbrains.php.lang.documentation.phpdoc.psi.stubs;

import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocParamTag;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class PhpDocParamTagElementType extends PhpDocTagElementType {
  public PhpDocParamTagElementType(@NotNull String debugName) {
    super(debugName);
  }

  @NotNull
  @Override
  public PhpDocTagStub createStub(@NotNull PhpDocTag psi, StubElement parentStub) {
    if (Registry.is("php.use.type.gist")) {
      // The cast means psi must be a PhpDocParamTag whenever this element type builds a stub.
      return new PhpDocParamTagStubImpl(parentStub, this, StringRef.fromString(psi.getName()),
                                 null,
                                 StringRef.fromNullableString(getCustomValueToSaveIntoStubs(psi)),
                                 StringRef.fromNullableString(((PhpDocParamTag)psi).getVarName()));
    }
    else {
      return new PhpDocParamTagStubImpl(parentStub, this, StringRef.fromString(psi.getName()), psi.getType(),
                                 StringRef.fromNullableString(getCustomValueToSaveIntoStubs(psi)),
                                 StringRef.fromNullableString(((PhpDocParamTag)psi).getVarName()));
    }
  }

  @Override
  public void serialize(@NotNull PhpDocTagStub stub, @NotNull StubOutputStream dataStream) throws IOException {
    dataStream.writeName(stub.getName());
    // The flag must have the same value when stubs are read as when they were written, or the type
    // field and the names after it go out of step.
    if (!Registry.is("php.use.type.gist")) {
      writePhpType(dataStream, stub.getType());
    }
    dataStream.writeName(StringUtil.notNullize(stub.getValue()));
    // A missing variable name is written as an empty string via notNullize; the cast needs the
    // stub to be the PhpDocParamTagStubImpl this type creates.
    dataStream.writeName(StringUtil.notNullize(((PhpDocParamTagStubImpl)stub).getVarName()));
  }

  @NotNull
  @Override
  public PhpDocTagStub deserialize(@NotNull StubInputStream dataStream, StubElement parentStub) throws IOException {
    PhpType type = null;
    StringRef name = Objects.requireNonNull(dataStream.readName());
    if (!Registry.is("php.use.type.gist")) {
      type = readPhpType(dataStream);
    }
    StringRef value = dataStream.readName();
    StringRef varName = dataStream.readName();
    return new PhpDocParamTagStubImpl(parentStub, this, name, type, value, varName);
  }
}
