// Stand-in for the host's IndentHelper: the indent of a node is the width of the blanks that start its line.
package com.intellij.psi.impl.source.codeStyle;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;

public class IndentHelper {
  private static final IndentHelper INSTANCE = new IndentHelper();

  public static @NotNull IndentHelper getInstance() {
    return INSTANCE;
  }

  /**
   * Counts a tab as one column in this stub; IntelliJ's counts the tab width.
   */
  public int getIndent(@NotNull PsiFile file, @NotNull ASTNode element, boolean includeNonSpace) {
    String text = file.getText();
    int lineStart = text.lastIndexOf('\n', Math.max(0, element.getStartOffset() - 1)) + 1;
    int indent = 0;
    while (lineStart + indent < text.length() && (text.charAt(lineStart + indent) == ' ' || text.charAt(lineStart + indent) == '\t')) indent++;
    return indent;
  }
}
