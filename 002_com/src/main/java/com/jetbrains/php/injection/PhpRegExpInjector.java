/*
 * Injects the RegExp or MySQL language into PHP string literals, or concatenations of them, passed
 * as the first argument to known regex or query functions. getLanguagesToInject picks the language
 * through isRegExp and isMySqlQuery. It then flattens a concatenation into its operands and
 * registers each literal operand as one piece of a single injection. For preg functions each piece
 * is trimmed to the delimited pattern, using the delimiter read from the leftmost literal.
 */
package com.jetbrains.php.injection;

import com.intellij.lang.Language;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.util.ArrayUtil;
import com.jetbrains.php.lang.psi.elements.BinaryExpression;
import com.jetbrains.php.lang.psi.elements.FunctionReference;
import com.jetbrains.php.lang.psi.elements.ParameterList;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.NotNull;

public class PhpRegExpInjector implements MultiHostInjector {

  /**
   * Calls to these names are treated as regex only with their pattern range trimmed at the
   * delimiters.
   */
  private static final String[] ourPregFunctions = {"preg_match", "preg_match_all", "preg_grep", "preg_replace", "preg_replace_callback", "preg_split"};
  /**
   * Calls to these names are accepted as regex without any delimiter check, and their literals
   * inject everything between the quotes.
   */
  private static final String[] ourEregFunctions = {"ereg", "ereg_replace", "split"};

  private static final String[] ourMySqlQueryFunctions = {"mysql_query", "mysql_unbuffered_query", "mysql_db_query"};

