// Stand-in for the host's LookupElement.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertionContext;
import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.Set;

public abstract class LookupElement {
  public abstract @NotNull String getLookupString();

  public @NotNull Set<String> getAllLookupStrings() {
    return Collections.singleton(getLookupString());
  }

  public void renderElement(LookupElementPresentation presentation) {
    presentation.setItemText(getLookupString());
  }

  public void handleInsert(@NotNull InsertionContext context) {
  }

  public boolean isCaseSensitive() {
    return true;
  }

  @Override
  public String toString() {
    return getLookupString();
  }

  public @NotNull Object getObject() {
    return this;
  }
}
