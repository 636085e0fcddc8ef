/*
 * Rewrites a negated parenthesized PHP expression such as !($a > 1 || !$b) into an equivalent
 * expression without the outer negation, here $a<=1 && $b. isAvailable and invoke both find the
 * target with getNegativeExpression. invoke then builds the replacement text by inverting the
 * inner expression recursively, parses that text back into a PHP expression and swaps it in for
 * the whole negation. Inversion applies De Morgan's rules to logical operators, flips comparisons,
 * cancels double negation, swaps true and false, and otherwise prefixes "!". The two lookup tables
 * are filled once in the static block and only read afterwards.
 */
package com.jetbrains.php.lang.intentions;

import com.intellij.codeInsight.intention.PsiElementBaseIntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.IncorrectOperationException;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.psi.PhpCodeEditUtil;
import com.jetbrains.php.lang.psi.PhpPsiElementFactory;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.BinaryExpression;
import com.jetbrains.php.lang.psi.elements.ConstantReference;
import com.jetbrains.php.lang.psi.elements.ParenthesizedExpression;
import com.jetbrains.php.lang.psi.elements.PhpExpression;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.PhpReference;
import com.jetbrains.php.lang.psi.elements.UnaryExpression;

import gnu.trove.THashMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpSimplifyBooleanIntention extends PsiElementBaseIntentionAction {

  public static final String NAME = "Simplify boolean expression";

  /**
   * Maps each logical operator to its De Morgan counterpart and a priority (bitwise operators are
   * left out: on integers !(a & b) is not !a | !b, so they are negated as a whole). An operand
   * is parenthesized only when the caller's priority exceeds the operator's, so && (0) nested
   * inside || (1) keeps no parentheses.
   */
  private static final Map<IElementType, PhpLogicalOperator> logicalInvert = new THashMap<>();
  /**
   * Maps each comparison operator to the text of its logical complement, such as > to <=, so !($a
   * > $b) becomes $a<=$b.
   */
  private static final Map<IElementType, String> compareInvert = new THashMap<>();

  static {
    logicalInvert.put(PhpTokenTypes.opAND, new PhpLogicalOperator(0, "||"));
    logicalInvert.put(PhpTokenTypes.opOR, new PhpLogicalOperator(1, "&&"));
    logicalInvert.put(PhpTokenTypes.opLIT_AND, new PhpLogicalOperator(0, "or"));
    logicalInvert.put(PhpTokenTypes.opLIT_OR, new PhpLogicalOperator(1, "and"));

    compareInvert.put(PhpTokenTypes.opEQUAL, "!=");
    compareInvert.put(PhpTokenTypes.opNOT_EQUAL, "==");
    compareInvert.put(PhpTokenTypes.opIDENTICAL, "!==");
    compareInvert.put(PhpTokenTypes.opNOT_IDENTICAL, "===");
    compareInvert.put(PhpTokenTypes.opGREATER, "<=");
    compareInvert.put(PhpTokenTypes.opGREATER_OR_EQUAL, "<");
    compareInvert.put(PhpTokenTypes.opLESS, ">=");
    compareInvert.put(PhpTokenTypes.opLESS_OR_EQUAL, ">");
  }

  @NotNull
  @Override
  public String getFamilyName() {
    return NAME;
  }

  @NotNull
  @Override
  public String getText() {
    return NAME;
  }

  @Override
  public boolean isAvailable(@NotNull Project project, @NotNull Editor editor, @NotNull PsiElement element) {
    // Offered only where getNegativeExpression finds a parenthesized expression directly under a !
    // unary.
    final PsiElement expression = getNegativeExpression(element);
    return expression != null;
  }

  @Override
  public void invoke(@NotNull Project project, @NotNull Editor editor, @NotNull PsiElement element) throws IncorrectOperationException {
    final PsiElement expression = getNegativeExpression(element);
    // Holds when the same element passed isAvailable, since both methods locate the target through
    // getNegativeExpression.
    assert expression instanceof ParenthesizedExpression;

    final PhpPsiElement argument = ((ParenthesizedExpression) expression).getArgument();
    // The parent is the ! unary that gets replaced. If it is missing, or the parentheses hold no
    // PHP expression, the code is left unchanged.
    if (expression.getParent() != null && argument instanceof PhpExpression) {
      // Priority 0 is the lowest, so the outermost rewritten logical operator is never wrapped in
      // parentheses.
      final String result = invertExpression((PhpExpression) argument, 0);

      final PhpExpression expr = PhpPsiElementFactory.createPhpPsiFromText(project, PhpExpression.class, result);
      PhpCodeEditUtil.replace(expression.getParent(), expr);
    }
  }

  /**
   * Inverts PHP expressions only. Any other element comes back as its unchanged text, and null
   * comes back as an empty string.
   */
  public static String invert(@Nullable final PsiElement expression, int priority) {
    return expression instanceof PhpExpression ? invertExpression((PhpExpression) expression, priority) : safeGetText(expression);
  }

  /**
   * Returns the text of the negation of expr. priority is that of the enclosing operator, and a
   * rewritten logical operator is parenthesized only when priority is greater than its own. Cases
   * not matched below fall through to negate.
   */
  @NotNull
  public static String invertExpression(@NotNull final PhpExpression expr, int priority) {
    if (expr instanceof UnaryExpression) {
      final UnaryExpression unary = (UnaryExpression) expr;
      final PsiElement operation = unary.getOperation();
      if (PhpPsiUtil.isOfType(operation, PhpTokenTypes.opNOT)) {
        // Double negation: the inverse of !x is just x's source text, with no further processing.
        return safeGetText(unary.getValue());
      }
    }
    else if (expr instanceof BinaryExpression) {
      final BinaryExpression binary = (BinaryExpression) expr;
      final IElementType type = binary.getOperationType();
      if (logicalInvert.containsKey(type)) {
        final PhpLogicalOperator operator = logicalInvert.get(type);
        final int newPriority = operator.getPriority();
        final StringBuilder builder = new StringBuilder();
        // De Morgan: both operands are inverted recursively with this operator's priority, so each
        // nested logical operator decides its own parentheses.
        builder.append(invert(binary.getLeftOperand(), newPriority))
          .append(" ").append(operator.getText()).append(" ")
          .append(invert(binary.getRightOperand(), newPriority));

        final String s;
        if (priority > newPriority) {
          s = "(" + builder.toString() + ")"; // NON-NLS
        }
        else {
          s = builder.toString();
        }
        return s;
      }
      if (compareInvert.containsKey(type)) {
        // Comparisons are flipped in place, keeping the operand text and adding no spaces, so $a
        // === $b becomes $a!==$b.
        final StringBuilder builder = new StringBuilder(safeGetText(binary.getLeftOperand()));
        builder.append(compareInvert.get(type)).append(safeGetText(binary.getRightOperand()));
        return builder.toString();
      }
    }
    else if (expr instanceof ParenthesizedExpression) {
      // Priority 2 exceeds both table priorities, so a logical operator found inside existing
      // parentheses is always wrapped again after inversion.
      return invert(((ParenthesizedExpression)expr).getArgument(), 2);
    }
    else if (expr instanceof ConstantReference) {
      final ConstantReference ref = (ConstantReference) expr;
      // Only the literal constants true and false are swapped. Any other constant falls through to
      // negate.
      if (PhpLangUtil.isFalse(ref)) {
        return "true"; // NON-NLS
      }
      else if (PhpLangUtil.isTrue(ref)) {
        return "false"; // NON-NLS
      }
    }
    // Reached for anything not handled above, including unary operators other than ! and binary
    // operators absent from both tables, such as bitwise ones.
    return negate(expr);
  }

  /**
   * A reference or an already parenthesized expression takes a bare ! prefix. Anything else is
   * wrapped as !(...) so the ! applies to the whole expression.
   */
  @NotNull
  private static String negate(@NotNull final PsiElement expression) {
    final StringBuilder builder = new StringBuilder();
    builder.append("!");
    if (isReference(expression) || isParenthesized(expression)) {
      builder.append(expression.getText());
    }
    else {
      builder.append("(").append(expression.getText()).append(")");
    }
    return builder.toString();
  }

  private static boolean isParenthesized(PsiElement expression) {
    return expression instanceof ParenthesizedExpression;
  }

  private static boolean isReference(PsiElement expression) {
    return expression instanceof PhpReference;
  }

  /**
   * Null becomes an empty string, so a missing operand contributes no text instead of throwing.
   */
  private static String safeGetText(@Nullable PsiElement expr) {
    return expr == null ? "" : expr.getText();
  }

  /**
   * Walks up from element and returns the first parenthesized expression whose parent is a !
   * unary, or null if there is none. Callers receive the parenthesized node, not the unary.
   */
  @Nullable
  public static PsiElement getNegativeExpression(@NotNull final PsiElement element) {
    return PhpPsiUtil.getParentByCondition(element, false, e -> {
      if (e.getParent() instanceof UnaryExpression) {
        PsiElement operation = ((UnaryExpression) e.getParent()).getOperation();
        if (PhpPsiUtil.isOfType(operation, PhpTokenTypes.opNOT)) {
          return e instanceof ParenthesizedExpression;
        }
      }
      return false;
    });
  }

  /**
   * Holds the replacement operator text and its priority for invertExpression. Instances exist
   * only as values in logicalInvert.
   */
  private static class PhpLogicalOperator {
    private final String myText;
    private final int myPriority;

    private PhpLogicalOperator(final int priority, @NotNull final String text) {
      myPriority = priority;
      myText = text;
    }

    private String getText() {
      return myText;
    }

    private int getPriority() {
      return myPriority;
    }
  }
}
