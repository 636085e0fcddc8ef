// Stand-in for the host's IElementType: a named token or node type of a language, numbered as registered.
package com.intellij.psi.tree;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

public class IElementType {
  private static final AtomicInteger ourCounter = new AtomicInteger();
  private final short myIndex;
  private final String myDebugName;
  private final Language myLanguage;

  public IElementType(@NonNls @NotNull String debugName, @Nullable Language language) {
    this(debugName, language, true);
  }

  protected IElementType(@NonNls @NotNull String debugName, @Nullable Language language, boolean register) {
    myDebugName = debugName;
    myLanguage = language == null ? Language.ANY : language;
    myIndex = (short)ourCounter.incrementAndGet();
  }

  public final short getIndex() {
    return myIndex;
  }

  public @NotNull Language getLanguage() {
    return myLanguage;
  }

  public @NotNull String getDebugName() {
    return myDebugName;
  }

  @Override
  public String toString() {
    return myDebugName;
  }
}