  /**
   * Accepts a plain string literal but not a concatenation, and only when it is the first argument
   * of a call whose name is in the query list.
   */
  public static boolean isMySqlQuery(@NotNull PsiElement host) {
    if (host instanceof StringLiteralExpression) {
      if (host.getParent() instanceof ParameterList) {
        final PsiElement[] params = ((ParameterList)host.getParent()).getParameters();
        // The identity comparison rejects literals passed as any argument but the first.
        if (params.length == 0 || params[0] != host) {
          return false;
        }
        if (host.getParent().getParent() instanceof FunctionReference) {
          final String functionName = ((FunctionReference)host.getParent().getParent()).getName();
          if (ArrayUtil.find(ourMySqlQueryFunctions, functionName) != -1) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Bracket delimiters close with their pair; every other delimiter closes with itself.
   */
  private static char getRegExpClosingngChar(char openningChar) {
    switch (openningChar) {
      case '<':
        return '>';
      case '(':
        return ')';
      case '[':
        return ']';
      case '{':
        return '}';
      default:
        return openningChar;
    }
  }

  /**
   * Climbs from a literal through enclosing BinaryExpressions to the node sitting directly in the
   * argument list, e.g. the literal '/a' in '/a' . $x . '/' yields the whole concatenation; a
   * literal already in the list is returned as is.
   */
  private static PsiElement getParentRegExp(@NotNull PsiElement host) {
    if (host.getParent() instanceof ParameterList) {
      return host;
    }
    host = host.getParent();
    while (!(host.getParent() instanceof ParameterList)) {
      if (host.getParent() instanceof BinaryExpression) {
        host = host.getParent();
      }
      else {
        break;
      }
    }
    return host;
  }

  public static char getRegExpDelimiterInLiteral(@NotNull PsiElement host) {
    return getRegExpDelimiter(getParentRegExp(host));
  }

  public static boolean isLiteralInRegExp(@NotNull PsiElement host) {
    if (!(host instanceof StringLiteralExpression)) {
      return false;
    }
    host = getParentRegExp(host);
    return isRegExp(host, getRegExpDelimiter(host));
  }

  public static boolean isRegExp(@NotNull PsiElement host, char delimiter) {
    if (!(host instanceof StringLiteralExpression) && !(host instanceof BinaryExpression)) {
      return false;
    }
    if (host == null || !(host.getParent() instanceof ParameterList)) {
      return false;
    }
    final PsiElement[] params = ((ParameterList)host.getParent()).getParameters();

    if (params.length == 0 || params[0] != host) {
      return false;
    }
    if (!(host.getParent().getParent() instanceof FunctionReference)) {
      return false;
    }
    final String functionName = ((FunctionReference)host.getParent().getParent()).getName();
    if (ArrayUtil.find(ourEregFunctions, functionName) != -1) {
      return true;
    }
    if (ArrayUtil.find(ourPregFunctions, functionName) != -1 && getRegExpRange(host, delimiter) != null) {
      return true;
    }
    return false;
  }

  public static char getRegExpDelimiter(@NotNull PsiElement host) {
    // A space is the marker for "no delimiter"; callers get it for unsupported hosts or literals
    // with no usable character.
    final char INVALID_REGEXP_DELIMITER = ' ';
    char result;

    if (!(host instanceof StringLiteralExpression) && !(host instanceof BinaryExpression)) {
      return INVALID_REGEXP_DELIMITER;
    }
    //finding the leftmost operand of the concatenation
    while (host != null && host instanceof BinaryExpression) {
      host = host.getFirstChild();
    }
    if (!(host instanceof StringLiteralExpression)) {
      return INVALID_REGEXP_DELIMITER;
    }
    final String text = host.getText();
    result = INVALID_REGEXP_DELIMITER;
    // Starts at index 1 to skip the opening quote, so "' #ab#'" yields '#'.
    for (int delimiterPosition = 1; delimiterPosition < text.length(); delimiterPosition++) {
      result = text.charAt(delimiterPosition);
      if (!Character.isWhitespace(result)) {
        break;
      }
    }


    // Keeps the invalid marker when the scan never reached a non-whitespace character, e.g. for a
    // one-character text.
    if (Character.isWhitespace(result)) {
      result = INVALID_REGEXP_DELIMITER;
    }
    return result;
  }

  public static TextRange getRegExpRange(@NotNull PsiElement host, char delimiter) {
    // START and FINISH are bit flags and START_AND_FINISH is both, so the & tests below trim the
    // left side, the right side, both or neither.
    final int IS_MIDDLE = 0, IS_START = 1, IS_FINISH = 2, IS_START_AND_FINISH = 3;
    int location = -1;

    if (host.getParent() instanceof ParameterList) {
      location = IS_START_AND_FINISH;
    }
    else if (host.getParent() instanceof BinaryExpression && host.getParent().getLastChild() == host && host.getParent().getParent() instanceof ParameterList) {
      location = IS_FINISH;
    }
    else if (host.getParent() instanceof BinaryExpression && host.getParent().getFirstChild() == host) {
      location = IS_START;
    }
    else {
      location = IS_MIDDLE;
    }

    final String text = host.getText();

    // The defaults 1 and length-1 drop just the quote characters, which fits a middle operand.
    int start = 1;
    int end = text.length() - 1;
    if ((location & IS_START) != 0) {
      // For "'/ab/i'" with '/', start is 2 and end is 4, so the range covers "ab" and leaves the
      // flag i outside.
      start = text.indexOf(delimiter) + 1;
    }
    if ((location & IS_FINISH) != 0) {
      end = text.lastIndexOf(getRegExpClosingngChar(delimiter));
    }
    // A missing closing delimiter makes lastIndexOf return -1, so end is clamped to start and the
    // range is empty.
    if (end < start) {
      end = start;
    }

    return new TextRange(start, end);
  }

  /**
   * Prepends each right operand while walking left, so ('a' . $x) . 'b' gives ['a', $x, 'b'] in
   * source order.
   */
  private static List<PsiElement> getOperandsInList(@NotNull PsiElement host) {
    final LinkedList<PsiElement> result;
    result = new LinkedList<PsiElement>();
    while (host instanceof BinaryExpression) {
      result.addFirst(((BinaryExpression)host).getRightOperand());
      host = ((BinaryExpression)host).getLeftOperand();
    }
    if (host != null) {
      result.addFirst(host);
    }
    return result;
  }


  public void getLanguagesToInject(@NotNull MultiHostRegistrar registrar, @NotNull PsiElement host) {
    Language languageToInject = null;

    // The delimiter is computed once from the leftmost literal and reused for every operand.
    final char REGExpDelimiter = getRegExpDelimiter(host);
    if (isRegExp(host, REGExpDelimiter)) {
      languageToInject = Language.findLanguageByID("RegExp");
    }
    else if (isMySqlQuery(host)) {
      languageToInject = Language.findLanguageByID("MySQL");
    }
    if (languageToInject == null) {
      return;
    }
    // This cast is reached only after isRegExp or isMySqlQuery has confirmed the grandparent is a
    // FunctionReference.
    final String functionName = ((FunctionReference)host.getParent().getParent()).getName();
    final boolean isPreg = ArrayUtil.find(ourPregFunctions, functionName) != -1;

    final List<PsiElement> operandsList = getOperandsInList(host);

    // The returned registrar collects every addPlace below until doneInjecting closes the
    // injection.
    registrar = registrar.startInjecting(languageToInject);

    int index = 0;

    for (ListIterator operandIterator = operandsList.listIterator(); operandIterator.hasNext();) {

      final PsiElement operand = (PsiElement)operandIterator.next();
      if (operand instanceof StringLiteralExpression) {
        TextRange range;
        // Preg pieces are trimmed by their position in the concatenation; all others take the text
        // between the quotes.
        if (isPreg) {
          range = getRegExpRange(operand, REGExpDelimiter);
        }
        else {
          range = new TextRange(1, operand.getText().length() - 1);
        }
        String suffix = "";

        // A fixed suffix is appended to a piece only when the next operand is not a literal; the
        // last operand never gets one.
        if (index + 1 < operandsList.size()) {
          if (!(operandsList.get(index + 1) instanceof StringLiteralExpression)) {
            suffix = "IntelliIdeaRulezz";
          }
        }
        registrar.addPlace("", suffix, (PsiLanguageInjectionHost)operand, range);
      }
      // index advances for non-literal operands too, so get(index + 1) always looks at the operand
      // after the current one.
      index++;
    }

    registrar.doneInjecting();
  }

  @NotNull
  public List<? extends Class<? extends PsiElement>> elementsToInjectIn() {
    // Offers both host kinds that isRegExp accepts.
    return Arrays.asList(BinaryExpression.class, StringLiteralExpression.class);
  }

  /**
   * Here only '<' maps to a different character; every other character is returned unchanged.
   */
  private static char getEndDelimiter(char beginDelimiter) {
    switch (beginDelimiter) {
      case '<':
        return '>';
    }
    return beginDelimiter;
  }

}
