/*
 * Puts each comma-separated value of the PHP array literal or parameter list around the caret on
 * its own line. isAvailable and invoke both look up the nearest array creation or parameter list
 * above the element. isAvailable offers the action only when no newline whitespace follows that
 * container's first child and it holds more than one value. For a parameter list, invoke inserts a
 * newline after every comma and then reformats the span from the opening parenthesis. For an
 * array, it rebuilds the literal's text with ",\n" separators and replaces the old node with the
 * reparsed one.
 */
package com.jetbrains.php.lang.intentions.commaSeparated;

import com.google.common.collect.Iterables;
import com.intellij.application.options.CodeStyle;
import com.intellij.codeInsight.intention.PsiElementBaseIntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocMethod;
import com.jetbrains.php.lang.formatter.PhpCodeStyleSettings;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.psi.PhpPsiElementFactory;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.ArrayCreationExpression;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.GroupStatement;
import com.jetbrains.php.lang.psi.elements.ParameterList;
import com.jetbrains.php.lang.psi.elements.impl.ArrayCreationExpressionImpl;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class PhpSplitCommaSeparatedValuesIntention extends PsiElementBaseIntentionAction {
  /**
   * Separator placed between array elements; it is also appended once more as a trailing comma
   * when the code style asks for one.
   */
  private static final String COMMA = ",\n";

  @Override
  public void invoke(@NotNull final Project project, final Editor editor, @NotNull PsiElement element) throws IncorrectOperationException {
    // Anything other than an array literal or parameter list leaves invoke with nothing to do.
    PsiElement condition = PhpPsiUtil.getParentByCondition(element,
                                                           Conditions.or(ArrayCreationExpression.INSTANCEOF, ParameterList.INSTANCEOF));
    if (condition instanceof ParameterList) {
      // The newlines go into the PSI first, so the reformat that follows only has to indent the
      // lines that now exist.
      splitIntoMultipleLines(project, condition);
      reformatParameterList(project, editor, condition);
    }
    else if (condition instanceof ArrayCreationExpression) {
      splitArrayElements(project, (ArrayCreationExpression)condition);
    }
  }

  private static void reformatParameterList(@NotNull Project project, Editor editor, PsiElement parameterList) {
    // The parameter list's whitespace-skipping siblings are taken as its parentheses; if either
    // end is missing, no reformat happens.
    PsiElement openParens = PhpPsiUtil.getPrevSiblingIgnoreWhitespace(parameterList, true);
    PsiElement closingParens = PhpPsiUtil.getNextSiblingIgnoreWhitespace(parameterList, true);
    PsiElement lastElement = closingParens;
    if (parameterList.getParent() instanceof Function) {
      PsiElement methodBody = PhpPsiUtil.getNextSiblingIgnoreWhitespace(closingParens, true);

      // Include the opening brace of the body so its placement is reformatted too
      if (methodBody instanceof GroupStatement && PhpPsiUtil.isOfType(methodBody.getFirstChild(), PhpTokenTypes.chLBRACE)) {
        lastElement = methodBody.getFirstChild();
      }
    }

    if (openParens != null && lastElement != null) {
      // The PSI edits leave the document blocked, so postponed operations must be flushed before
      // reformatText can work on text offsets.
      PsiDocumentManager.getInstance(project).doPostponedOperationsAndUnblockDocument(editor.getDocument());
      CodeStyleManager.getInstance(project).reformatText(parameterList.getContainingFile(),
                                                         openParens.getTextRange().getStartOffset(),
                                                         lastElement.getTextRange().getEndOffset());
    }
  }

  private static void splitArrayElements(@NotNull Project project, ArrayCreationExpression arrayCreation) {
    // Each element's text is joined with ",\n", so [1, 2, 3] becomes "1,\n2,\n3".
    String newArrayElements =
      StringUtil.join(ContainerUtil.map(ArrayCreationExpressionImpl.children(arrayCreation), PsiElement::getText), COMMA);

    PhpCodeStyleSettings settings =
      CodeStyle.getCustomSettings(arrayCreation.getContainingFile(), PhpCodeStyleSettings.class);
    if (settings.COMMA_AFTER_LAST_ARRAY_ELEMENT) {
      // With the setting on, the example becomes "1,\n2,\n3,\n", leaving a trailing comma before
      // the closing bracket.
      newArrayElements += COMMA;
    }

    // A throwaway PHP snippet keeps the original short [] or long array() syntax, and the first
    // array expression parsed from it becomes the replacement.
    PsiElement array = arrayCreation.isShortSyntax() ?
                       PhpPsiElementFactory.createFirstFromText(project, ArrayCreationExpression.class, "<?php \n $a = [" + newArrayElements + "];") :
                       PhpPsiElementFactory.createFirstFromText(project, ArrayCreationExpression.class, "<?php \n array(" + newArrayElements + ");");

    // If the snippet does not parse into an array, the original is left untouched.
    if (array != null)
      arrayCreation.replace(array);
  }

  private static void splitIntoMultipleLines(@NotNull Project project, @NotNull PsiElement parent) {
    // A newline is added after every comma token that is a direct child, so "$a, $b" becomes
    // "$a,\n $b" before reformatting.
    StreamEx.of(parent.getNode().getChildren(TokenSet.create(PhpTokenTypes.opCOMMA)))
      .select(PsiElement.class)
      .forEach(c -> parent.addAfter(PhpPsiElementFactory.createNewLine(project), c));
  }

  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element) {
    PsiElement condition = PhpPsiUtil.getParentByCondition(element,
                                                           Conditions.or(ArrayCreationExpression.INSTANCEOF, ParameterList.INSTANCEOF));
    PsiElement currentNode = condition != null ? condition.getFirstChild() : null;

    // Only offered while the values are not yet split across lines
    if (condition != null &&
        PhpPsiUtil.getNextSiblingByCondition(currentNode, child -> child instanceof PsiWhiteSpace && child.getText().contains("\n")) == null) {
      if (condition instanceof ParameterList) {
        // Parameter lists inside PhpDoc method tags are excluded, and a list with a single child
        // has nothing to split.
        return !(condition.getParent() instanceof PhpDocMethod) && condition.getChildren().length > 1;
      }
      else if (condition instanceof ArrayCreationExpression) {
        return Iterables.size(ArrayCreationExpressionImpl.children((ArrayCreationExpression)condition)) > 1;
      }
    }
    return false;
  }

  @Nls(capitalization = Nls.Capitalization.Sentence)
  @NotNull
  @Override
  public String getFamilyName() {
    // The family name and the displayed text share the same bundle title.
    return getTitle();
  }

  @NotNull
  @Override
  public String getText() {
    return getTitle();
  }

  public static @Nls String getTitle() {
    return PhpBundle.message("intention.split.comma.separated.values");
  }
}
