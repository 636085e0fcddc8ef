// Stand-in for the host's PhpBraceEnforcer: wraps the one-statement bodies of if, else, for, foreach, while and do in braces where the PHP code style forces them.
package com.jetbrains.php.lang.psi.codeStyle;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.elements.GroupStatement;
import com.jetbrains.php.lang.psi.elements.Statement;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PhpBraceEnforcer {
  private final CommonCodeStyleSettings mySettings;

  public PhpBraceEnforcer(@NotNull CodeStyleSettings settings) {
    mySettings = settings.getCommonSettings(PhpLanguage.INSTANCE);
  }

  public @NotNull PsiElement process(@NotNull PsiElement element) {
    enforce(element, element.getTextRange());
    return element;
  }

  public @NotNull TextRange processText(@NotNull PsiFile file, @NotNull TextRange range) {
    return range.grown(enforce(file, range));
  }

  /** Braces every body in the range that its statement's setting forces, innermost first; answers the length added. */
  private int enforce(PsiElement root, TextRange range) {
    List<PsiElement> bodies = new ArrayList<>();
    collect(root, bodies);
    int added = 0;
    for (PsiElement body : bodies) {
      if (!range.grown(added).contains(body.getTextRange())) continue;
      String text = "{ " + body.getText() + " }";
      PsiFile file = PsiFileFactory.getInstance(body.getProject()).createFileFromText("braces.php", PhpLanguage.INSTANCE, "<?php\n" + text);
      GroupStatement group = PsiTreeUtil.getChildOfType(file.getFirstChild(), GroupStatement.class);
      if (group == null || !group.getText().equals(text)) continue;
      added += text.length() - body.getTextLength();
      body.replace(group);
    }
    return added;
  }

  private void collect(PsiElement element, List<PsiElement> bodies) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) collect(child, bodies);
    PsiElement parent = element.getParent();
    IElementType type = parent == null || parent.getNode() == null ? null : parent.getNode().getElementType();
    if (!(element instanceof Statement) || element instanceof GroupStatement || type == null) return;
    IElementType own = element.getNode().getElementType();
    if (own == PhpElementTypes.ELSE || own == PhpElementTypes.ELSE_IF || type == PhpElementTypes.ELSE && own == PhpElementTypes.IF) return;
    int force = type == PhpElementTypes.IF || type == PhpElementTypes.ELSE_IF || type == PhpElementTypes.ELSE ? mySettings.IF_BRACE_FORCE
              : type == PhpElementTypes.FOR || type == PhpElementTypes.FOREACH ? mySettings.FOR_BRACE_FORCE
              : type == PhpElementTypes.WHILE ? mySettings.WHILE_BRACE_FORCE
              : type == PhpElementTypes.DO_WHILE ? mySettings.DOWHILE_BRACE_FORCE : CommonCodeStyleSettings.DO_NOT_FORCE;
    if (force == CommonCodeStyleSettings.FORCE_BRACES_ALWAYS ||
        force == CommonCodeStyleSettings.FORCE_BRACES_IF_MULTILINE && parent.getText().contains("\n")) {
      bodies.add(element);
    }
  }
}
