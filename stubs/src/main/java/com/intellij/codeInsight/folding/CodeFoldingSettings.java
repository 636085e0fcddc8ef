// Stand-in for the host's CodeFoldingSettings: the folding settings of every language.
package com.intellij.codeInsight.folding;

import com.intellij.openapi.application.ApplicationManager;

public class CodeFoldingSettings {
  private static final CodeFoldingSettings ourDefault = new CodeFoldingSettings();

  public boolean COLLAPSE_METHODS;
  public boolean COLLAPSE_DOC_COMMENTS;
  public boolean COLLAPSE_IMPORTS = true;

  public static CodeFoldingSettings getInstance() {
    CodeFoldingSettings service = ApplicationManager.getApplication().getService(CodeFoldingSettings.class);
    return service != null ? service : ourDefault;
  }
}
