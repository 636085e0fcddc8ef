package com.jetbrains.php.lang.documentation.phpdoc.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDocParamTagStubImpl extends PhpDocTagStubImpl {
  @Nullable
  private final StringRef myVarName;

  /**
   * Adds the optional variable name to the base tag stub fields.
   */
  protected PhpDocParamTagStubImpl(StubElement parent, @NotNull IStubElementType elementType,
                                   @NotNull StringRef name, PhpType type, @Nullable StringRef value,
                                   @Nullable StringRef varName) {
    super(parent, elementType, name, type, value);

    myVarName = varName;
  }

  @Nullable
  public String getVarName() {
    // May be null, or an empty string after deserialization, since serialize writes an absent var
    // name as an empty string.
    return myVarName != null ? myVarName.getString() : null;
  }
}
