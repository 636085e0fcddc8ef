// Stand-in for the host's LookupElementBuilder: an immutable completion item.
package com.intellij.codeInsight.lookup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;
import java.util.Objects;

public final class LookupElementBuilder extends LookupElement {
  private final String myLookupString;
  private final Icon myIcon;

  private LookupElementBuilder(@NotNull String lookupString, @Nullable Icon icon) {
    myLookupString = lookupString;
    myIcon = icon;
  }

  public static @NotNull LookupElementBuilder create(@NotNull String lookupString) {
    return new LookupElementBuilder(lookupString, null);
  }

  public @NotNull LookupElementBuilder withIcon(@Nullable Icon icon) {
    return new LookupElementBuilder(myLookupString, icon);
  }

  @Override
  public @NotNull String getLookupString() {
    return myLookupString;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof LookupElementBuilder other && myLookupString.equals(other.myLookupString) && Objects.equals(myIcon, other.myIcon);
  }

  @Override
  public int hashCode() {
    return myLookupString.hashCode();
  }
}
