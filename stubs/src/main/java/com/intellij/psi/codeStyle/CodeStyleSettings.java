// Stand-in for the host's CodeStyleSettings.
package com.intellij.psi.codeStyle;

public class CodeStyleSettings {
  private static final CodeStyleSettings ourDefaults = new CodeStyleSettings();

  public static CodeStyleSettings getDefaults() {
    return ourDefaults;
  }
}
