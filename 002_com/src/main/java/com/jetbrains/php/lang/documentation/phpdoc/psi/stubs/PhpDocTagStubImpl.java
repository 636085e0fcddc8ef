/*
 * Stub for a PHPDoc tag holding its name and an optional value, with the type kept by
 * PhpTypedStubBase.
 */
package com.jetbrains.php.lang.documentation.phpdoc.psi.stubs;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.stubs.PhpTypedStubBase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDocTagStubImpl extends PhpTypedStubBase<PhpDocTag> implements PhpDocTagStub {
  @NotNull
  private final StringRef myName;
  /**
   * May be null; a value written as null comes back from deserialize as a reference to an empty
   * string.
   */
  private final StringRef myValue;

  protected PhpDocTagStubImpl(StubElement parent, @NotNull IStubElementType elementType, @NotNull StringRef name,
                              PhpType type, @Nullable StringRef value) {
    super(parent, elementType, type);

    myName = name;
    myValue = value;
  }

  @NotNull
  @Override
  public String getName() {
    return myName.getString();
  }

  @Nullable
  public String getValue() {
    // Both null and an empty string give null, so callers cannot tell a missing value from an
    // empty one.
    return myValue != null ? StringUtil.nullize(myValue.getString()) : null;
  }
}
