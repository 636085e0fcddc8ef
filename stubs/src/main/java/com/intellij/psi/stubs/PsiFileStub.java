// Stand-in for the host's PsiFileStub.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiFile;

public interface PsiFileStub<T extends PsiFile> extends StubElement<T> {
}
