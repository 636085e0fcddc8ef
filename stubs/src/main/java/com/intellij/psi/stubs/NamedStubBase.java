// Stand-in for the host's NamedStubBase.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiNamedElement;
import com.intellij.util.io.StringRef;
import org.jetbrains.annotations.Nullable;

public abstract class NamedStubBase<T extends PsiNamedElement> extends StubBase<T> implements NamedStub<T> {
  private final StringRef myName;

  protected NamedStubBase(StubElement parent, IStubElementType elementType, @Nullable StringRef name) {
    super(parent, elementType);
    myName = name;
  }

  @Override
  public @Nullable String getName() {
    return StringRef.toString(myName);
  }
}
