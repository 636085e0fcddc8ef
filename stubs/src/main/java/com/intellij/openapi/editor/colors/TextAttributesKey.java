// Stand-in for the host's TextAttributesKey: a named key of text attributes.
package com.intellij.openapi.editor.colors;

public final class TextAttributesKey {
  private final String externalName;

  private TextAttributesKey(String externalName) {
    this.externalName = externalName;
  }

  public static TextAttributesKey createTextAttributesKey(String externalName) {
    return new TextAttributesKey(externalName);
  }

  public String getExternalName() {
    return externalName;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TextAttributesKey && ((TextAttributesKey)o).externalName.equals(externalName);
  }

  @Override
  public int hashCode() {
    return externalName.hashCode();
  }
}
