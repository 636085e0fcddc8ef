package com.jetbrains.php.dql.parser;
import com.intellij.lang.LightPsiParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;

import static com.jetbrains.php.dql.DqlTypes.*;

/**
 * Recursive-descent parser over DQL tokens. Every rule method takes the builder and a nesting
 * level, returns true only when its rule matched, and each nested call passes level + 1 so the
 * recursion guard can stop runaway nesting on deeply nested or malformed input.
 */
public class DqlGeneratedParser implements PsiParser, LightPsiParser {

  /* ********************************************************** */
  // CustomFunctionReturningNumeric
  //     | FunctionsReturningNumerics_1
  //     | FunctionsReturningNumerics_2
  //     | FunctionsReturningNumerics_3
  //     | FunctionsReturningNumerics_4
  //     | FunctionsReturningNumerics_5
  //     | FunctionsReturningNumerics_6
  //     | FunctionsReturningNumerics_7
  //     | FunctionsReturningNumerics_8
  //     | FunctionsReturningNumerics_9
  public static boolean FunctionsReturningNumerics(PsiBuilder builder, int level) {
    // The recursion guard runs before any marker is opened, so a refusal at excessive depth leaves
    // the builder untouched and the rule simply reports no match.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics")) return false;
    // This section is opened with the DQL_FUNCTIONS_RETURNING_NUMERICS element type and a frame
    // name. When nothing matches, the exit call uses that name to describe the expectation in the
    // error, and the wrapping element is created only on success.
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder, level, 0, DQL_FUNCTIONS_RETURNING_NUMERICS, "<functions returning numerics>");
    // Custom functions are tried first, so a custom function that accepts the same leading tokens
    // as a built-in one wins over the built-in alternative. Reordering these calls changes which
    // rule claims the input.
    boolean result_ = CustomFunctionReturningNumeric(builder, level + 1);
    // Each alternative runs only if everything before it failed. Each alternative rolls back its
    // own section on failure, so the next one starts from the same token position.
    if (!result_) result_= FunctionsReturningNumerics_1(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_2(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_3(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_4(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_5(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_6(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_7(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_8(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_9(builder, level + 1);
    // The marker is closed even on failure. With result_ false the section is rolled back rather
    // than left dangling, and the false argument means no error recovery is attempted at this
    // level.
    DqlParserUtil.exit_section_(builder, level, marker_, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // "LENGTH" "(" StringPrimary ")"
  private static boolean FunctionsReturningNumerics_1(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_1")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    // The keyword and the opening parenthesis are required together. If either is missing, the
    // remaining steps are skipped through the short-circuit chain and the section is rolled back.
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_LENGTH, DQL_LEFT_PAREN);
    result_ = result_ && StringPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    // A null element type means this sequence adds no node of its own. On success its children are
    // attached to the enclosing FunctionsReturningNumerics node, and on failure the tokens it
    // consumed are rolled back.
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "LOCATE" "(" StringPrimary "," StringPrimary FunctionsReturningNumerics_2_5? ")"
  private static boolean FunctionsReturningNumerics_2(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_2")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_LOCATE, DQL_LEFT_PAREN);
    result_ = result_ && StringPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_COMMA);
    result_ = result_ && StringPrimary(builder, level + 1);
    // This optional third argument always returns true, so LOCATE parses with either two or three
    // arguments. The chain then continues on to the closing parenthesis.
    result_ = result_ && FunctionsReturningNumerics_2_5(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ["," SimpleArithmeticExpression]
  private static boolean FunctionsReturningNumerics_2_5(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_2_5")) return false;
    // The result is ignored on purpose, which is how an optional part is expressed. A partial
    // match such as a comma with no expression is rolled back inside the callee, so the input is
    // left where it was.
    FunctionsReturningNumerics_2_5_0(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // "," SimpleArithmeticExpression
  private static boolean FunctionsReturningNumerics_2_5_0(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_2_5_0")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeToken(builder, DQL_COMMA);
    result_ = result_ && SimpleArithmeticExpression(builder, level + 1);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "ABS" "(" SimpleArithmeticExpression ")"
  private static boolean FunctionsReturningNumerics_3(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_3")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_ABS, DQL_LEFT_PAREN);
    result_ = result_ && SimpleArithmeticExpression(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "SQRT" "(" SimpleArithmeticExpression ")"
  private static boolean FunctionsReturningNumerics_4(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_4")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_SQRT, DQL_LEFT_PAREN);
    result_ = result_ && SimpleArithmeticExpression(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "MOD" "(" SimpleArithmeticExpression "," SimpleArithmeticExpression ")"
  private static boolean FunctionsReturningNumerics_5(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_5")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_MOD, DQL_LEFT_PAREN);
    result_ = result_ && SimpleArithmeticExpression(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_COMMA);
    result_ = result_ && SimpleArithmeticExpression(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "SIZE" "(" CollectionValuedPathExpression ")"
  private static boolean FunctionsReturningNumerics_6(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_6")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_SIZE, DQL_LEFT_PAREN);
    // SIZE takes a collection-valued path, not an arithmetic expression. Input that fits only the
    // arithmetic forms fails here, and the next alternative gets a chance.
    result_ = result_ && CollectionValuedPathExpression(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "DATE_DIFF" "(" ArithmeticPrimary "," ArithmeticPrimary ")"
  private static boolean FunctionsReturningNumerics_7(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_7")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_DATE_DIFF, DQL_LEFT_PAREN);
    // DATE_DIFF, BIT_AND and BIT_OR take ArithmeticPrimary operands, not full
    // SimpleArithmeticExpression operands. An unparenthesised operand such as a + b does not fit
    // inside these calls.
    result_ = result_ && ArithmeticPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_COMMA);
    result_ = result_ && ArithmeticPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "BIT_AND" "(" ArithmeticPrimary "," ArithmeticPrimary ")"
  private static boolean FunctionsReturningNumerics_8(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_8")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_BIT_AND, DQL_LEFT_PAREN);
    result_ = result_ && ArithmeticPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_COMMA);
    result_ = result_ && ArithmeticPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "BIT_OR" "(" ArithmeticPrimary "," ArithmeticPrimary ")"
  private static boolean FunctionsReturningNumerics_9(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_9")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_BIT_OR, DQL_LEFT_PAREN);
    result_ = result_ && ArithmeticPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_COMMA);
    result_ = result_ && ArithmeticPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CustomFunctionReturningString
  //     | FunctionsReturningStrings_1
  //     | FunctionsReturningStrings_2
  //     | FunctionsReturningStrings_3
  //     | FunctionsReturningStrings_4
  //     | FunctionsReturningStrings_5
  //     | FunctionsReturningStrings_6
  public static boolean FunctionsReturningStrings(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder, level, 0, DQL_FUNCTIONS_RETURNING_STRINGS, "<functions returning strings>");
    // Custom string functions are tried before the built-ins, with the same ordered-choice rule as
    // the numeric list above.
    boolean result_ = CustomFunctionReturningString(builder, level + 1);
    if (!result_) result_= FunctionsReturningStrings_1(builder, level + 1);
    if (!result_) result_= FunctionsReturningStrings_2(builder, level + 1);
    if (!result_) result_= FunctionsReturningStrings_3(builder, level + 1);
    if (!result_) result_= FunctionsReturningStrings_4(builder, level + 1);
    if (!result_) result_= FunctionsReturningStrings_5(builder, level + 1);
    if (!result_) result_= FunctionsReturningStrings_6(builder, level + 1);
    DqlParserUtil.exit_section_(builder, level, marker_, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // "CONCAT" "(" StringPrimary "," StringPrimary ")"
  private static boolean FunctionsReturningStrings_1(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_1")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_CONCAT, DQL_LEFT_PAREN);
    result_ = result_ && StringPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_COMMA);
    result_ = result_ && StringPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "SUBSTRING" "(" StringPrimary "," SimpleArithmeticExpression "," SimpleArithmeticExpression ")"
  private static boolean FunctionsReturningStrings_2(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_2")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_SUBSTRING, DQL_LEFT_PAREN);
    result_ = result_ && StringPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_COMMA);
    result_ = result_ && SimpleArithmeticExpression(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_COMMA);
    result_ = result_ && SimpleArithmeticExpression(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "TRIM" "(" FunctionsReturningStrings_3_2? StringPrimary ")"
  private static boolean FunctionsReturningStrings_3(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_3")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_TRIM, DQL_LEFT_PAREN);
    // The optional TRIM prefix always succeeds, so TRIM(x) and TRIM(LEADING 'c' FROM x) both reach
    // StringPrimary. When no FROM follows, the prefix is rolled back as a whole, so a lone LEADING
    // is not left consumed.
    result_ = result_ && FunctionsReturningStrings_3_2(builder, level + 1);
    result_ = result_ && StringPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [FunctionsReturningStrings_3_2_0]
  private static boolean FunctionsReturningStrings_3_2(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_3_2")) return false;
    FunctionsReturningStrings_3_2_0(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // FunctionsReturningStrings_3_2_0_0 FunctionsReturningStrings_3_2_0_1 "FROM"
  private static boolean FunctionsReturningStrings_3_2_0(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_3_2_0")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    // Both leading parts are optional, so this sequence commits only when FROM is found. In
    // TRIM(FROM x) the two optional parts match empty and FROM alone is accepted.
    boolean result_ = FunctionsReturningStrings_3_2_0_0(builder, level + 1);
    result_ = result_ && FunctionsReturningStrings_3_2_0_1(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_FROM);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ["LEADING" | "TRAILING" | "BOTH"]
  private static boolean FunctionsReturningStrings_3_2_0_0(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_3_2_0_0")) return false;
    FunctionsReturningStrings_3_2_0_0_0(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // "LEADING" | "TRAILING" | "BOTH"
  private static boolean FunctionsReturningStrings_3_2_0_0_0(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_3_2_0_0_0")) return false;
    // Only one trim specifier is taken. The first token that matches ends the choice, and if none
    // match nothing is consumed.
    boolean result_ = DqlParserUtil.consumeToken(builder, DQL_LEADING);
    if (!result_) result_ = DqlParserUtil.consumeToken(builder, DQL_TRAILING);
    if (!result_) result_ = DqlParserUtil.consumeToken(builder, DQL_BOTH);
    return result_;
  }

  /* ********************************************************** */
  // ["CHAR"]
  private static boolean FunctionsReturningStrings_3_2_0_1(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_3_2_0_1")) return false;
    // The result is dropped, so CHAR is optional and its absence is not an error.
    DqlParserUtil.consumeToken(builder, DQL_CHAR);
    return true;
  }

  /* ********************************************************** */
  // "LOWER" "(" StringPrimary ")"
  private static boolean FunctionsReturningStrings_4(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_4")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_LOWER, DQL_LEFT_PAREN);
    result_ = result_ && StringPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "UPPER" "(" StringPrimary ")"
  private static boolean FunctionsReturningStrings_5(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_5")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_UPPER, DQL_LEFT_PAREN);
    result_ = result_ && StringPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "IDENTITY" "(" SingleValuedAssociationPathExpression FunctionsReturningStrings_6_3? ")"
  private static boolean FunctionsReturningStrings_6(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_6")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_IDENTITY, DQL_LEFT_PAREN);
    result_ = result_ && SingleValuedAssociationPathExpression(builder, level + 1);
    result_ = result_ && FunctionsReturningStrings_6_3(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ["," DQL_STRING]
  private static boolean FunctionsReturningStrings_6_3(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_6_3")) return false;
    // parseTokens consumes the comma and the string literal as a pair. This rule returns true
    // either way, so IDENTITY accepts an optional second argument given as a plain string literal.
    DqlParserUtil.parseTokens(builder, 0, DQL_COMMA, DQL_STRING);
    return true;
  }

  /* ********************************************************** */
  // "CASE" WhenClause+ "ELSE" ScalarExpression "END"
  public static boolean GeneralCaseExpression(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "GeneralCaseExpression")) return false;
    // This peek lets the rule bail out before opening a marker when the next token is not CASE.
    // That keeps failed attempts cheap when the caller is trying several alternatives.
    if (!DqlParserUtil.nextTokenIs(builder, DQL_CASE)) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeToken(builder, DQL_CASE);
    // The first WhenClause is required and the loop below adds any number of further clauses,
    // which together give the WhenClause+ of the grammar. A CASE with no WHEN fails here.
    result_ = result_ && WhenClause(builder, level + 1);
    result_ = result_ && GeneralCaseExpression_2(builder, level + 1);
    // ELSE is mandatory in this rule, so a CASE without ELSE is not a GeneralCaseExpression and
    // the whole section is rolled back.
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_ELSE);
    result_ = result_ && ScalarExpression(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_END);
    // Unlike the helper sequences, this section is marked with DQL_GENERAL_CASE_EXPRESSION, so a
    // successful match produces its own node in the tree.
    DqlParserUtil.exit_section_(builder, marker_, DQL_GENERAL_CASE_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // WhenClause*
  private static boolean GeneralCaseExpression_2(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "GeneralCaseExpression_2")) return false;
    int offset_;
    do {
      // The position is recorded before each attempt. The guard can then detect an iteration that
      // succeeded without consuming anything and stop the loop, instead of spinning forever.
      offset_ = DqlParserUtil.current_position_(builder);
    } while (GeneralCaseExpression_2_0(builder, level + 1)
        && DqlParserUtil.empty_element_parsed_guard_(builder, "GeneralCaseExpression_2", offset_));
    // Zero further clauses is a valid result, so this always reports success. The loop ends at the
    // first failed WhenClause, which has rolled itself back.
    return true;
  }

  /* ********************************************************** */
  // WhenClause
  private static boolean GeneralCaseExpression_2_0(PsiBuilder builder, int level) {
    if (!DqlParserUtil.recursion_guard_(builder, level, "GeneralCaseExpression_2_0")) return false;
    // Wrapping the single WhenClause in its own section confines the rollback of a failed attempt
    // to that attempt. Clauses already parsed stay in place.
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = WhenClause(builder, level + 1);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

}
