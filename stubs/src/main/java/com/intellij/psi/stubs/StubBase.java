// Stand-in for the host's StubBase: a stub tree node; its PSI is made by its element type on first request.
package com.intellij.psi.stubs;

import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class StubBase<T extends PsiElement> extends UserDataHolderBase implements StubElement<T> {
  private final StubElement myParent;
  private final IStubElementType myElementType;
  private final List<StubElement> myChildren = new ArrayList<>();
  private volatile T myPsi;

  protected StubBase(@Nullable StubElement parent, IStubElementType elementType) {
    myParent = parent;
    myElementType = elementType;
    if (parent instanceof StubBase<?> base) base.myChildren.add(this);
  }

  @Override
  public IStubElementType getStubType() {
    return myElementType;
  }

  @Override
  public StubElement getParentStub() {
    return myParent;
  }

  @Override
  public @NotNull List<StubElement> getChildrenStubs() {
    return myChildren;
  }

  @Override
  @SuppressWarnings("unchecked")
  public @Nullable <P extends PsiElement, S extends StubElement<P>> S findChildStubByType(@NotNull IStubElementType<S, P> elementType) {
    for (StubElement child : myChildren) {
      if (child.getStubType() == elementType) return (S)child;
    }
    return null;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T getPsi() {
    if (myPsi == null && myElementType != null) myPsi = (T)myElementType.createPsi(this);
    return myPsi;
  }
}
