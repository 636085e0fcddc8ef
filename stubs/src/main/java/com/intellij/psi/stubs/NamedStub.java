// Stand-in for the host's NamedStub.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiNamedElement;
import org.jetbrains.annotations.Nullable;

public interface NamedStub<T extends PsiNamedElement> extends StubElement<T> {
  @Nullable String getName();
}
