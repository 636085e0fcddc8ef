/*
 * Stub for a PHPDoc @param tag that keeps the parameter's variable name beside the name, type and
 * value held by PhpDocTagStubImpl.
 */
package com.jetbrains.php.lang.documentation.phpdoc.psi.stubs;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDocParamTagStubImpl extends PhpDocTagStubImpl {
  /**
   * May be null, or a reference to an empty string after a serialize and deserialize round trip;
   * getVarName returns null for both.
   */
  @Nullable
  private final StringRef myVarName;

  protected PhpDocParamTagStubImpl(StubElement parent, @NotNull IStubElementType elementType,
                                   @NotNull StringRef name, PhpType type, @Nullable StringRef value,
                                   @Nullable StringRef varName) {
    super(parent, elementType, name, type, value);

    myVarName = varName;
  }

  @Nullable
  public String getVarName() {
    // serialize writes an absent var name as an empty string, so an empty one is read back as null.
    return myVarName != null ? StringUtil.nullize(myVarName.getString()) : null;
  }
}
