/*
 * Builds a tree of DQL elements from the tokens of an IntelliJ PsiBuilder, starting either at the
 * whole-query rule or at whichever single rule the caller names. Control enters through parse,
 * which runs parseLight and then asks the builder for the finished tree. A whole query runs root,
 * then SelectStatement, UpdateStatement or DeleteStatement, then their clauses, then a tiered
 * expression grammar (condition, comparison, arithmetic term, factor and primary) that ends in
 * identifier, integer and single tokens. The rules are static and keep no fields, so the only
 * state they share is the builder's token cursor and its open markers. Alternatives are tried in a
 * fixed order and the first match wins, so reordering them can change the tree a query produces.
 * Pinned rules, mostly clauses, commit once their first element matches and keep parsing past
 * later failures instead of giving their tokens back.
 */
package com.jetbrains.php.dql.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LightPsiParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.dql.DqlTypes;

import static com.jetbrains.php.dql.DqlTypes.*;
import static com.jetbrains.php.dql.parser.DqlParserUtil.*;

/**
 * PSI parser for DQL: parseLight dispatches on the requested element type to the matching rule,
 * and falls back to the whole-file root rule for any other type.
 *
 * Recursive-descent parser over DQL tokens. Every rule method takes the builder and a nesting
 * level, returns true only when its rule matched, and each nested call passes level + 1 so the
 * recursion guard can stop runaway nesting on deeply nested or malformed input.
 *
 * Recursive-descent parser for DQL: one static method per grammar rule, each taking the builder
 * and the current nesting level and returning whether the rule matched. Every method first passes
 * through recursion_guard_, so deep nesting makes a rule fail instead of overflowing the stack.
 */
@SuppressWarnings("ALL")
public class DqlGeneratedParser implements PsiParser, LightPsiParser {

  /**
   * The order matters: parseLight opens and closes every marker on b, and only after that is
   * getTreeBuilt asked for the finished tree.
   */
  public ASTNode parse(IElementType t, PsiBuilder b) {
    parseLight(t, b);
    return b.getTreeBuilt();
  }

  /**
   * Parses exactly one element of type t. Every branch below calls its rule at level 0, so nesting
   * depth for the recursion guard is counted from this call.
   */
  public void parseLight(IElementType t, PsiBuilder b) {
    boolean r;
    // The builder returned by adapt_builder_ replaces b, and every later call in this method, the
    // chosen rule included, works on that returned builder rather than on the one passed in.
    b = adapt_builder_(t, b, this, null);
    // The outer section is opened before dispatch, so everything the chosen rule consumes, or
    // fails to consume, falls inside the section that the closing call below ends with type t.
    Marker m = enter_section_(b, 0, _COLLAPSE_, null);
    // Element types are compared by identity, one branch per rule that can be parsed on its own.
    // For example t == DQL_WHERE_CLAUSE runs WhereClause alone, so the result is a WHERE clause
    // with no SELECT around it.
    if (t == DQL_ABSTRACT_SCHEMA_NAME) {
      r = AbstractSchemaName(b, 0);
    }
    else if (t == DQL_AGGREGATE_EXPRESSION) {
      r = AggregateExpression(b, 0);
    }
    else if (t == DQL_ALIAS_IDENTIFICATION_VARIABLE) {
      r = AliasIdentificationVariable(b, 0);
    }
    else if (t == DQL_ALIAS_RESULT_VARIABLE) {
      r = AliasResultVariable(b, 0);
    }
    else if (t == DQL_ARITHMETIC_EXPRESSION) {
      r = ArithmeticExpression(b, 0);
    }
    else if (t == DQL_ARITHMETIC_FACTOR) {
      r = ArithmeticFactor(b, 0);
    }
    else if (t == DQL_ARITHMETIC_PRIMARY) {
      r = ArithmeticPrimary(b, 0);
    }
    else if (t == DQL_ARITHMETIC_TERM) {
      r = ArithmeticTerm(b, 0);
    }
    else if (t == DQL_ASSOCIATION_PATH_EXPRESSION) {
      r = AssociationPathExpression(b, 0);
    }
    else if (t == DQL_BETWEEN_EXPRESSION) {
      r = BetweenExpression(b, 0);
    }
    else if (t == DQL_BOOLEAN_EXPRESSION) {
      r = BooleanExpression(b, 0);
    }
    else if (t == DQL_BOOLEAN_PRIMARY) {
      r = BooleanPrimary(b, 0);
    }
    else if (t == DQL_CASE_EXPRESSION) {
      r = CaseExpression(b, 0);
    }
    else if (t == DQL_CASE_OPERAND) {
      r = CaseOperand(b, 0);
    }
    else if (t == DQL_COALESCE_EXPRESSION) {
      r = CoalesceExpression(b, 0);
    }
    else if (t == DQL_COLLECTION_MEMBER_EXPRESSION) {
      r = CollectionMemberExpression(b, 0);
    }
    else if (t == DQL_COLLECTION_VALUED_ASSOCIATION_FIELD) {
      r = CollectionValuedAssociationField(b, 0);
    }
    else if (t == DQL_COLLECTION_VALUED_PATH_EXPRESSION) {
      r = CollectionValuedPathExpression(b, 0);
    }
    else if (t == DQL_COMPARISON_EXPRESSION) {
      r = ComparisonExpression(b, 0);
    }
    else if (t == DQL_COMPARISON_OPERATOR) {
      r = ComparisonOperator(b, 0);
    }
    else if (t == DQL_CONDITIONAL_EXPRESSION) {
      r = ConditionalExpression(b, 0);
    }
    else if (t == DQL_CONDITIONAL_FACTOR) {
      r = ConditionalFactor(b, 0);
    }
    else if (t == DQL_CONDITIONAL_PRIMARY) {
      r = ConditionalPrimary(b, 0);
    }
    else if (t == DQL_CONDITIONAL_TERM) {
      r = ConditionalTerm(b, 0);
    }
    else if (t == DQL_CUSTOM_FUNCTION_RETURNING_DATE_TIME) {
      r = CustomFunctionReturningDateTime(b, 0);
    }
    else if (t == DQL_CUSTOM_FUNCTION_RETURNING_NUMERIC) {
      r = CustomFunctionReturningNumeric(b, 0);
    }
    else if (t == DQL_CUSTOM_FUNCTION_RETURNING_STRING) {
      r = CustomFunctionReturningString(b, 0);
    }
    else if (t == DQL_DATE_TIME_EXPRESSION) {
      r = DateTimeExpression(b, 0);
    }
    else if (t == DQL_DATE_TIME_PRIMARY) {
      r = DateTimePrimary(b, 0);
    }
    else if (t == DQL_DELETE_CLAUSE) {
      r = DeleteClause(b, 0);
    }
    else if (t == DQL_DELETE_STATEMENT) {
      r = DeleteStatement(b, 0);
    }
    else if (t == DQL_EMBEDDED_CLASS_STATE_FIELD) {
      r = EmbeddedClassStateField(b, 0);
    }
    else if (t == DQL_EMPTY_COLLECTION_COMPARISON_EXPRESSION) {
      r = EmptyCollectionComparisonExpression(b, 0);
    }
    else if (t == DQL_ENTITY_EXPRESSION) {
      r = EntityExpression(b, 0);
    }
    else if (t == DQL_EXISTS_EXPRESSION) {
      r = ExistsExpression(b, 0);
    }
    else if (t == DQL_FIELD_IDENTIFICATION_VARIABLE) {
      r = FieldIdentificationVariable(b, 0);
    }
    else if (t == DQL_FROM_CLAUSE) {
      r = FromClause(b, 0);
    }
    else if (t == DQL_FUNCTION_DECLARATION) {
      r = FunctionDeclaration(b, 0);
    }
    else if (t == DQL_FUNCTIONS_RETURNING_DATE_TIME) {
      r = FunctionsReturningDateTime(b, 0);
    }
    else if (t == DQL_FUNCTIONS_RETURNING_NUMERICS) {
      r = FunctionsReturningNumerics(b, 0);
    }
    else if (t == DQL_FUNCTIONS_RETURNING_STRINGS) {
      r = FunctionsReturningStrings(b, 0);
    }
    else if (t == DQL_GENERAL_CASE_EXPRESSION) {
      r = GeneralCaseExpression(b, 0);
    }
    else if (t == DQL_GROUP_BY_CLAUSE) {
      r = GroupByClause(b, 0);
    }
    else if (t == DQL_GROUP_BY_ITEM) {
      r = GroupByItem(b, 0);
    }
    else if (t == DQL_HAVING_CLAUSE) {
      r = HavingClause(b, 0);
    }
    else if (t == DQL_IDENTIFICATION_VARIABLE) {
      r = IdentificationVariable(b, 0);
    }
    else if (t == DQL_IDENTIFICATION_VARIABLE_DECLARATION) {
      r = IdentificationVariableDeclaration(b, 0);
    }
    else if (t == DQL_IN_EXPRESSION) {
      r = InExpression(b, 0);
    }
    else if (t == DQL_IN_PARAMETER) {
      r = InParameter(b, 0);
    }
    else if (t == DQL_INDEX_BY) {
      r = IndexBy(b, 0);
    }
    else if (t == DQL_INPUT_PARAMETER) {
      r = InputParameter(b, 0);
    }
    else if (t == DQL_INSTANCE_OF_EXPRESSION) {
      r = InstanceOfExpression(b, 0);
    }
    else if (t == DQL_INSTANCE_OF_PARAMETER) {
      r = InstanceOfParameter(b, 0);
    }
    else if (t == DQL_JOIN_ASSOCIATION_DECLARATION) {
      r = JoinAssociationDeclaration(b, 0);
    }
    else if (t == DQL_JOIN_ASSOCIATION_PATH_EXPRESSION) {
      r = JoinAssociationPathExpression(b, 0);
    }
    else if (t == DQL_JOIN_BODY) {
      r = JoinBody(b, 0);
    }
    else if (t == DQL_LIKE_EXPRESSION) {
      r = LikeExpression(b, 0);
    }
    else if (t == DQL_LITERAL) {
      r = Literal(b, 0);
    }
    else if (t == DQL_NAMED_PARAMETER) {
      r = NamedParameter(b, 0);
    }
    else if (t == DQL_NEW_OBJECT_ARG) {
      r = NewObjectArg(b, 0);
    }
    else if (t == DQL_NEW_OBJECT_EXPRESSION) {
      r = NewObjectExpression(b, 0);
    }
    else if (t == DQL_NEW_VALUE) {
      r = NewValue(b, 0);
    }
    else if (t == DQL_NULL_COMPARISON_EXPRESSION) {
      r = NullComparisonExpression(b, 0);
    }
    else if (t == DQL_NULL_IF_EXPRESSION) {
      r = NullIfExpression(b, 0);
    }
    else if (t == DQL_ORDER_BY_CLAUSE) {
      r = OrderByClause(b, 0);
    }
    else if (t == DQL_ORDER_BY_ITEM) {
      r = OrderByItem(b, 0);
    }
    else if (t == DQL_PARTIAL_FIELD_SET) {
      r = PartialFieldSet(b, 0);
    }
    else if (t == DQL_PARTIAL_OBJECT_EXPRESSION) {
      r = PartialObjectExpression(b, 0);
    }
    else if (t == DQL_POSITIONAL_PARAMETER) {
      r = PositionalParameter(b, 0);
    }
    else if (t == DQL_QUANTIFIED_EXPRESSION) {
      r = QuantifiedExpression(b, 0);
    }
    else if (t == DQL_RANGE_VARIABLE_DECLARATION) {
      r = RangeVariableDeclaration(b, 0);
    }
    else if (t == DQL_RESULT_VARIABLE) {
      r = ResultVariable(b, 0);
    }
    else if (t == DQL_SCALAR_EXPRESSION) {
      r = ScalarExpression(b, 0);
    }
    else if (t == DQL_SELECT_CLAUSE) {
      r = SelectClause(b, 0);
    }
    else if (t == DQL_SELECT_EXPRESSION) {
      r = SelectExpression(b, 0);
    }
    else if (t == DQL_SELECT_STATEMENT) {
      r = SelectStatement(b, 0);
    }
    else if (t == DQL_SIMPLE_ARITHMETIC_EXPRESSION) {
      r = SimpleArithmeticExpression(b, 0);
    }
    else if (t == DQL_SIMPLE_CASE_EXPRESSION) {
      r = SimpleCaseExpression(b, 0);
    }
    else if (t == DQL_SIMPLE_CONDITIONAL_EXPRESSION) {
      r = SimpleConditionalExpression(b, 0);
    }
    else if (t == DQL_SIMPLE_ENTITY_EXPRESSION) {
      r = SimpleEntityExpression(b, 0);
    }
    else if (t == DQL_SIMPLE_SELECT_CLAUSE) {
      r = SimpleSelectClause(b, 0);
    }
    else if (t == DQL_SIMPLE_SELECT_EXPRESSION) {
      r = SimpleSelectExpression(b, 0);
    }
    else if (t == DQL_SIMPLE_STATE_FIELD) {
      r = SimpleStateField(b, 0);
    }
    else if (t == DQL_SIMPLE_WHEN_CLAUSE) {
      r = SimpleWhenClause(b, 0);
    }
    else if (t == DQL_SINGLE_VALUED_ASSOCIATION_FIELD) {
      r = SingleValuedAssociationField(b, 0);
    }
    else if (t == DQL_SINGLE_VALUED_ASSOCIATION_PATH_EXPRESSION) {
      r = SingleValuedAssociationPathExpression(b, 0);
    }
    else if (t == DQL_SINGLE_VALUED_PATH_EXPRESSION) {
      r = SingleValuedPathExpression(b, 0);
    }
    else if (t == DQL_STATE_FIELD) {
      r = StateField(b, 0);
    }
    else if (t == DQL_STATE_FIELD_PATH_EXPRESSION) {
      r = StateFieldPathExpression(b, 0);
    }
    else if (t == DQL_STRING_EXPRESSION) {
      r = StringExpression(b, 0);
    }
    else if (t == DQL_STRING_PRIMARY) {
      r = StringPrimary(b, 0);
    }
    else if (t == DQL_SUBSELECT) {
      r = Subselect(b, 0);
    }
    else if (t == DQL_SUBSELECT_FROM_CLAUSE) {
      r = SubselectFromClause(b, 0);
    }
    else if (t == DQL_SUBSELECT_IDENTIFICATION_VARIABLE_DECLARATION) {
      r = SubselectIdentificationVariableDeclaration(b, 0);
    }
    else if (t == DQL_UPDATE_CLAUSE) {
      r = UpdateClause(b, 0);
    }
    else if (t == DQL_UPDATE_ITEM) {
      r = UpdateItem(b, 0);
    }
    else if (t == DQL_UPDATE_STATEMENT) {
      r = UpdateStatement(b, 0);
    }
    else if (t == DQL_WHEN_CLAUSE) {
      r = WhenClause(b, 0);
    }
    else if (t == DQL_WHERE_CLAUSE) {
      r = WhereClause(b, 0);
    }
    else if (t == DQL_ALIASED_NAME) {
      // The lower-case rules for names and numbers are entry points as well; t == DQL_IDENTIFIER
      // parses a single identifier and nothing after it.
      r = aliased_name(b, 0);
    }
    else if (t == DQL_FULLY_QUALIFIED_NAME) {
      r = fully_qualified_name(b, 0);
    }
    else if (t == DQL_IDENTIFIER) {
      r = identifier(b, 0);
    }
    else if (t == DQL_INTEGER) {
      r = integer(b, 0);
    }
    else if (t == DQL_NAMESPACE_REFERENCE_EXPRESSION) {
      r = namespaceReferenceExpression(b, 0);
    }
    else {
      // This is the only dispatch that goes through an overridable method instead of a direct
      // static call, so a subclass can replace the whole-query rule without touching the chain
      // above.
      r = parse_root_(t, b, 0);
    }
    // Runs after whichever branch ran, matched or not, and closes the outer section with the
    // requested type t and that branch's result r.
    exit_section_(b, 0, m, t, r, true, TRUE_CONDITION);
  }

  /**
   * Steps one level deeper before calling root, keeping the level + 1 convention that every rule
   * uses for its children.
   */
  protected boolean parse_root_(IElementType t, PsiBuilder b, int l) {
    return root(b, l + 1);
  }

  /* ********************************************************** */
  // aliased_name | fully_qualified_name
  public static boolean AbstractSchemaName(PsiBuilder b, int l) {
    // Accepts either 'App:User' or a backslash path such as 'App\Entity\User'.
    if (!recursion_guard_(b, l, "AbstractSchemaName")) return false;
    if (!nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // aliased_name has to be tried first: for 'App:User', fully_qualified_name would match the
    // leading 'App' on its own and stop before the colon, leaving ':User' unparsed.
    r = aliased_name(b, l + 1);
    if (!r) r = fully_qualified_name(b, l + 1);
    exit_section_(b, m, DQL_ABSTRACT_SCHEMA_NAME, r);
    return r;
  }

  /* ********************************************************** */
  // ( 'AVG' | 'MAX' | 'MIN' | 'SUM' | 'COUNT' ) '(' ( 'DISTINCT' )? SimpleArithmeticExpression ')'
  public static boolean AggregateExpression(PsiBuilder b, int l) {
    // For 'COUNT(DISTINCT u.id)' the keyword, '(', the optional DISTINCT, the argument and ')'
    // must follow in that order. Any missing piece turns r false, and the && chain then skips
    // every later step.
    if (!recursion_guard_(b, l, "AggregateExpression")) return false;
    boolean r;
    // The element type and a display name are given here at entry, unlike the plain
    // enter_section_(b) style used by other rules, which names its type in the exit_section_ call
    // instead.
    Marker m = enter_section_(b, l, _NONE_, DQL_AGGREGATE_EXPRESSION, "<aggregate expression>");
    r = AggregateExpression_0(b, l + 1);
    // The keyword helper has already consumed the function name, so only '(' is checked here; a
    // name such as SUM with no parenthesis after it fails the whole aggregate.
    r = r && consumeToken(b, DQL_LEFT_PAREN);
    r = r && AggregateExpression_2(b, l + 1);
    r = r && SimpleArithmeticExpression(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // 'AVG' | 'MAX' | 'MIN' | 'SUM' | 'COUNT'
  private static boolean AggregateExpression_0(PsiBuilder b, int l) {
    // No marker of its own: each failed keyword check consumes nothing, so there is nothing to
    // give back before the next keyword is tried.
    if (!recursion_guard_(b, l, "AggregateExpression_0")) return false;
    boolean r;
    r = consumeToken(b, DQL_AVG);
    if (!r) r = consumeToken(b, DQL_MAX);
    if (!r) r = consumeToken(b, DQL_MIN);
    if (!r) r = consumeToken(b, DQL_SUM);
    if (!r) r = consumeToken(b, DQL_COUNT);
    return r;
  }

  // ( 'DISTINCT' )?
  private static boolean AggregateExpression_2(PsiBuilder b, int l) {
    // Returns true whether or not DISTINCT is present, which is how an optional part keeps the
    // enclosing && chain going.
    if (!recursion_guard_(b, l, "AggregateExpression_2")) return false;
    consumeToken(b, DQL_DISTINCT);
    return true;
  }

  /* ********************************************************** */
  // identifier
  public static boolean AliasIdentificationVariable(PsiBuilder b, int l) {
    // Wraps one identifier as the alias a declaration introduces, such as u in 'FROM User u'. It
    // has the same shape as AliasResultVariable but a different element type, so the two stay
    // apart in the tree.
    if (!recursion_guard_(b, l, "AliasIdentificationVariable")) return false;
    if (!nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = identifier(b, l + 1);
    exit_section_(b, m, DQL_ALIAS_IDENTIFICATION_VARIABLE, r);
    return r;
  }

  /* ********************************************************** */
  // identifier
  public static boolean AliasResultVariable(PsiBuilder b, int l) {
    // Names a select result, such as total in 'COUNT(u.id) AS total'; SelectExpression_1_0 and
    // SimpleSelectExpression_1_0 call it after the optional AS.
    if (!recursion_guard_(b, l, "AliasResultVariable")) return false;
    if (!nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = identifier(b, l + 1);
    exit_section_(b, m, DQL_ALIAS_RESULT_VARIABLE, r);
    return r;
  }

  /* ********************************************************** */
  // SimpleArithmeticExpression | '(' Subselect ')'
  public static boolean ArithmeticExpression(PsiBuilder b, int l) {
    // The plain arithmetic form is tried first. For '(SELECT ...)', SimpleArithmeticExpression
    // gets as far as ArithmeticPrimary_2, which eats '(' and then fails on SELECT. That failed
    // section gives the '(' back, so ArithmeticExpression_1 starts again from the parenthesis.
    if (!recursion_guard_(b, l, "ArithmeticExpression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DQL_ARITHMETIC_EXPRESSION, "<arithmetic expression>");
    r = SimpleArithmeticExpression(b, l + 1);
    if (!r) r = ArithmeticExpression_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // '(' Subselect ')'
  private static boolean ArithmeticExpression_1(PsiBuilder b, int l) {
    // A parenthesised subquery used as a value. All three parts must match, or the section closes
    // without a match.
    if (!recursion_guard_(b, l, "ArithmeticExpression_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  public static boolean ArithmeticFactor(PsiBuilder b, int l) {
    // An optional sign followed by one primary, such as '-5' or 'u.age'. The sign helper returns
    // true with or without a sign, so only a failed primary makes the factor fail.
    if (!recursion_guard_(b, l, "ArithmeticFactor")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DQL_ARITHMETIC_FACTOR, "<arithmetic factor>");
    r = ArithmeticFactor_0(b, l + 1);
    r = r && ArithmeticPrimary(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // optional prefix before ArithmeticPrimary
  private static boolean ArithmeticFactor_0(PsiBuilder b, int l) {
    // Calls the sign alternative only for its effect on the token stream and ignores whether a
    // sign was found.
    if (!recursion_guard_(b, l, "ArithmeticFactor_0")) return false;
    ArithmeticFactor_0_0(b, l + 1);
    return true;
  }

  // "+" | "-"
  private static boolean ArithmeticFactor_0_0(PsiBuilder b, int l) {
    // Tries '+' and then '-'. When neither is present it consumes nothing and returns false, and
    // ArithmeticFactor_0 discards that result.
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticFactor_0_0")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = DqlParserUtil.consumeToken(b, DQL_OP_PLUS);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_MINUS);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // SingleValuedPathExpression | Literal | "(" SimpleArithmeticExpression ")" | FunctionsReturningNumerics
  //   | AggregateExpression | FunctionsReturningStrings | FunctionsReturningDateTime | IdentificationVariable
  //   | ResultVariable | InputParameter | CaseExpression
  public static boolean ArithmeticPrimary(PsiBuilder b, int l) {
    // Ordered choice: the first alternative that matches decides the element. Paths come before
    // IdentificationVariable, so 'u.age' is read as a path. A bare 'u' fails both path rules at
    // the missing dot, and IdentificationVariable, eighth in line, takes it.
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticPrimary")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_ARITHMETIC_PRIMARY, "<arithmetic primary>");
    // The function alternatives also sit ahead of IdentificationVariable, because a custom call
    // such as 'myfn(1)' starts with an identifier as well and would otherwise be cut short at
    // 'myfn'.
    r = SingleValuedPathExpression(b, l + 1);
    if (!r) r = Literal(b, l + 1);
    if (!r) r = ArithmeticPrimary_2(b, l + 1);
    if (!r) r = FunctionsReturningNumerics(b, l + 1);
    if (!r) r = AggregateExpression(b, l + 1);
    if (!r) r = FunctionsReturningStrings(b, l + 1);
    if (!r) r = FunctionsReturningDateTime(b, l + 1);
    if (!r) r = IdentificationVariable(b, l + 1);
    if (!r) r = ResultVariable(b, l + 1);
    if (!r) r = InputParameter(b, l + 1);
    if (!r) r = CaseExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // "(" SimpleArithmeticExpression ")"
  private static boolean ArithmeticPrimary_2(PsiBuilder b, int l) {
    // Grouping parentheses. In '(1 + 2) * 3' the inner sum becomes its own
    // SimpleArithmeticExpression, which the outer term then multiplies.
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticPrimary_2")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = DqlParserUtil.consumeToken(b, DQL_LEFT_PAREN);
    r = r && SimpleArithmeticExpression(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ArithmeticFactor (("*" | "/") ArithmeticFactor)*
  public static boolean ArithmeticTerm(PsiBuilder b, int l) {
    // '*' and '/' bind tighter than '+' and '-' because they are collected here, one level below
    // SimpleArithmeticExpression. For '2 * 3 / 4' the first factor takes 2, and the loop then
    // takes '* 3' and '/ 4' in turn.
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticTerm")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_ARITHMETIC_TERM, "<arithmetic term>");
    r = ArithmeticFactor(b, l + 1);
    r = r && ArithmeticTerm_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (("*" | "/") ArithmeticFactor)*
  private static boolean ArithmeticTerm_1(PsiBuilder b, int l) {
    // Matches zero or more operator-factor pairs and returns true with or without any. The guard
    // is handed the position from before each pass, and c is refreshed after every pass that
    // consumed input.
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticTerm_1")) return false;
    int c = DqlParserUtil.current_position_(b);
    // The loop ends at the first pair that fails, or when the guard returns false for a pass
    // measured from c.
    while (true) {
      if (!ArithmeticTerm_1_0(b, l + 1)) break;
      if (!DqlParserUtil.empty_element_parsed_guard_(b, "ArithmeticTerm_1", c)) break;
      c = DqlParserUtil.current_position_(b);
    }
    return true;
  }

  // ("*" | "/") ArithmeticFactor
  private static boolean ArithmeticTerm_1_0(PsiBuilder b, int l) {
    // An operator with no factor after it, as in a trailing '2 *', fails here and gives the '*'
    // back, so the term covers only '2'.
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticTerm_1_0")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = ArithmeticTerm_1_0_0(b, l + 1);
    r = r && ArithmeticFactor(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // "*" | "/"
  private static boolean ArithmeticTerm_1_0_0(PsiBuilder b, int l) {
    // Consumes one operator token or none; the enclosing pair decides whether that token is kept.
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticTerm_1_0_0")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = DqlParserUtil.consumeToken(b, DQL_OP_MUL);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_DIV);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CollectionValuedPathExpression | SingleValuedAssociationPathExpression
  public static boolean AssociationPathExpression(PsiBuilder b, int l) {
    // Tried in order. Both forms are identifier, '.', identifier, such as 'u.groups', and the
    // first that matches names the inner element.
    if (!DqlParserUtil.recursion_guard_(b, l, "AssociationPathExpression")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = CollectionValuedPathExpression(b, l + 1);
    if (!r) r = SingleValuedAssociationPathExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, m, DQL_ASSOCIATION_PATH_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // ArithmeticExpression ["not"] "between" ArithmeticExpression "and" ArithmeticExpression
  public static boolean BetweenExpression(PsiBuilder b, int l) {
    // For 'u.age NOT BETWEEN 18 AND 65' the three ArithmeticExpressions take u.age, 18 and 65. The
    // AND is consumed here as part of BETWEEN, so ConditionalTerm's AND loop never sees it as a
    // logical operator.
    if (!DqlParserUtil.recursion_guard_(b, l, "BetweenExpression")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_BETWEEN_EXPRESSION, "<between expression>");
    r = ArithmeticExpression(b, l + 1);
    r = r && BetweenExpression_1(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_BETWEEN);
    r = r && ArithmeticExpression(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_AND);
    r = r && ArithmeticExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ["not"]
  private static boolean BetweenExpression_1(PsiBuilder b, int l) {
    // Returns true with or without NOT; the BETWEEN keyword after it is what decides the match.
    if (!DqlParserUtil.recursion_guard_(b, l, "BetweenExpression_1")) return false;
    DqlParserUtil.consumeToken(b, DQL_NOT);
    return true;
  }

  /* ********************************************************** */
  // BooleanPrimary | "(" Subselect ")"
  public static boolean BooleanExpression(PsiBuilder b, int l) {
    // Tries a boolean operand first and falls back to a parenthesised subquery only when
    // BooleanPrimary fails.
    if (!DqlParserUtil.recursion_guard_(b, l, "BooleanExpression")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_BOOLEAN_EXPRESSION, "<boolean expression>");
    r = BooleanPrimary(b, l + 1);
    if (!r) r = BooleanExpression_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // "(" Subselect ")"
  private static boolean BooleanExpression_1(PsiBuilder b, int l) {
    // A subquery in parentheses; a missing ')' fails the whole alternative.
    if (!DqlParserUtil.recursion_guard_(b, l, "BooleanExpression_1")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = DqlParserUtil.consumeToken(b, DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // StateFieldPathExpression | BOOLEAN | InputParameter
  public static boolean BooleanPrimary(PsiBuilder b, int l) {
    // A path such as 'u.active', a BOOLEAN token, or a parameter such as ':flag', tried in that
    // order.
    if (!DqlParserUtil.recursion_guard_(b, l, "BooleanPrimary")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_BOOLEAN_PRIMARY, "<boolean primary>");
    r = StateFieldPathExpression(b, l + 1);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_BOOLEAN);
    if (!r) r = InputParameter(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // GeneralCaseExpression | SimpleCaseExpression | CoalesceExpression | NullIfExpression
  public static boolean CaseExpression(PsiBuilder b, int l) {
    // The order matters because GeneralCaseExpression and SimpleCaseExpression both open with
    // CASE. For 'CASE u.status WHEN 1 THEN ...' the general form consumes CASE, finds u.status
    // where WHEN should be, and fails; its section gives CASE back, and the simple form parses
    // from the start.
    if (!DqlParserUtil.recursion_guard_(b, l, "CaseExpression")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_CASE_EXPRESSION, "<case expression>");
    r = GeneralCaseExpression(b, l + 1);
    if (!r) r = SimpleCaseExpression(b, l + 1);
    if (!r) r = CoalesceExpression(b, l + 1);
    if (!r) r = NullIfExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // StateFieldPathExpression
  public static boolean CaseOperand(PsiBuilder b, int l) {
    // The value a simple CASE compares against, limited to a state-field path such as 'u.status';
    // a bare identifier with no dot fails here.
    if (!DqlParserUtil.recursion_guard_(b, l, "CaseOperand")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = StateFieldPathExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, m, DQL_CASE_OPERAND, r);
    return r;
  }

  /* ********************************************************** */
  // "coalesce" "(" ScalarExpression ("," ScalarExpression)* ")"
  public static boolean CoalesceExpression(PsiBuilder b, int l) {
    // Needs at least one argument. In 'COALESCE(u.nick, u.name, :def)' the first ScalarExpression
    // takes u.nick, and CoalesceExpression_3 takes the other two.
    if (!DqlParserUtil.recursion_guard_(b, l, "CoalesceExpression")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DQL_COALESCE)) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    // consumeTokens checks COALESCE and '(' as one run; nextTokenIs above has already confirmed
    // the first of them.
    r = DqlParserUtil.consumeTokens(b, 0, DQL_COALESCE, DQL_LEFT_PAREN);
    r = r && ScalarExpression(b, l + 1);
    r = r && CoalesceExpression_3(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(b, m, DQL_COALESCE_EXPRESSION, r);
    return r;
  }

  // ("," ScalarExpression)*
  private static boolean CoalesceExpression_3(PsiBuilder b, int l) {
    // Matches zero or more ', argument' pairs and returns true either way; c is refreshed after
    // each pass for the progress guard.
    if (!DqlParserUtil.recursion_guard_(b, l, "CoalesceExpression_3")) return false;
    int c = DqlParserUtil.current_position_(b);
    while (true) {
      if (!CoalesceExpression_3_0(b, l + 1)) break;
      if (!DqlParserUtil.empty_element_parsed_guard_(b, "CoalesceExpression_3", c)) break;
      c = DqlParserUtil.current_position_(b);
    }
    return true;
  }

  // "," ScalarExpression
  private static boolean CoalesceExpression_3_0(PsiBuilder b, int l) {
    // A trailing comma with nothing after it, as in 'COALESCE(a,)', fails this pair and gives the
    // comma back. The ')' check in CoalesceExpression then fails on the comma.
    if (!DqlParserUtil.recursion_guard_(b, l, "CoalesceExpression_3_0")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = DqlParserUtil.consumeToken(b, DQL_COMMA);
    r = r && ScalarExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // EntityExpression ["not"] "member" ["of"] CollectionValuedPathExpression
  public static boolean CollectionMemberExpression(PsiBuilder b, int l) {
    // For ':user NOT MEMBER OF g.users', EntityExpression takes ':user'. NOT and OF are optional
    // around the required MEMBER, and the right side must be a collection path.
    if (!DqlParserUtil.recursion_guard_(b, l, "CollectionMemberExpression")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_COLLECTION_MEMBER_EXPRESSION, "<collection member expression>");
    r = EntityExpression(b, l + 1);
    r = r && CollectionMemberExpression_1(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_MEMBER);
    r = r && CollectionMemberExpression_3(b, l + 1);
    r = r && CollectionValuedPathExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ["not"]
  private static boolean CollectionMemberExpression_1(PsiBuilder b, int l) {
    // Returns true with or without NOT.
    if (!DqlParserUtil.recursion_guard_(b, l, "CollectionMemberExpression_1")) return false;
    DqlParserUtil.consumeToken(b, DQL_NOT);
    return true;
  }

  // ["of"]
  private static boolean CollectionMemberExpression_3(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "CollectionMemberExpression_3")) return false;
    DqlParserUtil.consumeToken(b, DQL_OF);
    return true;
  }

  /* ********************************************************** */
  // FieldIdentificationVariable
  public static boolean CollectionValuedAssociationField(PsiBuilder b, int l) {
    // The field after the dot in a collection path, such as 'users' in 'g.users'. It is held as a
    // FieldIdentificationVariable nested inside this element.
    if (!DqlParserUtil.recursion_guard_(b, l, "CollectionValuedAssociationField")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = FieldIdentificationVariable(b, l + 1);
    DqlParserUtil.exit_section_(b, m, DQL_COLLECTION_VALUED_ASSOCIATION_FIELD, r);
    return r;
  }

  /* ********************************************************** */
  // IdentificationVariable "." CollectionValuedAssociationField
  public static boolean CollectionValuedPathExpression(PsiBuilder b, int l) {
    // All three parts must match. For a bare 'g' the DOT check fails, and the section keeps
    // nothing.
    if (!DqlParserUtil.recursion_guard_(b, l, "CollectionValuedPathExpression")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = IdentificationVariable(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_DOT);
    r = r && CollectionValuedAssociationField(b, l + 1);
    DqlParserUtil.exit_section_(b, m, DQL_COLLECTION_VALUED_PATH_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // ArithmeticExpression ComparisonOperator (QuantifiedExpression | ArithmeticExpression)
  public static boolean ComparisonExpression(PsiBuilder b, int l) {
    // For 'u.age >= 18' the left ArithmeticExpression takes u.age, ComparisonOperator takes '>=',
    // and ComparisonExpression_2 takes 18. SimpleConditionalExpression tries this rule first, so
    // every condition attempts a comparison before the other forms.
    if (!DqlParserUtil.recursion_guard_(b, l, "ComparisonExpression")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_COMPARISON_EXPRESSION, "<comparison expression>");
    r = ArithmeticExpression(b, l + 1);
    r = r && ComparisonOperator(b, l + 1);
    r = r && ComparisonExpression_2(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // QuantifiedExpression | ArithmeticExpression
  private static boolean ComparisonExpression_2(PsiBuilder b, int l) {
    // QuantifiedExpression is tried first, for right sides such as 'ALL (SELECT ...)'. Plain
    // values fall through to ArithmeticExpression. No marker is opened here because each callee
    // opens its own.
    if (!DqlParserUtil.recursion_guard_(b, l, "ComparisonExpression_2")) return false;
    boolean r;
    r = QuantifiedExpression(b, l + 1);
    if (!r) r = ArithmeticExpression(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // OP_EQ | OP_LT | OP_LE | OP_NE | OP_GT | OP_GE | OP_NE2
  public static boolean ComparisonOperator(PsiBuilder b, int l) {
    // Each of the seven operators is its own token type. They are tried in turn, and only the
    // first match is consumed.
    if (!DqlParserUtil.recursion_guard_(b, l, "ComparisonOperator")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_COMPARISON_OPERATOR, "<comparison operator>");
    r = DqlParserUtil.consumeToken(b, DQL_OP_EQ);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_LT);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_LE);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_NE);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_GT);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_GE);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_NE2);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // ConditionalTerm ("or" ConditionalTerm)*
  public static boolean ConditionalExpression(PsiBuilder b, int l) {
    // Lowest precedence level: OR joins ConditionalTerms, and each term collects ANDs. For 'a = 1
    // OR b = 2 AND c = 3' the first term is 'a = 1' and the second is 'b = 2 AND c = 3'.
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalExpression")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_CONDITIONAL_EXPRESSION, "<conditional expression>");
    r = ConditionalTerm(b, l + 1);
    r = r && ConditionalExpression_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ("or" ConditionalTerm)*
  private static boolean ConditionalExpression_1(PsiBuilder b, int l) {
    // Matches zero or more 'OR term' pairs and returns true either way; c is refreshed after each
    // pass for the progress guard.
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalExpression_1")) return false;
    int c = DqlParserUtil.current_position_(b);
    while (true) {
      if (!ConditionalExpression_1_0(b, l + 1)) break;
      if (!DqlParserUtil.empty_element_parsed_guard_(b, "ConditionalExpression_1", c)) break;
      c = DqlParserUtil.current_position_(b);
    }
    return true;
  }

  // "or" ConditionalTerm
  private static boolean ConditionalExpression_1_0(PsiBuilder b, int l) {
    // An OR with no valid term after it fails the pair and gives the OR back, leaving it for the
    // enclosing rule.
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalExpression_1_0")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = DqlParserUtil.consumeToken(b, DQL_OR);
    r = r && ConditionalTerm(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ["not"] ConditionalPrimary
  public static boolean ConditionalFactor(PsiBuilder b, int l) {
    // For 'NOT u.active = 1' the NOT is taken here and the comparison becomes the
    // ConditionalPrimary. ExistsExpression also accepts a leading NOT, but this optional NOT is
    // consumed first, so in 'NOT EXISTS (...)' the NOT belongs to the factor.
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalFactor")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_CONDITIONAL_FACTOR, "<conditional factor>");
    r = ConditionalFactor_0(b, l + 1);
    r = r && ConditionalPrimary(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ["not"]
  private static boolean ConditionalFactor_0(PsiBuilder b, int l) {
    // Returns true with or without NOT; the primary after it decides the match.
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalFactor_0")) return false;
    DqlParserUtil.consumeToken(b, DQL_NOT);
    return true;
  }

  /* ********************************************************** */
  // SimpleConditionalExpression | "(" ConditionalExpression ")"
  public static boolean ConditionalPrimary(PsiBuilder b, int l) {
    // A simple condition is tried before a parenthesised group. For '(a = 1 OR b = 2)' none of the
    // simple forms accepts '(' followed by a condition, so ConditionalPrimary_1 parses the group
    // as a nested ConditionalExpression.
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalPrimary")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_CONDITIONAL_PRIMARY, "<conditional primary>");
    r = SimpleConditionalExpression(b, l + 1);
    if (!r) r = ConditionalPrimary_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // "(" ConditionalExpression ")"
  private static boolean ConditionalPrimary_1(PsiBuilder b, int l) {
    // Recurses into ConditionalExpression, so groups nest as deep as the recursion guard allows.
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalPrimary_1")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = DqlParserUtil.consumeToken(b, DQL_LEFT_PAREN);
    r = r && ConditionalExpression(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

    /**
     * ANDs bind tighter than ORs because they are collected here, one level below
     * ConditionalExpression. In 'a = 1 AND b = 2' one term holds both factors.
     */
    public static boolean ConditionalTerm(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "ConditionalTerm")) return false;
        boolean r;
        Marker m = enter_section_(b, l, 0, DQL_CONDITIONAL_TERM, "<conditional term>");
        r = ConditionalFactor(b, l + 1);
        r = r && ConditionalTerm_1(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // (AND ConditionalFactor)*
    private static boolean ConditionalTerm_1(PsiBuilder b, int l) {
        // Matches zero or more 'AND factor' pairs and returns true either way; c is refreshed
        // after each pass for the progress guard.
        if (!recursion_guard_(b, l, "ConditionalTerm_1")) return false;
        int c = current_position_(b);
        while (true) {
            if (!ConditionalTerm_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "ConditionalTerm_1", c)) break;
            c = current_position_(b);
        }
        return true;
    }

    // AND ConditionalFactor
    private static boolean ConditionalTerm_1_0(PsiBuilder b, int l) {
        // An AND with no factor after it fails this pair and gives the AND back.
        if (!recursion_guard_(b, l, "ConditionalTerm_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, DQL_AND);
        r = r && ConditionalFactor(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /**
     * Any identifier followed by a parenthesised argument list, such as 'myfn(u.id, 2)'. It closes
     * with a null type, so the three CustomFunctionReturning wrappers supply the element type.
     * They all parse this same shape, so whichever wrapper the caller tries first claims the call.
     */
    static boolean CustomFunction(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "CustomFunction")) return false;
        if (!nextTokenIs(b, DQL_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = identifier(b, l + 1);
        r = r && consumeToken(b, DQL_LEFT_PAREN);
        r = r && CustomFunction_2(b, l + 1);
        r = r && consumeToken(b, DQL_RIGHT_PAREN);
        exit_section_(b, m, null, r);
        return r;
    }

    // (ScalarExpression (COMMA ScalarExpression)*)?
    private static boolean CustomFunction_2(PsiBuilder b, int l) {
        // Makes the argument list optional, so 'myfn()' parses with nothing between the
        // parentheses.
        if (!recursion_guard_(b, l, "CustomFunction_2")) return false;
        CustomFunction_2_0(b, l + 1);
        return true;
    }

    // ScalarExpression (COMMA ScalarExpression)*
    private static boolean CustomFunction_2_0(PsiBuilder b, int l) {
        // The first argument, followed by any further arguments each preceded by a comma.
        if (!recursion_guard_(b, l, "CustomFunction_2_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = ScalarExpression(b, l + 1);
        r = r && CustomFunction_2_0_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // (COMMA ScalarExpression)*
    private static boolean CustomFunction_2_0_1(PsiBuilder b, int l) {
        // Matches zero or more ', argument' pairs and returns true either way; c is refreshed
        // after each pass for the progress guard.
        if (!recursion_guard_(b, l, "CustomFunction_2_0_1")) return false;
        int c = current_position_(b);
        while (true) {
            if (!CustomFunction_2_0_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "CustomFunction_2_0_1", c)) break;
            c = current_position_(b);
        }
        return true;
    }

    // COMMA ScalarExpression
    private static boolean CustomFunction_2_0_1_0(PsiBuilder b, int l) {
        // A comma with no argument after it fails and is given back, so CustomFunction then fails
        // at its ')' check.
        if (!recursion_guard_(b, l, "CustomFunction_2_0_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, DQL_COMMA);
        r = r && ScalarExpression(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /**
     * The same shape as the numeric and string wrappers; only the element type differs. A call
     * gets this type only when it is reached through FunctionsReturningDateTime, as from
     * DateTimePrimary.
     */
    public static boolean CustomFunctionReturningDateTime(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "CustomFunctionReturningDateTime")) return false;
        if (!nextTokenIs(b, DQL_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = CustomFunction(b, l + 1);
        exit_section_(b, m, DQL_CUSTOM_FUNCTION_RETURNING_DATE_TIME, r);
        return r;
    }

    /**
     * ArithmeticPrimary tries FunctionsReturningNumerics before the string and date-time function
     * rules, so a custom call used in arithmetic becomes this type.
     */
    public static boolean CustomFunctionReturningNumeric(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "CustomFunctionReturningNumeric")) return false;
        if (!nextTokenIs(b, DQL_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = CustomFunction(b, l + 1);
        exit_section_(b, m, DQL_CUSTOM_FUNCTION_RETURNING_NUMERIC, r);
        return r;
    }

    /**
     * Reached from StringPrimary through FunctionsReturningStrings, and from FunctionDeclaration,
     * which tries string functions first.
     */
    public static boolean CustomFunctionReturningString(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "CustomFunctionReturningString")) return false;
        if (!nextTokenIs(b, DQL_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = CustomFunction(b, l + 1);
        exit_section_(b, m, DQL_CUSTOM_FUNCTION_RETURNING_STRING, r);
        return r;
    }

    /**
     * A date-time operand, or a parenthesised subquery when DateTimePrimary fails.
     */
    public static boolean DateTimeExpression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "DateTimeExpression")) return false;
        boolean r;
        Marker m = enter_section_(b, l, 0, DQL_DATE_TIME_EXPRESSION, "<date time expression>");
        r = DateTimePrimary(b, l + 1);
        if (!r) r = DateTimeExpression_1(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // LEFT_PAREN Subselect RIGHT_PAREN
    private static boolean DateTimeExpression_1(PsiBuilder b, int l) {
        // All three parts must match, or the section gives the '(' back.
        if (!recursion_guard_(b, l, "DateTimeExpression_1")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, DQL_LEFT_PAREN);
        r = r && Subselect(b, l + 1);
        r = r && consumeToken(b, DQL_RIGHT_PAREN);
        exit_section_(b, m, null, r);
        return r;
    }

    /**
     * For 'CURRENT_DATE' the path and parameter rules fail at their first-token checks, and
     * FunctionsReturningDateTime consumes the keyword.
     */
    public static boolean DateTimePrimary(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "DateTimePrimary")) return false;
        boolean r;
        Marker m = enter_section_(b, l, 0, DQL_DATE_TIME_PRIMARY, "<date time primary>");
        r = StateFieldPathExpression(b, l + 1);
        if (!r) r = InputParameter(b, l + 1);
        if (!r) r = FunctionsReturningDateTime(b, l + 1);
        if (!r) r = AggregateExpression(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    /**
     * Pinned on DELETE. For 'DELETE FROM User u' the parts take the optional FROM, the schema name
     * User, no AS, and the alias u. For 'DELETE u' the alias is missing and r ends false, but the
     * method still returns true through p.
     */
    public static boolean DeleteClause(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "DeleteClause")) return false;
        if (!nextTokenIs(b, DQL_DELETE)) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, 0, DQL_DELETE_CLAUSE, null);
        r = consumeToken(b, DQL_DELETE);
        p = r;
        // Each middle result passes through report_error_. Each later line uses the form 'r = p &&
        // X && r', which calls X even when r is already false, so parsing carries on past a failed
        // part instead of stopping there.
        r = r && report_error_(b, DeleteClause_1(b, l + 1));
        r = p && report_error_(b, AbstractSchemaName(b, l + 1)) && r;
        r = p && report_error_(b, DeleteClause_3(b, l + 1)) && r;
        r = p && AliasIdentificationVariable(b, l + 1) && r;
        // p goes in as the pinned flag, and the return of r || p tells the caller a clause is
        // present even when only DELETE matched.
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // FROM?
    private static boolean DeleteClause_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "DeleteClause_1")) return false;
        consumeToken(b, DQL_FROM);
        return true;
    }

    // AS?
    private static boolean DeleteClause_3(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "DeleteClause_3")) return false;
        consumeToken(b, DQL_AS);
        return true;
    }

    /**
     * Repeats DeleteClause's DELETE check, so no marker is opened for input that cannot start a
     * delete.
     */
    public static boolean DeleteStatement(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "DeleteStatement")) return false;
        if (!nextTokenIs(b, DQL_DELETE)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = DeleteClause(b, l + 1);
        r = r && DeleteStatement_1(b, l + 1);
        exit_section_(b, m, DQL_DELETE_STATEMENT, r);
        return r;
    }

    // WhereClause?
    private static boolean DeleteStatement_1(PsiBuilder b, int l) {
        // Returns true with or without a WHERE clause.
        if (!recursion_guard_(b, l, "DeleteStatement_1")) return false;
        WhereClause(b, l + 1);
        return true;
    }

    /**
     * One field name in an embedded path, such as 'address' in 'u.address.city'. StateField_0_0
     * keeps it only when a dot follows.
     */
    public static boolean EmbeddedClassStateField(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "EmbeddedClassStateField")) return false;
        if (!nextTokenIs(b, DQL_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = FieldIdentificationVariable(b, l + 1);
        exit_section_(b, m, DQL_EMBEDDED_CLASS_STATE_FIELD, r);
        return r;
    }

    /**
     * For 'g.users IS NOT EMPTY': a collection path, IS, an optional NOT, then EMPTY. 'g.users IS
     * NULL' fails at the EMPTY check and gives all of it back.
     */
    public static boolean EmptyCollectionComparisonExpression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "EmptyCollectionComparisonExpression")) return false;
        if (!nextTokenIs(b, DQL_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = CollectionValuedPathExpression(b, l + 1);
        r = r && consumeToken(b, DQL_IS);
        r = r && EmptyCollectionComparisonExpression_2(b, l + 1);
        r = r && consumeToken(b, DQL_EMPTY);
        exit_section_(b, m, DQL_EMPTY_COLLECTION_COMPARISON_EXPRESSION, r);
        return r;
    }

    // NOT?
    private static boolean EmptyCollectionComparisonExpression_2(PsiBuilder b, int l) {
        // Returns true with or without NOT.
        if (!recursion_guard_(b, l, "EmptyCollectionComparisonExpression_2")) return false;
        consumeToken(b, DQL_NOT);
        return true;
    }

    /**
     * An association path such as 'u.group' is tried first. A bare 'u' fails that path at the
     * missing dot, and SimpleEntityExpression takes it.
     */
    public static boolean EntityExpression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "EntityExpression")) return false;
        boolean r;
        Marker m = enter_section_(b, l, 0, DQL_ENTITY_EXPRESSION, "<entity expression>");
        r = SingleValuedAssociationPathExpression(b, l + 1);
        if (!r) r = SimpleEntityExpression(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    /**
     * In 'NOT EXISTS (SELECT ...)' reached here, the optional NOT is taken first, and then EXISTS
     * and '(' are consumed as one run.
     */
    public static boolean ExistsExpression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "ExistsExpression")) return false;
        // Accepts either EXISTS or NOT as the first token, matching the optional NOT in
        // ExistsExpression_0.
        if (!nextTokenIs(b, "<exists expression>", DQL_EXISTS, DQL_NOT)) return false;
        boolean r;
        Marker m = enter_section_(b, l, 0, DQL_EXISTS_EXPRESSION, "<exists expression>");
        r = ExistsExpression_0(b, l + 1);
        r = r && consumeTokens(b, 0, DQL_EXISTS, DQL_LEFT_PAREN);
        r = r && Subselect(b, l + 1);
        r = r && consumeToken(b, DQL_RIGHT_PAREN);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // NOT?
    private static boolean ExistsExpression_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "ExistsExpression_0")) return false;
        consumeToken(b, DQL_NOT);
        return true;
    }

    /**
     * Unlike most single-identifier rules it has no nextTokenIs check, so the identifier rule
     * alone decides.
     */
    public static boolean FieldIdentificationVariable(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "FieldIdentificationVariable")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = identifier(b, l + 1);
        exit_section_(b, m, DQL_FIELD_IDENTIFICATION_VARIABLE, r);
        return r;
    }

    /**
     * Pinned on FROM. 'FROM User u, Group g' parses the first declaration here and each ',
     * declaration' pair in FromClause_2. A FROM with no valid declaration still returns true
     * through p, with r false.
     */
    public static boolean FromClause(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "FromClause")) return false;
        if (!nextTokenIs(b, DQL_FROM)) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, 0, DQL_FROM_CLAUSE, null);
        r = consumeToken(b, DQL_FROM);
        p = r;
        r = r && report_error_(b, IdentificationVariableDeclaration(b, l + 1));
        r = p && FromClause_2(b, l + 1) && r;
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // (COMMA IdentificationVariableDeclaration)*
    private static boolean FromClause_2(PsiBuilder b, int l) {
        // Matches zero or more ', declaration' pairs and returns true either way; c is refreshed
        // after each pass for the progress guard.
        if (!recursion_guard_(b, l, "FromClause_2")) return false;
        int c = current_position_(b);
        while (true) {
            if (!FromClause_2_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "FromClause_2", c)) break;
            c = current_position_(b);
        }
        return true;
    }

    // COMMA IdentificationVariableDeclaration
    private static boolean FromClause_2_0(PsiBuilder b, int l) {
        // A trailing comma with no declaration after it is given back, leaving it after the
        // clause.
        if (!recursion_guard_(b, l, "FromClause_2_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, DQL_COMMA);
        r = r && IdentificationVariableDeclaration(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /**
     * String functions are tried before numeric and date-time ones. This matters only for custom
     * calls: a bare 'myfn(x)' becomes a CustomFunctionReturningString here.
     */
    public static boolean FunctionDeclaration(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "FunctionDeclaration")) return false;
        boolean r;
        Marker m = enter_section_(b, l, 0, DQL_FUNCTION_DECLARATION, "<function declaration>");
        r = FunctionsReturningStrings(b, l + 1);
        if (!r) r = FunctionsReturningNumerics(b, l + 1);
        if (!r) r = FunctionsReturningDateTime(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    /**
     * The custom call is tried first. The three CURRENT keywords are single tokens, while DATE_ADD
     * and DATE_SUB take two ArithmeticPrimary operands and a StringPrimary unit.
     */
    public static boolean FunctionsReturningDateTime(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "FunctionsReturningDateTime")) return false;
        boolean r;
        Marker m = enter_section_(b, l, 0, DQL_FUNCTIONS_RETURNING_DATE_TIME, "<functions returning date time>");
        r = CustomFunctionReturningDateTime(b, l + 1);
        if (!r) r = consumeToken(b, DQL_CURRENT_DATE);
        if (!r) r = consumeToken(b, DQL_CURRENT_TIME);
        if (!r) r = consumeToken(b, DQL_CURRENT_TIMESTAMP);
        if (!r) r = FunctionsReturningDateTime_4(b, l + 1);
        if (!r) r = FunctionsReturningDateTime_5(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // DATE_ADD LEFT_PAREN ArithmeticPrimary COMMA ArithmeticPrimary COMMA StringPrimary RIGHT_PAREN
    private static boolean FunctionsReturningDateTime_4(PsiBuilder b, int l) {
        // For 'DATE_ADD(u.created, 1, :unit)' the two ArithmeticPrimary operands take u.created
        // and 1, and StringPrimary takes the unit parameter.
        if (!recursion_guard_(b, l, "FunctionsReturningDateTime_4")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeTokens(b, 0, DQL_DATE_ADD, DQL_LEFT_PAREN);
        r = r && ArithmeticPrimary(b, l + 1);
        r = r && consumeToken(b, DQL_COMMA);
        r = r && ArithmeticPrimary(b, l + 1);
        r = r && consumeToken(b, DQL_COMMA);
        r = r && StringPrimary(b, l + 1);
        r = r && consumeToken(b, DQL_RIGHT_PAREN);
        exit_section_(b, m, null, r);
        return r;
    }

    // DATE_SUB LEFT_PAREN ArithmeticPrimary COMMA ArithmeticPrimary COMMA StringPrimary RIGHT_PAREN
    private static boolean FunctionsReturningDateTime_5(PsiBuilder b, int l) {
        // The same layout as DATE_ADD with DATE_SUB as the keyword; the keyword and '(' are
        // consumed as one run.
        if (!recursion_guard_(b, l, "FunctionsReturningDateTime_5")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeTokens(b, 0, DQL_DATE_SUB, DQL_LEFT_PAREN);
        r = r && ArithmeticPrimary(b, l + 1);
        r = r && consumeToken(b, DQL_COMMA);
        r = r && ArithmeticPrimary(b, l + 1);
        r = r && consumeToken(b, DQL_COMMA);
        r = r && StringPrimary(b, l + 1);
        r = r && consumeToken(b, DQL_RIGHT_PAREN);
        exit_section_(b, m, null, r);
        return r;
    }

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
    // Each named function starts with its own keyword token, so at most one of _1 to _9 gets past
    // its first consumeTokens. CustomFunctionReturningNumeric, tried first, needs an ID token.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder, level, 0, DQL_FUNCTIONS_RETURNING_NUMERICS, "<functions returning numerics>");
    boolean result_ = CustomFunctionReturningNumeric(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_1(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_2(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_3(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_4(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_5(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_6(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_7(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_8(builder, level + 1);
    if (!result_) result_= FunctionsReturningNumerics_9(builder, level + 1);
    DqlParserUtil.exit_section_(builder, level, marker_, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // "LENGTH" "(" StringPrimary ")"
  private static boolean FunctionsReturningNumerics_1(PsiBuilder builder, int level) {
    // LENGTH(u.name): one StringPrimary between the parentheses.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_1")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_LENGTH, DQL_LEFT_PAREN);
    result_ = result_ && StringPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "LOCATE" "(" StringPrimary "," StringPrimary FunctionsReturningNumerics_2_5? ")"
  private static boolean FunctionsReturningNumerics_2(PsiBuilder builder, int level) {
    // Accepts both LOCATE(:s, u.name) and LOCATE(:s, u.name, 3). The optional third part is the ',
    // SimpleArithmeticExpression' pair in FunctionsReturningNumerics_2_5.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_2")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_LOCATE, DQL_LEFT_PAREN);
    result_ = result_ && StringPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_COMMA);
    result_ = result_ && StringPrimary(builder, level + 1);
    result_ = result_ && FunctionsReturningNumerics_2_5(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ["," SimpleArithmeticExpression]
  private static boolean FunctionsReturningNumerics_2_5(PsiBuilder builder, int level) {
    // Returns true with or without a start position, so leaving it out never fails LOCATE.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_2_5")) return false;
    FunctionsReturningNumerics_2_5_0(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // "," SimpleArithmeticExpression
  private static boolean FunctionsReturningNumerics_2_5_0(PsiBuilder builder, int level) {
    // A comma with no expression after it fails this pair and is given back, so LOCATE then fails
    // at its ')' check.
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
    // ABS takes one SimpleArithmeticExpression, so 'ABS(u.a - u.b)' parses as a single argument.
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
    // SQRT takes one SimpleArithmeticExpression between the parentheses.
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
    // MOD(u.a, 7): two SimpleArithmeticExpressions, so either operand can be a sum such as 'u.a +
    // 1'.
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
    // SIZE(g.users): the argument must be a collection path, so a bare variable fails.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_6")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_SIZE, DQL_LEFT_PAREN);
    result_ = result_ && CollectionValuedPathExpression(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // "DATE_DIFF" "(" ArithmeticPrimary "," ArithmeticPrimary ")"
  private static boolean FunctionsReturningNumerics_7(PsiBuilder builder, int level) {
    // The operands are ArithmeticPrimary, so a sum has to be parenthesised: 'DATE_DIFF(a + 1, b)'
    // fails at '+', while 'DATE_DIFF((a + 1), b)' parses.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningNumerics_7")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_DATE_DIFF, DQL_LEFT_PAREN);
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
    // BIT_AND takes two ArithmeticPrimary operands separated by a comma.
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
    // BIT_OR takes two ArithmeticPrimary operands separated by a comma.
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
    // The same scheme as the numeric functions: a custom call first, then one alternative per
    // keyword, each rejected at its first token unless that keyword is present.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder, level, 0, DQL_FUNCTIONS_RETURNING_STRINGS, "<functions returning strings>");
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
    // Exactly two StringPrimary arguments; a third argument fails at the ')' check.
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
    // SUBSTRING(u.name, 1, 3): a string, then the start and the length as
    // SimpleArithmeticExpressions. The length is required here.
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
    // For 'TRIM(u.name)' the optional prefix fails at its FROM check and gives back what it took,
    // so StringPrimary takes u.name. For 'TRIM(BOTH FROM u.name)' the prefix takes BOTH and FROM
    // first.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_3")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeTokens(builder, 0, DQL_TRIM, DQL_LEFT_PAREN);
    result_ = result_ && FunctionsReturningStrings_3_2(builder, level + 1);
    result_ = result_ && StringPrimary(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [FunctionsReturningStrings_3_2_0]
  private static boolean FunctionsReturningStrings_3_2(PsiBuilder builder, int level) {
    // Returns true with or without a prefix, so the whole 'side char FROM' part is optional.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_3_2")) return false;
    FunctionsReturningStrings_3_2_0(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // FunctionsReturningStrings_3_2_0_0 FunctionsReturningStrings_3_2_0_1 "FROM"
  private static boolean FunctionsReturningStrings_3_2_0(PsiBuilder builder, int level) {
    // Both leading parts are optional and succeed even when empty, so FROM alone decides whether
    // the prefix is kept. 'TRIM(FROM u.name)' is accepted with neither a side nor a character.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_3_2_0")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = FunctionsReturningStrings_3_2_0_0(builder, level + 1);
    result_ = result_ && FunctionsReturningStrings_3_2_0_1(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_FROM);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ["LEADING" | "TRAILING" | "BOTH"]
  private static boolean FunctionsReturningStrings_3_2_0_0(PsiBuilder builder, int level) {
    // Returns true whether or not a side keyword is present.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_3_2_0_0")) return false;
    FunctionsReturningStrings_3_2_0_0_0(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // "LEADING" | "TRAILING" | "BOTH"
  private static boolean FunctionsReturningStrings_3_2_0_0_0(PsiBuilder builder, int level) {
    // No marker: each check consumes one token or none.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_3_2_0_0_0")) return false;
    boolean result_ = DqlParserUtil.consumeToken(builder, DQL_LEADING);
    if (!result_) result_ = DqlParserUtil.consumeToken(builder, DQL_TRAILING);
    if (!result_) result_ = DqlParserUtil.consumeToken(builder, DQL_BOTH);
    return result_;
  }

  /* ********************************************************** */
  // ["CHAR"]
  private static boolean FunctionsReturningStrings_3_2_0_1(PsiBuilder builder, int level) {
    // CHAR is the same token type that Literal accepts as a character literal.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_3_2_0_1")) return false;
    DqlParserUtil.consumeToken(builder, DQL_CHAR);
    return true;
  }

  /* ********************************************************** */
  // "LOWER" "(" StringPrimary ")"
  private static boolean FunctionsReturningStrings_4(PsiBuilder builder, int level) {
    // LOWER(u.name): one StringPrimary.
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
    // UPPER(u.name): one StringPrimary.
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
    // IDENTITY(u.group) or IDENTITY(u.group, 'id'). The argument must be an association path with
    // a dot.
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
    // parseTokens gets the comma and the string as a pair. Its result is ignored and true
    // returned, so the pair is optional.
    if (!DqlParserUtil.recursion_guard_(builder, level, "FunctionsReturningStrings_6_3")) return false;
    DqlParserUtil.parseTokens(builder, 0, DQL_COMMA, DQL_STRING);
    return true;
  }

  /* ********************************************************** */
  // "CASE" WhenClause+ "ELSE" ScalarExpression "END"
  public static boolean GeneralCaseExpression(PsiBuilder builder, int level) {
    // For 'CASE WHEN u.age > 18 THEN :a ELSE :b END': one required WhenClause, any number more,
    // then the required ELSE branch and END. Without ELSE the section fails, and CaseExpression
    // moves on to the simple form.
    if (!DqlParserUtil.recursion_guard_(builder, level, "GeneralCaseExpression")) return false;
    if (!DqlParserUtil.nextTokenIs(builder, DQL_CASE)) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = DqlParserUtil.consumeToken(builder, DQL_CASE);
    result_ = result_ && WhenClause(builder, level + 1);
    result_ = result_ && GeneralCaseExpression_2(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_ELSE);
    result_ = result_ && ScalarExpression(builder, level + 1);
    result_ = result_ && DqlParserUtil.consumeToken(builder, DQL_END);
    DqlParserUtil.exit_section_(builder, marker_, DQL_GENERAL_CASE_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // WhenClause*
  private static boolean GeneralCaseExpression_2(PsiBuilder builder, int level) {
    // The do-while records the position before each attempt, which matches the while loops
    // elsewhere that refresh c after each pass.
    if (!DqlParserUtil.recursion_guard_(builder, level, "GeneralCaseExpression_2")) return false;
    int offset_;
    do {
      offset_ = DqlParserUtil.current_position_(builder);
    } while (GeneralCaseExpression_2_0(builder, level + 1)
        && DqlParserUtil.empty_element_parsed_guard_(builder, "GeneralCaseExpression_2", offset_));
    return true;
  }

  /* ********************************************************** */
  // WhenClause
  private static boolean GeneralCaseExpression_2_0(PsiBuilder builder, int level) {
    // Wraps one more WhenClause so that a failed attempt is closed on its own.
    if (!DqlParserUtil.recursion_guard_(builder, level, "GeneralCaseExpression_2_0")) return false;
    PsiBuilder.Marker marker_ = DqlParserUtil.enter_section_(builder);
    boolean result_ = WhenClause(builder, level + 1);
    DqlParserUtil.exit_section_(builder, marker_, null, result_);
    return result_;
  }

  // GROUP BY GroupByItem (',' GroupByItem)*
  public static boolean GroupByClause(PsiBuilder b, int l) {
    // Pinned after the GROUP BY pair. 'GROUP BY u.id, u.name' takes u.id here and ', u.name' in
    // GroupByClause_3.
    if (!recursion_guard_(b, l, "GroupByClause")) return false;
    if (!nextTokenIs(b, DQL_GROUP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DQL_GROUP_BY_CLAUSE, null);
    r = consumeTokens(b, 1, DQL_GROUP, DQL_BY);
    p = r; // pin = 1
    r = r && report_error_(b, GroupByItem(b, l + 1));
    r = p && GroupByClause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (',' GroupByItem)*
  private static boolean GroupByClause_3(PsiBuilder b, int l) {
    // The position is taken at the top of each pass rather than after it; either way the guard
    // sees where that pass began.
    if (!recursion_guard_(b, l, "GroupByClause_3")) return false;
    while (true) {
      int c = current_position_(b);
      if (!GroupByClause_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "GroupByClause_3", c)) break;
    }
    return true;
  }

  // ',' GroupByItem
  private static boolean GroupByClause_3_0(PsiBuilder b, int l) {
    // A trailing comma with no item after it is given back.
    if (!recursion_guard_(b, l, "GroupByClause_3_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DQL_COMMA);
    r = r && GroupByItem(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SingleValuedPathExpression | IdentificationVariable | ResultVariable | GROUPBYITEM_3_0
  public static boolean GroupByItem(PsiBuilder b, int l) {
    // Paths such as 'u.id' are tried before a bare identifier, which IdentificationVariable takes.
    if (!recursion_guard_(b, l, "GroupByItem")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, DQL_GROUP_BY_ITEM, "<group by item>");
    r = SingleValuedPathExpression(b, l + 1);
    if (!r) r = IdentificationVariable(b, l + 1);
    if (!r) r = ResultVariable(b, l + 1);
    if (!r) r = consumeToken(b, DQL_GROUPBYITEM_3_0);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // HAVING ConditionalExpression
  public static boolean HavingClause(PsiBuilder b, int l) {
    // Pinned on HAVING. The condition uses the same ConditionalExpression grammar as WHERE, and
    // aggregates come in through ArithmeticPrimary.
    if (!recursion_guard_(b, l, "HavingClause")) return false;
    if (!nextTokenIs(b, DQL_HAVING)) {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DQL_HAVING_CLAUSE, null);
    r = consumeToken(b, DQL_HAVING);
    p = r; // pin = 1
    r = r && ConditionalExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // identifier
  public static boolean IdentificationVariable(PsiBuilder b, int l) {
    // One identifier that refers to a variable, such as u in 'u.name'. Nothing here checks that
    // the variable was declared.
    if (!recursion_guard_(b, l, "IdentificationVariable")) return false;
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b);
    r = identifier(b, l + 1);
    exit_section_(b, m, DQL_IDENTIFICATION_VARIABLE, r);
    return r;
  }

  // RangeVariableDeclaration IndexBy? JoinBody*
  public static boolean IdentificationVariableDeclaration(PsiBuilder b, int l) {
    // For 'User u INDEX BY u.id LEFT JOIN u.groups g' the range declaration takes 'User u', the
    // optional IndexBy takes 'INDEX BY u.id', and the loop takes each JoinBody.
    if (!recursion_guard_(b, l, "IdentificationVariableDeclaration")) return false;
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b);
    r = RangeVariableDeclaration(b, l + 1);
    r = r && IdentificationVariableDeclaration_1(b, l + 1);
    r = r && IdentificationVariableDeclaration_2(b, l + 1);
    exit_section_(b, m, DQL_IDENTIFICATION_VARIABLE_DECLARATION, r);
    return r;
  }

  // IndexBy?
  private static boolean IdentificationVariableDeclaration_1(PsiBuilder b, int l) {
    // Returns true with or without INDEX BY.
    if (!recursion_guard_(b, l, "IdentificationVariableDeclaration_1")) return false;
    IndexBy(b, l + 1);
    return true;
  }

  // JoinBody*
  private static boolean IdentificationVariableDeclaration_2(PsiBuilder b, int l) {
    // Matches zero or more joins and returns true either way; the loop ends at the first token
    // that cannot start a JoinBody.
    if (!recursion_guard_(b, l, "IdentificationVariableDeclaration_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!IdentificationVariableDeclaration_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "IdentificationVariableDeclaration_2", c)) break;
    }
    return true;
  }

  // JoinBody
  private static boolean IdentificationVariableDeclaration_2_0(PsiBuilder b, int l) {
    // Wraps one JoinBody so that a failed attempt is closed on its own.
    if (!recursion_guard_(b, l, "IdentificationVariableDeclaration_2_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = JoinBody(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SingleValuedPathExpression NOT? IN '(' (InParameter (',' InParameter)* | Subselect) ')'
  public static boolean InExpression(PsiBuilder b, int l) {
    // Accepts 'u.id NOT IN (1, 2, :ids)' or 'u.id IN (SELECT ...)'. The left side must be a path,
    // IN and '(' are consumed as one run, and the inside is either a list or a subquery.
    if (!recursion_guard_(b, l, "InExpression")) return false;
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b);
    r = SingleValuedPathExpression(b, l + 1);
    r = r && InExpression_1(b, l + 1);
    r = r && consumeTokens(b, 0, DQL_IN, DQL_LEFT_PAREN);
    r = r && InExpression_4(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, DQL_IN_EXPRESSION, r);
    return r;
  }

  // NOT?
  private static boolean InExpression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InExpression_1")) return false;
    consumeToken(b, DQL_NOT);
    return true;
  }

  // InParameter (',' InParameter)* | Subselect
  private static boolean InExpression_4(PsiBuilder b, int l) {
    // The list is tried first. No list item can start with SELECT, so a subquery fails InParameter
    // at once and Subselect takes over.
    if (!recursion_guard_(b, l, "InExpression_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = InExpression_4_0(b, l + 1);
    if (!r) r = Subselect(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // InParameter (',' InParameter)*
  private static boolean InExpression_4_0(PsiBuilder b, int l) {
    // At least one item, followed by any ', item' pairs.
    if (!recursion_guard_(b, l, "InExpression_4_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = InParameter(b, l + 1);
    r = r && InExpression_4_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' InParameter)*
  private static boolean InExpression_4_0_1(PsiBuilder b, int l) {
    // Matches zero or more ', item' pairs and returns true either way; the position is recorded at
    // the top of each pass.
    if (!recursion_guard_(b, l, "InExpression_4_0_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!InExpression_4_0_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "InExpression_4_0_1", c)) break;
    }
    return true;
  }

  // ',' InParameter
  private static boolean InExpression_4_0_1_0(PsiBuilder b, int l) {
    // A trailing comma with no item is given back, so the ')' check in InExpression then fails.
    if (!recursion_guard_(b, l, "InExpression_4_0_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DQL_COMMA);
    r = r && InParameter(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // Literal | InputParameter
  public static boolean InParameter(PsiBuilder b, int l) {
    // A literal or a parameter only; a path such as 'u.id' inside IN (...) is not accepted.
    if (!recursion_guard_(b, l, "InParameter")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, DQL_IN_PARAMETER, "<in parameter>");
    r = Literal(b, l + 1);
    if (!r) r = InputParameter(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // INDEX BY StateFieldPathExpression
  public static boolean IndexBy(PsiBuilder b, int l) {
    // INDEX and BY are consumed as one run, and then the key must be a state-field path such as
    // 'u.id'.
    if (!recursion_guard_(b, l, "IndexBy")) return false;
    if (!nextTokenIs(b, DQL_INDEX)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DQL_INDEX, DQL_BY);
    r = r && StateFieldPathExpression(b, l + 1);
    exit_section_(b, m, DQL_INDEX_BY, r);
    return r;
  }

  // PositionalParameter | NamedParameter
  public static boolean InputParameter(PsiBuilder b, int l) {
    // The two-token check rejects anything that starts with neither ':' nor '?' before a marker is
    // opened. '?1' goes to PositionalParameter, while ':name' fails that rule's QUEST check and
    // goes to NamedParameter.
    if (!recursion_guard_(b, l, "InputParameter")) return false;
    if (!nextTokenIs(b, "<input parameter>", DQL_COLON, DQL_QUEST)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b, l, 0, DQL_INPUT_PARAMETER, "<input parameter>");
    r = PositionalParameter(b, l + 1);
    if (!r) r = NamedParameter(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // IdentificationVariable NOT? INSTANCE OF? (InstanceOfParameter | '(' InstanceOfParameter (',' InstanceOfParameter)* ')')
  public static boolean InstanceOfExpression(PsiBuilder b, int l) {
    // Accepts 'u INSTANCE OF Admin' or 'u NOT INSTANCE (Admin, Guest)'. NOT and OF are optional,
    // and the right side is one parameter or a parenthesised list.
    if (!recursion_guard_(b, l, "InstanceOfExpression")) return false;
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b);
    r = IdentificationVariable(b, l + 1);
    r = r && InstanceOfExpression_1(b, l + 1);
    r = r && consumeToken(b, DQL_INSTANCE);
    r = r && InstanceOfExpression_3(b, l + 1);
    r = r && InstanceOfExpression_4(b, l + 1);
    exit_section_(b, m, DQL_INSTANCE_OF_EXPRESSION, r);
    return r;
  }

  // NOT?
  private static boolean InstanceOfExpression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InstanceOfExpression_1")) return false;
    consumeToken(b, DQL_NOT);
    return true;
  }

  // OF?
  private static boolean InstanceOfExpression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InstanceOfExpression_3")) return false;
    consumeToken(b, DQL_OF);
    return true;
  }

  // InstanceOfParameter | '(' InstanceOfParameter (',' InstanceOfParameter)* ')'
  private static boolean InstanceOfExpression_4(PsiBuilder b, int l) {
    // A single name is tried before the list. '(' cannot start AbstractSchemaName or
    // InputParameter, so a list falls through at once.
    if (!recursion_guard_(b, l, "InstanceOfExpression_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = InstanceOfParameter(b, l + 1);
    if (!r) r = InstanceOfExpression_4_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // '(' InstanceOfParameter (',' InstanceOfParameter)* ')'
  private static boolean InstanceOfExpression_4_1(PsiBuilder b, int l) {
    // At least one parameter inside the parentheses, with further ones each preceded by a comma.
    if (!recursion_guard_(b, l, "InstanceOfExpression_4_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_LEFT_PAREN);
    r = r && InstanceOfParameter(b, l + 1);
    r = r && InstanceOfExpression_4_1_2(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' InstanceOfParameter)*
  private static boolean InstanceOfExpression_4_1_2(PsiBuilder b, int l) {
    // Matches zero or more ', parameter' pairs and returns true either way; the position is
    // recorded at the top of each pass.
    if (!recursion_guard_(b, l, "InstanceOfExpression_4_1_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!InstanceOfExpression_4_1_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "InstanceOfExpression_4_1_2", c)) break;
    }
    return true;
  }

  // ',' InstanceOfParameter
  private static boolean InstanceOfExpression_4_1_2_0(PsiBuilder b, int l) {
    // A trailing comma with no parameter after it is given back.
    if (!recursion_guard_(b, l, "InstanceOfExpression_4_1_2_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DQL_COMMA);
    r = r && InstanceOfParameter(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // AbstractSchemaName | InputParameter
  public static boolean InstanceOfParameter(PsiBuilder b, int l) {
    // An entity name such as Admin or App:Admin, or an input parameter.
    if (!recursion_guard_(b, l, "InstanceOfParameter")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, DQL_INSTANCE_OF_PARAMETER, "<instance of parameter>");
    r = AbstractSchemaName(b, l + 1);
    if (!r) r = InputParameter(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // JoinAssociationPathExpression [AS] AliasIdentificationVariable IndexBy?
  public static boolean JoinAssociationDeclaration(PsiBuilder b, int l) {
    // Pinned on the association path. Once 'u.groups' matches, this returns true even if the alias
    // is missing, so JoinBody_2 does not try RangeVariableDeclaration for that input. For 'JOIN
    // Group g' the path fails at the missing dot, p stays false, and the range form is tried
    // instead.
    if (!recursion_guard_(b, l, "JoinAssociationDeclaration")) return false;
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DQL_JOIN_ASSOCIATION_DECLARATION, null);
    r = JoinAssociationPathExpression(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, JoinAssociationDeclaration_1(b, l + 1));
    r = p && report_error_(b, AliasIdentificationVariable(b, l + 1)) && r;
    r = p && JoinAssociationDeclaration_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [AS]
  private static boolean JoinAssociationDeclaration_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinAssociationDeclaration_1")) return false;
    consumeToken(b, DQL_AS);
    return true;
  }

  // IndexBy?
  private static boolean JoinAssociationDeclaration_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinAssociationDeclaration_3")) return false;
    IndexBy(b, l + 1);
    return true;
  }

  // IdentificationVariable '.' (CollectionValuedAssociationField | SingleValuedAssociationField)
  public static boolean JoinAssociationPathExpression(PsiBuilder b, int l) {
    // Exactly one dot: 'u.groups' parses, and 'u.a.b' stops after 'u.a', leaving '.b' to the
    // caller.
    if (!recursion_guard_(b, l, "JoinAssociationPathExpression")) return false;
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b);
    r = IdentificationVariable(b, l + 1);
    r = r && consumeToken(b, DQL_DOT);
    r = r && JoinAssociationPathExpression_2(b, l + 1);
    exit_section_(b, m, DQL_JOIN_ASSOCIATION_PATH_EXPRESSION, r);
    return r;
  }

  // CollectionValuedAssociationField | SingleValuedAssociationField
  private static boolean JoinAssociationPathExpression_2(PsiBuilder b, int l) {
    // Both alternatives wrap a single identifier; the collection form is tried first.
    if (!recursion_guard_(b, l, "JoinAssociationPathExpression_2")) return false;
    boolean r;
    r = CollectionValuedAssociationField(b, l + 1);
    if (!r) r = SingleValuedAssociationField(b, l + 1);
    return r;
  }

  // [LEFT [OUTER] | INNER] JOIN (JoinAssociationDeclaration | RangeVariableDeclaration) followed by an optional trailing part
  public static boolean JoinBody(PsiBuilder b, int l) {
    // For 'LEFT OUTER JOIN u.groups g WITH g.active = 1' the prefix takes LEFT OUTER, JOIN is
    // required, the target is the association declaration, and the WITH condition is optional.
    if (!recursion_guard_(b, l, "JoinBody")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, DQL_JOIN_BODY, "<join body>");
    r = JoinBody_0(b, l + 1);
    r = r && consumeToken(b, DQL_JOIN);
    r = r && JoinBody_2(b, l + 1);
    r = r && JoinBody_3(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // [LEFT [OUTER] | INNER]
  private static boolean JoinBody_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinBody_0")) return false;
    JoinBody_0_0(b, l + 1);
    return true;
  }

  // LEFT [OUTER] | INNER
  private static boolean JoinBody_0_0(PsiBuilder b, int l) {
    // LEFT is tried before INNER; each starts with its own token, so at most one can match.
    if (!recursion_guard_(b, l, "JoinBody_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = JoinBody_0_0_0(b, l + 1);
    if (!r) r = consumeToken(b, DQL_INNER);
    exit_section_(b, m, null, r);
    return r;
  }

  // LEFT [OUTER]
  private static boolean JoinBody_0_0_0(PsiBuilder b, int l) {
    // OUTER is accepted only right after LEFT; 'OUTER JOIN' alone does not match this prefix.
    if (!recursion_guard_(b, l, "JoinBody_0_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_LEFT);
    r = r && JoinBody_0_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [OUTER]
  private static boolean JoinBody_0_0_0_1(PsiBuilder b, int l) {
    // Returns true with or without OUTER.
    if (!recursion_guard_(b, l, "JoinBody_0_0_0_1")) return false;
    consumeToken(b, DQL_OUTER);
    return true;
  }

  // JoinAssociationDeclaration | RangeVariableDeclaration
  private static boolean JoinBody_2(PsiBuilder b, int l) {
    // The association declaration is tried first, so 'u.groups g' is read as a join path. 'Group
    // g' is not a path and falls to RangeVariableDeclaration.
    if (!recursion_guard_(b, l, "JoinBody_2")) return false;
    boolean r;
    r = JoinAssociationDeclaration(b, l + 1);
    if (!r) r = RangeVariableDeclaration(b, l + 1);
    return r;
  }

  // optional trailing part of the join
  private static boolean JoinBody_3(PsiBuilder b, int l) {
    // Returns true with or without a WITH condition.
    if (!recursion_guard_(b, l, "JoinBody_3")) return false;
    JoinBody_3_0(b, l + 1);
    return true;
  }

  /**
   * WITH is followed by a full ConditionalExpression, so a join condition can use AND, OR and NOT.
   */
  private static boolean JoinBody_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinBody_3_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DQL_WITH);
    r = r && ConditionalExpression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // StringExpression Not? Like StringPrimary [ESCAPE STRING]
  public static boolean LikeExpression(PsiBuilder b, int l) {
    // For 'u.name NOT LIKE :pat ESCAPE :e'... the left side is a StringExpression, NOT is
    // optional, the pattern is a StringPrimary, and the ESCAPE part is optional.
    if (!recursion_guard_(b, l, "LikeExpression")) return false;
    Marker m = enter_section_(b, l, 0, DQL_LIKE_EXPRESSION, "<like expression>");
    boolean r;
    r = StringExpression(b, l + 1);
    r = r && LikeExpression_1(b, l + 1);
    r = r && consumeToken(b, DQL_LIKE);
    r = r && StringPrimary(b, l + 1);
    r = r && LikeExpression_4(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // Not?
  private static boolean LikeExpression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "LikeExpression_1")) return false;
    consumeToken(b, DQL_NOT);
    return true;
  }

  // [ESCAPE STRING]
  private static boolean LikeExpression_4(PsiBuilder b, int l) {
    // The ESCAPE keyword and its string go to parseTokens as a pair and the result is ignored, so
    // the escape part is optional.
    if (!recursion_guard_(b, l, "LikeExpression_4")) return false;
    parseTokens(b, 0, DQL_ESCAPE, DQL_STRING);
    return true;
  }

  // String | Char | integer | Float | Boolean
  public static boolean Literal(PsiBuilder b, int l) {
    // Tries STRING, CHAR, integer, FLOAT, then BOOLEAN. Only integer is a rule call, and it wraps
    // its NUMBER token in a DQL_INTEGER element.
    if (!recursion_guard_(b, l, "Literal")) return false;
    Marker m = enter_section_(b, l, 0, DQL_LITERAL, "<literal>");
    boolean r;
    r = consumeToken(b, DQL_STRING);
    if (!r) r = consumeToken(b, DQL_CHAR);
    if (!r) r = integer(b, l + 1);
    if (!r) r = consumeToken(b, DQL_FLOAT);
    if (!r) r = consumeToken(b, DQL_BOOLEAN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // Colon identifier
  public static boolean NamedParameter(PsiBuilder b, int l) {
    // ':' followed by an identifier, such as ':userId'.
    if (!recursion_guard_(b, l, "NamedParameter")) return false;
    if (!nextTokenIs(b, DQL_COLON)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_COLON);
    r = r && identifier(b, l + 1);
    exit_section_(b, m, DQL_NAMED_PARAMETER, r);
    return r;
  }

  // ScalarExpression | (LEFT_PAREN Subselect RIGHT_PAREN)
  public static boolean NewObjectArg(PsiBuilder b, int l) {
    // A constructor argument: any scalar, or a parenthesised subquery when the scalar attempt
    // fails.
    if (!recursion_guard_(b, l, "NewObjectArg")) return false;
    Marker m = enter_section_(b, l, 0, DQL_NEW_OBJECT_ARG, "<new object arg>");
    boolean r;
    r = ScalarExpression(b, l + 1);
    if (!r) r = NewObjectArg_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // LEFT_PAREN Subselect RIGHT_PAREN
  private static boolean NewObjectArg_1(PsiBuilder b, int l) {
    // All three parts must match, or the '(' is given back.
    if (!recursion_guard_(b, l, "NewObjectArg_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // NEW AbstractSchemaName LEFT_PAREN NewObjectArg ( COMMA NewObjectArg )* RIGHT_PAREN
  public static boolean NewObjectExpression(PsiBuilder b, int l) {
    // For 'NEW UserDto(u.id, u.name)' the class name is an AbstractSchemaName, and at least one
    // argument is required.
    if (!recursion_guard_(b, l, "NewObjectExpression")) return false;
    if (!nextTokenIs(b, DQL_NEW)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_NEW);
    r = r && AbstractSchemaName(b, l + 1);
    r = r && consumeToken(b, DQL_LEFT_PAREN);
    r = r && NewObjectArg(b, l + 1);
    r = r && NewObjectExpression_4(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, DQL_NEW_OBJECT_EXPRESSION, r);
    return r;
  }

  // ( COMMA NewObjectArg )*
  private static boolean NewObjectExpression_4(PsiBuilder b, int l) {
    // Matches zero or more ', argument' pairs and returns true either way; the position is
    // recorded at the top of each pass.
    if (!recursion_guard_(b, l, "NewObjectExpression_4")) return false;
    while (true) {
      int c = current_position_(b);
      if (!NewObjectExpression_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "NewObjectExpression_4", c)) break;
    }
    return true;
  }

  // COMMA NewObjectArg
  private static boolean NewObjectExpression_4_0(PsiBuilder b, int l) {
    // A trailing comma with no argument after it is given back, so the ')' check in
    // NewObjectExpression then fails.
    if (!recursion_guard_(b, l, "NewObjectExpression_4_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_COMMA);
    r = r && NewObjectArg(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SimpleArithmeticExpression | NULL
  public static boolean NewValue(PsiBuilder b, int l) {
    // The right side of an UPDATE assignment. An arithmetic value also covers strings, paths and
    // parameters through ArithmeticPrimary; otherwise the NULL keyword.
    if (!recursion_guard_(b, l, "NewValue")) return false;
    Marker m = enter_section_(b, l, 0, DQL_NEW_VALUE, "<new value>");
    boolean r;
    r = SimpleArithmeticExpression(b, l + 1);
    if (!r) r = consumeToken(b, DQL_NULL);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (InputParameter | NullIfExpression | CoalesceExpression | AggregateExpression | FunctionDeclaration | SingleValuedPathExpression | IdentificationVariable | ResultVariable) IS Not? NULL
  public static boolean NullComparisonExpression(PsiBuilder b, int l) {
    // For 'u.deletedAt IS NOT NULL' the subject alternatives are tried in order until
    // SingleValuedPathExpression takes 'u.deletedAt'. Then IS, the optional NOT and NULL must
    // follow.
    if (!recursion_guard_(b, l, "NullComparisonExpression")) return false;
    Marker m = enter_section_(b, l, 0, DQL_NULL_COMPARISON_EXPRESSION, "<null comparison expression>");
    boolean r;
    r = NullComparisonExpression_0(b, l + 1);
    r = r && consumeToken(b, DQL_IS);
    r = r && NullComparisonExpression_2(b, l + 1);
    r = r && consumeToken(b, DQL_NULL);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // InputParameter | NullIfExpression | CoalesceExpression | AggregateExpression | FunctionDeclaration | SingleValuedPathExpression | IdentificationVariable | ResultVariable
  private static boolean NullComparisonExpression_0(PsiBuilder b, int l) {
    // FunctionDeclaration comes before IdentificationVariable. Otherwise IdentificationVariable
    // would take just 'myfn' from 'myfn(x) IS NULL', this helper would return true, and IS would
    // then fail with no other subject left to try.
    if (!recursion_guard_(b, l, "NullComparisonExpression_0")) return false;
    boolean r;
    r = InputParameter(b, l + 1);
    if (!r) r = NullIfExpression(b, l + 1);
    if (!r) r = CoalesceExpression(b, l + 1);
    if (!r) r = AggregateExpression(b, l + 1);
    if (!r) r = FunctionDeclaration(b, l + 1);
    if (!r) r = SingleValuedPathExpression(b, l + 1);
    if (!r) r = IdentificationVariable(b, l + 1);
    if (!r) r = ResultVariable(b, l + 1);
    return r;
  }

  // Not?
  private static boolean NullComparisonExpression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "NullComparisonExpression_2")) return false;
    consumeToken(b, DQL_NOT);
    return true;
  }

  // NULLIF LEFT_PAREN ScalarExpression COMMA ScalarExpression RIGHT_PAREN
  public static boolean NullIfExpression(PsiBuilder b, int l) {
    // Exactly two arguments, as in 'NULLIF(u.a, 0)'.
    if (!recursion_guard_(b, l, "NullIfExpression")) return false;
    if (!nextTokenIs(b, DQL_NULLIF)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DQL_NULLIF, DQL_LEFT_PAREN);
    r = r && ScalarExpression(b, l + 1);
    r = r && consumeToken(b, DQL_COMMA);
    r = r && ScalarExpression(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, DQL_NULL_IF_EXPRESSION, r);
    return r;
  }

  // ORDER BY OrderByItem ( COMMA OrderByItem )*
  public static boolean OrderByClause(PsiBuilder b, int l) {
    // Pinned after the ORDER BY pair; further items follow, each preceded by a comma.
    if (!recursion_guard_(b, l, "OrderByClause")) return false;
    if (!nextTokenIs(b, DQL_ORDER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DQL_ORDER_BY_CLAUSE, null);
    r = consumeTokens(b, 1, DQL_ORDER, DQL_BY);
    p = r;
    r = r && report_error_(b, OrderByItem(b, l + 1));
    r = p && OrderByClause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( COMMA OrderByItem )*
  private static boolean OrderByClause_3(PsiBuilder b, int l) {
    // Matches zero or more ', item' pairs and returns true either way; the position is recorded at
    // the top of each pass.
    if (!recursion_guard_(b, l, "OrderByClause_3")) return false;
    while (true) {
      int c = current_position_(b);
      if (!OrderByClause_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "OrderByClause_3", c)) break;
    }
    return true;
  }

  // COMMA OrderByItem
  private static boolean OrderByClause_3_0(PsiBuilder b, int l) {
    // A trailing comma with no item after it is given back.
    if (!recursion_guard_(b, l, "OrderByClause_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_COMMA);
    r = r && OrderByItem(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (SimpleArithmeticExpression | SingleValuedPathExpression | ScalarExpression | ResultVariable | FunctionDeclaration) [ASC | DESC]
  public static boolean OrderByItem(PsiBuilder b, int l) {
    // For 'u.name DESC' the value comes first and the direction is optional, so 'u.name' alone
    // also matches.
    if (!recursion_guard_(b, l, "OrderByItem")) return false;
    Marker m = enter_section_(b, l, 0, DQL_ORDER_BY_ITEM, "<order by item>");
    boolean r;
    r = OrderByItem_0(b, l + 1);
    r = r && OrderByItem_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // SimpleArithmeticExpression | SingleValuedPathExpression | ScalarExpression | ResultVariable | FunctionDeclaration
  private static boolean OrderByItem_0(PsiBuilder b, int l) {
    // SimpleArithmeticExpression is tried first and already covers paths, parameters, functions
    // and aggregates, so 'u.name' and 'COUNT(u.id)' both become arithmetic elements here.
    if (!recursion_guard_(b, l, "OrderByItem_0")) return false;
    boolean r;
    r = SimpleArithmeticExpression(b, l + 1);
    if (!r) r = SingleValuedPathExpression(b, l + 1);
    if (!r) r = ScalarExpression(b, l + 1);
    if (!r) r = ResultVariable(b, l + 1);
    if (!r) r = FunctionDeclaration(b, l + 1);
    return r;
  }

  // [ASC | DESC]
  private static boolean OrderByItem_1(PsiBuilder b, int l) {
    // Returns true with or without ASC or DESC.
    if (!recursion_guard_(b, l, "OrderByItem_1")) return false;
    OrderByItem_1_0(b, l + 1);
    return true;
  }

  // ASC | DESC
  private static boolean OrderByItem_1_0(PsiBuilder b, int l) {
    // No marker: each check consumes one token or none.
    if (!recursion_guard_(b, l, "OrderByItem_1_0")) return false;
    boolean r;
    r = consumeToken(b, DQL_ASC);
    if (!r) r = consumeToken(b, DQL_DESC);
    return r;
  }

  // LEFT_BRACE SimpleStateField ( COMMA SimpleStateField )* RIGHT_BRACE
  public static boolean PartialFieldSet(PsiBuilder b, int l) {
    // For '{id, name}': at least one field, each a plain identifier, inside braces.
    if (!recursion_guard_(b, l, "PartialFieldSet")) return false;
    if (!nextTokenIs(b, DQL_LEFT_BRACE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_LEFT_BRACE);
    r = r && SimpleStateField(b, l + 1);
    r = r && PartialFieldSet_2(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_BRACE);
    exit_section_(b, m, DQL_PARTIAL_FIELD_SET, r);
    return r;
  }

  // ( COMMA SimpleStateField )*
  private static boolean PartialFieldSet_2(PsiBuilder b, int l) {
    // Matches zero or more ', field' pairs and returns true either way; a trailing comma makes the
    // '}' check fail.
    if (!recursion_guard_(b, l, "PartialFieldSet_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!PartialFieldSet_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "PartialFieldSet_2", c)) break;
    }
    return true;
  }

  // COMMA SimpleStateField
  private static boolean PartialFieldSet_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "PartialFieldSet_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_COMMA);
    r = r && SimpleStateField(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // PARTIAL IdentificationVariable DOT PartialFieldSet
  public static boolean PartialObjectExpression(PsiBuilder b, int l) {
    // For 'PARTIAL u.{id, name}': the variable, a dot, then the field set in braces.
    if (!recursion_guard_(b, l, "PartialObjectExpression")) return false;
    if (!nextTokenIs(b, DQL_PARTIAL)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_PARTIAL);
    r = r && IdentificationVariable(b, l + 1);
    r = r && consumeToken(b, DQL_DOT);
    r = r && PartialFieldSet(b, l + 1);
    exit_section_(b, m, DQL_PARTIAL_OBJECT_EXPRESSION, r);
    return r;
  }

  // QUEST integer
  public static boolean PositionalParameter(PsiBuilder b, int l) {
    // '?' followed by a NUMBER, such as '?1'; '?' followed by a name fails.
    if (!recursion_guard_(b, l, "PositionalParameter")) return false;
    if (!nextTokenIs(b, DQL_QUEST)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_QUEST);
    r = r && integer(b, l + 1);
    exit_section_(b, m, DQL_POSITIONAL_PARAMETER, r);
    return r;
  }

  // (ALL | ANY | SOME) LEFT_PAREN Subselect RIGHT_PAREN
  public static boolean QuantifiedExpression(PsiBuilder b, int l) {
    // For 'ALL (SELECT ...)' on the right of a comparison: one of the three keywords, then a
    // subquery in parentheses.
    if (!recursion_guard_(b, l, "QuantifiedExpression")) return false;
    Marker m = enter_section_(b, l, 0, DQL_QUANTIFIED_EXPRESSION, "<quantified expression>");
    boolean r;
    r = QuantifiedExpression_0(b, l + 1);
    r = r && consumeToken(b, DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ALL | ANY | SOME
  private static boolean QuantifiedExpression_0(PsiBuilder b, int l) {
    // No marker: each keyword check consumes one token or none.
    if (!recursion_guard_(b, l, "QuantifiedExpression_0")) return false;
    boolean r;
    r = consumeToken(b, DQL_ALL);
    if (!r) r = consumeToken(b, DQL_ANY);
    if (!r) r = consumeToken(b, DQL_SOME);
    return r;
  }

  // AbstractSchemaName [AS] AliasIdentificationVariable
  public static boolean RangeVariableDeclaration(PsiBuilder b, int l) {
    // Pinned on the entity name: 'User u' and 'User AS u' both parse, and 'User' with no alias
    // still returns true with r false.
    if (!recursion_guard_(b, l, "RangeVariableDeclaration")) return false;
    if (!nextTokenIs(b, DQL_ID)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DQL_RANGE_VARIABLE_DECLARATION, null);
    r = AbstractSchemaName(b, l + 1);
    p = r;
    r = r && report_error_(b, RangeVariableDeclaration_1(b, l + 1));
    r = p && AliasIdentificationVariable(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [AS]
  private static boolean RangeVariableDeclaration_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "RangeVariableDeclaration_1")) return false;
    consumeToken(b, DQL_AS);
    return true;
  }

  // identifier
  public static boolean ResultVariable(PsiBuilder b, int l) {
    // The same shape as IdentificationVariable, wrapped in DQL_RESULT_VARIABLE instead.
    if (!recursion_guard_(b, l, "ResultVariable")) return false;
    if (!nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = identifier(b, l + 1);
    exit_section_(b, m, DQL_RESULT_VARIABLE, r);
    return r;
  }

  /* ********************************************************** */
  // SimpleArithmeticExpression
  //                      | StringPrimary
  //                      | DateTimePrimary
  //                      | StateFieldPathExpression
  //                      | BooleanPrimary
  //                      | CaseExpression
  //                      | InstanceOfExpression
  public static boolean ScalarExpression(PsiBuilder b, int l) {
    // Ordered choice with arithmetic first. SimpleArithmeticExpression already accepts literals,
    // paths, parameters, functions, aggregates and CASE through ArithmeticPrimary, so for most
    // inputs the first alternative decides.
    if (!DqlParserUtil.recursion_guard_(b, l, "ScalarExpression")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SCALAR_EXPRESSION, "<scalar expression>");
    boolean r;
    r = SimpleArithmeticExpression(b, l + 1);
    if (!r) r = StringPrimary(b, l + 1);
    if (!r) r = DateTimePrimary(b, l + 1);
    if (!r) r = StateFieldPathExpression(b, l + 1);
    if (!r) r = BooleanPrimary(b, l + 1);
    if (!r) r = CaseExpression(b, l + 1);
    if (!r) r = InstanceOfExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SELECT [DISTINCT] SelectExpression {',' SelectExpression}*
  public static boolean SelectClause(PsiBuilder b, int l) {
    // Pinned on SELECT. 'SELECT DISTINCT u, COUNT(g) AS n' takes DISTINCT, the first
    // SelectExpression, and then each ', expression' pair.
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectClause")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DqlTypes.DQL_SELECT)) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SELECT_CLAUSE, null);
    boolean r;
    boolean p;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_SELECT);
    p = r; // pin = 1
    // The DISTINCT helper returns true with or without the keyword; it goes through report_error_
    // like the other middle parts.
    r = r && DqlParserUtil.report_error_(b, SelectClause_1(b, l + 1));
    r = p && DqlParserUtil.report_error_(b, SelectExpression(b, l + 1)) && r;
    r = p && SelectClause_3(b, l + 1) && r;
    DqlParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [DISTINCT]
  private static boolean SelectClause_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectClause_1")) return false;
    DqlParserUtil.consumeToken(b, DqlTypes.DQL_DISTINCT);
    return true;
  }

  // {',' SelectExpression}*
  private static boolean SelectClause_3(PsiBuilder b, int l) {
    // Matches zero or more ', expression' pairs and returns true either way; c is refreshed after
    // each pass for the progress guard.
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectClause_3")) return false;
    int c = DqlParserUtil.current_position_(b);
    while (true) {
      if (!SelectClause_3_0(b, l + 1)) break;
      if (!DqlParserUtil.empty_element_parsed_guard_(b, "SelectClause_3", c)) break;
      c = DqlParserUtil.current_position_(b);
    }
    return true;
  }

  // ',' SelectExpression
  private static boolean SelectClause_3_0(PsiBuilder b, int l) {
    // A trailing comma with no expression after it is given back, leaving it after the clause.
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectClause_3_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_COMMA);
    r = r && SelectExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ( ScalarExpression | IdentificationVariable | AggregateExpression | FunctionDeclaration | PartialObjectExpression | ('(' Subselect ')') | CaseExpression | NewObjectExpression ) [['AS'] ['HIDDEN'] AliasResultVariable]
  public static boolean SelectExpression(PsiBuilder b, int l) {
    // An expression followed by an optional alias part; both must succeed, and the alias helper
    // succeeds even when no alias is present.
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SELECT_EXPRESSION, "<select expression>");
    boolean r;
    r = SelectExpression_0(b, l + 1);
    r = r && SelectExpression_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ScalarExpression | IdentificationVariable | AggregateExpression | FunctionDeclaration | PartialObjectExpression | ('(' Subselect ')') | CaseExpression | NewObjectExpression
  private static boolean SelectExpression_0(PsiBuilder b, int l) {
    // ScalarExpression is tried first. For '(SELECT ...)' every scalar form fails at '(' followed
    // by SELECT, and SelectExpression_0_5 then takes the subquery.
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = ScalarExpression(b, l + 1);
    if (!r) r = IdentificationVariable(b, l + 1);
    if (!r) r = AggregateExpression(b, l + 1);
    if (!r) r = FunctionDeclaration(b, l + 1);
    if (!r) r = PartialObjectExpression(b, l + 1);
    if (!r) r = SelectExpression_0_5(b, l + 1);
    if (!r) r = CaseExpression(b, l + 1);
    if (!r) r = NewObjectExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // '(' Subselect ')'
  private static boolean SelectExpression_0_5(PsiBuilder b, int l) {
    // All three parts must match, or the '(' is given back.
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression_0_5")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DqlTypes.DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [['AS'] ['HIDDEN'] AliasResultVariable]
  private static boolean SelectExpression_1(PsiBuilder b, int l) {
    // Returns true with or without an alias, so an expression with no alias is complete.
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression_1")) return false;
    SelectExpression_1_0(b, l + 1);  // optional
    return true;
  }

  // ['AS'] ['HIDDEN'] AliasResultVariable
  private static boolean SelectExpression_1_0(PsiBuilder b, int l) {
    // 'AS HIDDEN total', 'AS total', 'HIDDEN total' and 'total' all match, since only the alias
    // itself is required. Without it, any AS or HIDDEN just consumed is given back.
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression_1_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = SelectExpression_1_0_0(b, l + 1);  // ['AS']
    r = r && SelectExpression_1_0_1(b, l + 1);  // ['HIDDEN']
    r = r && AliasResultVariable(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ['AS']
  private static boolean SelectExpression_1_0_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression_1_0_0")) return false;
    DqlParserUtil.consumeToken(b, DqlTypes.DQL_AS);
    return true;
  }

  // ['HIDDEN']
  private static boolean SelectExpression_1_0_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression_1_0_1")) return false;
    DqlParserUtil.consumeToken(b, DqlTypes.DQL_HIDDEN);
    return true;
  }

  /* ********************************************************** */
  // SelectClause FromClause [WhereClause] [GroupByClause] [HavingClause] [OrderByClause]
  public static boolean SelectStatement(PsiBuilder b, int l) {
    // Not pinned: a SELECT with no FROM fails the whole statement, and root then tries
    // UpdateStatement. The optional clauses are tried in a fixed order, so a GROUP BY written
    // after HAVING is left unconsumed.
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectStatement")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DqlTypes.DQL_SELECT)) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = SelectClause(b, l + 1);
    r = r && FromClause(b, l + 1);
    r = r && SelectStatement_2(b, l + 1);
    r = r && SelectStatement_3(b, l + 1);
    r = r && SelectStatement_4(b, l + 1);
    r = r && SelectStatement_5(b, l + 1);
    DqlParserUtil.exit_section_(b, m, DqlTypes.DQL_SELECT_STATEMENT, r);
    return r;
  }

  // [WhereClause]
  private static boolean SelectStatement_2(PsiBuilder b, int l) {
    // Each optional clause helper returns true whether or not its clause is present.
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectStatement_2")) return false;
    WhereClause(b, l + 1);
    return true;
  }

  // [GroupByClause]
  private static boolean SelectStatement_3(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectStatement_3")) return false;
    GroupByClause(b, l + 1);
    return true;
  }

  // [HavingClause]
  private static boolean SelectStatement_4(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectStatement_4")) return false;
    HavingClause(b, l + 1);
    return true;
  }

  // [OrderByClause]
  private static boolean SelectStatement_5(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectStatement_5")) return false;
    OrderByClause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ArithmeticTerm {('+' | '-') ArithmeticTerm}*
  public static boolean SimpleArithmeticExpression(PsiBuilder b, int l) {
    // Top arithmetic level: '+' and '-' join ArithmeticTerms. '1 + 2 * 3' gives the terms '1' and
    // '2 * 3', so the multiplication groups first.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleArithmeticExpression")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SIMPLE_ARITHMETIC_EXPRESSION, "<simple arithmetic expression>");
    boolean r;
    r = ArithmeticTerm(b, l + 1);
    r = r && SimpleArithmeticExpression_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // {('+' | '-') ArithmeticTerm}*
  private static boolean SimpleArithmeticExpression_1(PsiBuilder b, int l) {
    // Matches zero or more 'sign term' pairs and returns true either way; c is refreshed after
    // each pass for the progress guard.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleArithmeticExpression_1")) return false;
    int c = DqlParserUtil.current_position_(b);
    while (true) {
      if (!SimpleArithmeticExpression_1_0(b, l + 1)) break;
      if (!DqlParserUtil.empty_element_parsed_guard_(b, "SimpleArithmeticExpression_1", c)) break;
      c = DqlParserUtil.current_position_(b);
    }
    return true;
  }

  // ('+' | '-') ArithmeticTerm
  private static boolean SimpleArithmeticExpression_1_0(PsiBuilder b, int l) {
    // A sign with no term after it, as in a trailing '1 +', fails this pair and gives the '+'
    // back.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleArithmeticExpression_1_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = SimpleArithmeticExpression_1_0_0(b, l + 1);
    r = r && ArithmeticTerm(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // '+' | '-'
  private static boolean SimpleArithmeticExpression_1_0_0(PsiBuilder b, int l) {
    // Consumes one sign token or none; the enclosing pair decides whether it is kept.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleArithmeticExpression_1_0_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_OP_PLUS);
    if (!r) r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_OP_MINUS);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // 'CASE' CaseOperand SimpleWhenClause {SimpleWhenClause}* 'ELSE' ScalarExpression 'END'
  public static boolean SimpleCaseExpression(PsiBuilder b, int l) {
    // For 'CASE u.status WHEN 1 THEN :a ELSE :b END': the operand is a state-field path, at least
    // one SimpleWhenClause is required, and ELSE with its value is required before END.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleCaseExpression")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DqlTypes.DQL_CASE)) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_CASE);
    r = r && CaseOperand(b, l + 1);
    r = r && SimpleWhenClause(b, l + 1);
    r = r && SimpleCaseExpression_3(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DqlTypes.DQL_ELSE);
    r = r && ScalarExpression(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DqlTypes.DQL_END);
    DqlParserUtil.exit_section_(b, m, DqlTypes.DQL_SIMPLE_CASE_EXPRESSION, r);
    return r;
  }

  // {SimpleWhenClause}*
  private static boolean SimpleCaseExpression_3(PsiBuilder b, int l) {
    // Matches zero or more further SimpleWhenClauses and returns true either way; c is refreshed
    // after each pass.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleCaseExpression_3")) return false;
    int c = DqlParserUtil.current_position_(b);
    while (true) {
      if (!SimpleCaseExpression_3_0(b, l + 1)) break;
      if (!DqlParserUtil.empty_element_parsed_guard_(b, "SimpleCaseExpression_3", c)) break;
      c = DqlParserUtil.current_position_(b);
    }
    return true;
  }

  // SimpleWhenClause
  private static boolean SimpleCaseExpression_3_0(PsiBuilder b, int l) {
    // Wraps one more SimpleWhenClause so that a failed attempt is closed on its own.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleCaseExpression_3_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = SimpleWhenClause(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ComparisonExpression | BetweenExpression | LikeExpression | InExpression | NullComparisonExpression | ExistsExpression | EmptyCollectionComparisonExpression | CollectionMemberExpression | InstanceOfExpression | ArithmeticExpression
  public static boolean SimpleConditionalExpression(PsiBuilder b, int l) {
    // Tried in order, and the first match wins. For 'u.id IN (1, 2)' the comparison, BETWEEN and
    // LIKE forms each parse 'u.id', then fail at IN and give it back, and InExpression takes the
    // whole condition.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleConditionalExpression")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SIMPLE_CONDITIONAL_EXPRESSION, "<simple conditional expression>");
    boolean r;
    r = ComparisonExpression(b, l + 1);
    if (!r) r = BetweenExpression(b, l + 1);
    if (!r) r = LikeExpression(b, l + 1);
    if (!r) r = InExpression(b, l + 1);
    if (!r) r = NullComparisonExpression(b, l + 1);
    if (!r) r = ExistsExpression(b, l + 1);
    if (!r) r = EmptyCollectionComparisonExpression(b, l + 1);
    if (!r) r = CollectionMemberExpression(b, l + 1);
    if (!r) r = InstanceOfExpression(b, l + 1);
    if (!r) r = ArithmeticExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // IdentificationVariable | InputParameter
  public static boolean SimpleEntityExpression(PsiBuilder b, int l) {
    // A bare variable such as 'u' or a parameter such as ':user'.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleEntityExpression")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SIMPLE_ENTITY_EXPRESSION, "<simple entity expression>");
    boolean r;
    r = IdentificationVariable(b, l + 1);
    if (!r) r = InputParameter(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SELECT [DISTINCT] SimpleSelectExpression
  public static boolean SimpleSelectClause(PsiBuilder b, int l) {
    // Like SelectClause but with exactly one expression and no comma loop; pinned on SELECT.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectClause")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DqlTypes.DQL_SELECT)) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SIMPLE_SELECT_CLAUSE, null);
    boolean r;
    boolean p;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_SELECT);
    p = r; // pin = 1
    r = r && DqlParserUtil.report_error_(b, SimpleSelectClause_1(b, l + 1));
    r = p && SimpleSelectExpression(b, l + 1) && r;
    DqlParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [DISTINCT]
  private static boolean SimpleSelectClause_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectClause_1")) return false;
    DqlParserUtil.consumeToken(b, DqlTypes.DQL_DISTINCT);
    return true;
  }

  /* ********************************************************** */
  // ( ScalarExpression | StateFieldPathExpression | IdentificationVariable | FunctionDeclaration | AggregateExpression | ('(' Subselect ')')) [['AS'] AliasResultVariable]
  public static boolean SimpleSelectExpression(PsiBuilder b, int l) {
    // One expression followed by an optional alias part.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectExpression")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SIMPLE_SELECT_EXPRESSION, "<simple select expression>");
    boolean r;
    r = SimpleSelectExpression_0(b, l + 1);
    r = r && SimpleSelectExpression_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ScalarExpression | StateFieldPathExpression | IdentificationVariable | FunctionDeclaration | AggregateExpression | ('(' Subselect ')')
  private static boolean SimpleSelectExpression_0(PsiBuilder b, int l) {
    // Tried in order, with a parenthesised subquery as the last choice.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectExpression_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = ScalarExpression(b, l + 1);
    if (!r) r = StateFieldPathExpression(b, l + 1);
    if (!r) r = IdentificationVariable(b, l + 1);
    if (!r) r = FunctionDeclaration(b, l + 1);
    if (!r) r = AggregateExpression(b, l + 1);
    if (!r) r = SimpleSelectExpression_0_5(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // '(' Subselect ')'
  private static boolean SimpleSelectExpression_0_5(PsiBuilder b, int l) {
    // All three parts must match, or the '(' is given back.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectExpression_0_5")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DqlTypes.DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [['AS'] AliasResultVariable]
  private static boolean SimpleSelectExpression_1(PsiBuilder b, int l) {
    // Returns true with or without an alias.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectExpression_1")) return false;
    SimpleSelectExpression_1_0(b, l + 1);  // optional
    return true;
  }

  // ['AS'] AliasResultVariable
  private static boolean SimpleSelectExpression_1_0(PsiBuilder b, int l) {
    // Once this optional part is attempted, the alias is required; an 'AS' with no alias after it
    // is given back.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectExpression_1_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = SimpleSelectExpression_1_0_0(b, l + 1);  // ['AS']
    r = r && AliasResultVariable(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ['AS']
  private static boolean SimpleSelectExpression_1_0_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectExpression_1_0_0")) return false;
    DqlParserUtil.consumeToken(b, "AS");
    return true;
  }

  /* ********************************************************** */
  // FieldIdentificationVariable
  public static boolean SimpleStateField(PsiBuilder b, int l) {
    // The last field name of a state path, such as 'city' in 'u.address.city'. It has no
    // first-token check, so the identifier rule alone decides.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleStateField")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = FieldIdentificationVariable(b, l + 1);
    DqlParserUtil.exit_section_(b, m, DqlTypes.DQL_SIMPLE_STATE_FIELD, r);
    return r;
  }

  /* ********************************************************** */
  /*
   * WHEN ScalarExpression THEN ScalarExpression
   */
  public static boolean SimpleWhenClause(PsiBuilder b, int l) {
    // Pinned on WHEN. In 'WHEN 1 THEN :one' the test is a ScalarExpression compared with the CASE
    // operand, unlike WhenClause, which takes a full condition.
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleWhenClause")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DqlTypes.DQL_WHEN)) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SIMPLE_WHEN_CLAUSE, null);
    boolean r;
    boolean p;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_WHEN);
    p = r; // pin = 1
    r = r && DqlParserUtil.report_error_(b, ScalarExpression(b, l + 1));
    // THEN goes through report_error_ like the expression results, so when THEN is missing the
    // value after it is still attempted.
    r = p && DqlParserUtil.report_error_(b, DqlParserUtil.consumeToken(b, DqlTypes.DQL_THEN)) && r;
    r = p && ScalarExpression(b, l + 1) && r;
    DqlParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // FieldIdentificationVariable
  public static boolean SingleValuedAssociationField(PsiBuilder b, int l)
  {
    // The field after the dot in a single-valued association, such as 'group' in 'u.group'.
    if (!recursion_guard_(b, l, "SingleValuedAssociationField")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = FieldIdentificationVariable(b, l + 1);
    exit_section_(b, m, DQL_SINGLE_VALUED_ASSOCIATION_FIELD, r);
    return r;
  }

  /* ********************************************************** */
  // IdentificationVariable DOT SingleValuedAssociationField
  public static boolean SingleValuedAssociationPathExpression(PsiBuilder b, int l)
  {
    // Exactly one dot: 'u.group'.
    if (!recursion_guard_(b, l, "SingleValuedAssociationPathExpression")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = IdentificationVariable(b, l + 1);
    r = r && consumeToken(b, DQL_DOT);
    r = r && SingleValuedAssociationField(b, l + 1);
    exit_section_(b, m, DQL_SINGLE_VALUED_ASSOCIATION_PATH_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // StateFieldPathExpression | SingleValuedAssociationPathExpression
  public static boolean SingleValuedPathExpression(PsiBuilder b, int l)
  {
    // The state-field form is tried first. Since StateField accepts any number of embedded steps,
    // 'u.address.city' is read entirely by that first alternative.
    if (!recursion_guard_(b, l, "SingleValuedPathExpression")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = StateFieldPathExpression(b, l + 1);
    if (!r) {
      r = SingleValuedAssociationPathExpression(b, l + 1);
    }
    exit_section_(b, m, DQL_SINGLE_VALUED_PATH_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // (EmbeddedClassStateField DOT)* SimpleStateField
  public static boolean StateField(PsiBuilder b, int l)
  {
    // For 'address.city' the loop takes 'address.', then tries 'city' followed by a dot, fails,
    // and gives 'city' back; SimpleStateField then takes 'city'.
    if (!recursion_guard_(b, l, "StateField")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = StateField_0(b, l + 1);
    r = r && SimpleStateField(b, l + 1);
    exit_section_(b, m, DQL_STATE_FIELD, r);
    return r;
  }

  // (EmbeddedClassStateField DOT)*
  private static boolean StateField_0(PsiBuilder b, int l)
  {
    // Each pass needs a field name and a dot. The loop ends at the first pass that fails, or when
    // the guard stops a pass that began at c.
    if (!recursion_guard_(b, l, "StateField_0")) {
      return false;
    }
    int c;
    do {
      c = current_position_(b);
    }
    while (StateField_0_0(b, l + 1) && empty_element_parsed_guard_(b, "StateField_0", c));
    return true;
  }

  // EmbeddedClassStateField DOT
  private static boolean StateField_0_0(PsiBuilder b, int l)
  {
    // A name with no dot after it is given back, so it can become the final SimpleStateField.
    if (!recursion_guard_(b, l, "StateField_0_0")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = EmbeddedClassStateField(b, l + 1);
    r = r && consumeToken(b, DQL_DOT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // IdentificationVariable DOT StateField
  public static boolean StateFieldPathExpression(PsiBuilder b, int l)
  {
    // For 'u.address.city', IdentificationVariable takes u, the dot follows, and StateField takes
    // the rest.
    if (!recursion_guard_(b, l, "StateFieldPathExpression")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = IdentificationVariable(b, l + 1);
    r = r && consumeToken(b, DQL_DOT);
    r = r && StateField(b, l + 1);
    exit_section_(b, m, DQL_STATE_FIELD_PATH_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // StringPrimary | ResultVariable | (LEFT_PAREN Subselect RIGHT_PAREN)
  public static boolean StringExpression(PsiBuilder b, int l)
  {
    // A string operand such as 'u.name', then a bare identifier as a result variable, then a
    // parenthesised subquery.
    if (!recursion_guard_(b, l, "StringExpression")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_STRING_EXPRESSION, "<string expression>");
    boolean r = StringPrimary(b, l + 1);
    if (!r) {
      r = ResultVariable(b, l + 1);
    }
    if (!r) {
      r = StringExpression_2(b, l + 1);
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // LEFT_PAREN Subselect RIGHT_PAREN
  private static boolean StringExpression_2(PsiBuilder b, int l)
  {
    // All three parts must match, or the '(' is given back.
    if (!recursion_guard_(b, l, "StringExpression_2")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // StateFieldPathExpression | STRING
  //     | InputParameter
  //     | FunctionsReturningStrings
  //     | AggregateExpression
  //     | CaseExpression
  public static boolean StringPrimary(PsiBuilder b, int l)
  {
    // A path first, then a STRING token, then a parameter, a string function, an aggregate, and a
    // CASE expression.
    if (!recursion_guard_(b, l, "StringPrimary")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_STRING_PRIMARY, "<string primary>");
    boolean r = StateFieldPathExpression(b, l + 1);
    if (!r) {
      r = consumeToken(b, DQL_STRING);
    }
    if (!r) {
      r = InputParameter(b, l + 1);
    }
    if (!r) {
      r = FunctionsReturningStrings(b, l + 1);
    }
    if (!r) {
      r = AggregateExpression(b, l + 1);
    }
    if (!r) {
      r = CaseExpression(b, l + 1);
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SimpleSelectClause SubselectFromClause WhereClause? GroupByClause? HavingClause? OrderByClause?
  public static boolean Subselect(PsiBuilder b, int l)
  {
    // The same clause order as SelectStatement, but it opens with SimpleSelectClause, which allows
    // one expression, and uses SubselectFromClause.
    if (!recursion_guard_(b, l, "Subselect")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_SELECT)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = SimpleSelectClause(b, l + 1);
    r = r && SubselectFromClause(b, l + 1);
    r = r && Subselect_2(b, l + 1);
    r = r && Subselect_3(b, l + 1);
    r = r && Subselect_4(b, l + 1);
    r = r && Subselect_5(b, l + 1);
    exit_section_(b, m, DQL_SUBSELECT, r);
    return r;
  }

  // WhereClause?
  private static boolean Subselect_2(PsiBuilder b, int l)
  {
    // Returns true with or without a WHERE clause.
    if (!recursion_guard_(b, l, "Subselect_2")) {
      return false;
    }
    WhereClause(b, l + 1);
    return true;
  }

  // GroupByClause?
  private static boolean Subselect_3(PsiBuilder b, int l)
  {
    // Returns true with or without a GROUP BY clause.
    if (!recursion_guard_(b, l, "Subselect_3")) {
      return false;
    }
    GroupByClause(b, l + 1);
    return true;
  }

  // HavingClause?
  private static boolean Subselect_4(PsiBuilder b, int l)
  {
    // Returns true with or without a HAVING clause.
    if (!recursion_guard_(b, l, "Subselect_4")) {
      return false;
    }
    HavingClause(b, l + 1);
    return true;
  }

  // OrderByClause?
  private static boolean Subselect_5(PsiBuilder b, int l)
  {
    // Returns true with or without an ORDER BY clause.
    if (!recursion_guard_(b, l, "Subselect_5")) {
      return false;
    }
    OrderByClause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM SubselectIdentificationVariableDeclaration (COMMA SubselectIdentificationVariableDeclaration)*
  public static boolean SubselectFromClause(PsiBuilder b, int l)
  {
    // Pinned on FROM. 'FROM User u2, Group g2' takes the first declaration here and the rest in
    // SubselectFromClause_2.
    if (!recursion_guard_(b, l, "SubselectFromClause")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_FROM)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_SUBSELECT_FROM_CLAUSE, null);
    boolean r = consumeToken(b, DQL_FROM);
    boolean p = r;
    r = r && report_error_(b, SubselectIdentificationVariableDeclaration(b, l + 1));
    r = p && SubselectFromClause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (COMMA SubselectIdentificationVariableDeclaration)*
  private static boolean SubselectFromClause_2(PsiBuilder b, int l)
  {
    // Matches zero or more ', declaration' pairs and returns true either way; the position is
    // taken before each attempt.
    if (!recursion_guard_(b, l, "SubselectFromClause_2")) {
      return false;
    }
    int c;
    do {
      c = current_position_(b);
    }
    while (SubselectFromClause_2_0(b, l + 1) && empty_element_parsed_guard_(b, "SubselectFromClause_2", c));
    return true;
  }

  // COMMA SubselectIdentificationVariableDeclaration
  private static boolean SubselectFromClause_2_0(PsiBuilder b, int l)
  {
    // A trailing comma with no declaration after it is given back.
    if (!recursion_guard_(b, l, "SubselectFromClause_2_0")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, DQL_COMMA);
    r = r && SubselectIdentificationVariableDeclaration(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // IdentificationVariableDeclaration
  public static boolean SubselectIdentificationVariableDeclaration(PsiBuilder b, int l)
  {
    // Wraps an ordinary IdentificationVariableDeclaration in a subquery element type, so INDEX BY
    // and joins are accepted inside subqueries too.
    if (!recursion_guard_(b, l, "SubselectIdentificationVariableDeclaration")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = IdentificationVariableDeclaration(b, l + 1);
    exit_section_(b, m, DQL_SUBSELECT_IDENTIFICATION_VARIABLE_DECLARATION, r);
    return r;
  }

  /* ********************************************************** */
  // UPDATE AbstractSchemaName AS? AliasIdentificationVariable SET UpdateItem (COMMA UpdateItem)*
  public static boolean UpdateClause(PsiBuilder b, int l)
  {
    // Pinned on UPDATE. 'UPDATE User u SET u.name = :n, u.age = 3' takes the schema name, the
    // optional AS, the alias, SET, the first item, and then each ', item' pair.
    if (!recursion_guard_(b, l, "UpdateClause")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_UPDATE)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_UPDATE_CLAUSE, null);
    boolean r = consumeToken(b, DQL_UPDATE);
    boolean p = r;
    r = r && report_error_(b, AbstractSchemaName(b, l + 1));
    r = p && report_error_(b, UpdateClause_2(b, l + 1)) && r;
    r = p && report_error_(b, AliasIdentificationVariable(b, l + 1)) && r;
    // SET goes through report_error_ like the rule results, so when SET is missing the first
    // UpdateItem is still attempted.
    r = p && report_error_(b, consumeToken(b, DQL_SET)) && r;
    r = p && report_error_(b, UpdateItem(b, l + 1)) && r;
    r = p && UpdateClause_6(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // AS?
  private static boolean UpdateClause_2(PsiBuilder b, int l)
  {
    // Returns true with or without AS.
    if (!recursion_guard_(b, l, "UpdateClause_2")) {
      return false;
    }
    consumeToken(b, DQL_AS);
    return true;
  }

  // (COMMA UpdateItem)*
  private static boolean UpdateClause_6(PsiBuilder b, int l)
  {
    // Matches zero or more ', item' pairs and returns true either way; the position is taken
    // before each attempt.
    if (!recursion_guard_(b, l, "UpdateClause_6")) {
      return false;
    }
    int c;
    do {
      c = current_position_(b);
    }
    while (UpdateClause_6_0(b, l + 1) && empty_element_parsed_guard_(b, "UpdateClause_6", c));
    return true;
  }

  // COMMA UpdateItem
  private static boolean UpdateClause_6_0(PsiBuilder b, int l)
  {
    // A trailing comma with no item after it is given back.
    if (!recursion_guard_(b, l, "UpdateClause_6_0")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, DQL_COMMA);
    r = r && UpdateItem(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // SingleValuedPathExpression OP_EQ NewValue
  public static boolean UpdateItem(PsiBuilder b, int l)
  {
    // Pinned on the path. 'u.age = 3' takes u.age, the '=' and then NewValue 3, and '=' is the
    // only operator accepted here.
    if (!recursion_guard_(b, l, "UpdateItem")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_UPDATE_ITEM, null);
    boolean r = SingleValuedPathExpression(b, l + 1);
    boolean p = r;
    r = r && report_error_(b, consumeToken(b, DQL_OP_EQ));
    r = p && NewValue(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // UpdateClause WhereClause?
  public static boolean UpdateStatement(PsiBuilder b, int l)
  {
    // An UPDATE clause, then an optional WHERE.
    if (!recursion_guard_(b, l, "UpdateStatement")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_UPDATE)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = UpdateClause(b, l + 1);
    r = r && UpdateStatement_1(b, l + 1);
    exit_section_(b, m, DQL_UPDATE_STATEMENT, r);
    return r;
  }

  // WhereClause?
  private static boolean UpdateStatement_1(PsiBuilder b, int l)
  {
    // Returns true with or without a WHERE clause.
    if (!recursion_guard_(b, l, "UpdateStatement_1")) {
      return false;
    }
    WhereClause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // WHEN ConditionalExpression THEN ScalarExpression
  public static boolean WhenClause(PsiBuilder b, int l)
  {
    // Pinned on WHEN. The test is a full ConditionalExpression, as in 'WHEN u.age > 18 AND
    // u.active = 1 THEN :a'.
    if (!recursion_guard_(b, l, "WhenClause")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_WHEN)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_WHEN_CLAUSE, null);
    boolean r = consumeToken(b, DQL_WHEN);
    boolean p = r;
    r = r && report_error_(b, ConditionalExpression(b, l + 1));
    r = p && report_error_(b, consumeToken(b, DQL_THEN)) && r;
    r = p && ScalarExpression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // WHERE ConditionalExpression
  public static boolean WhereClause(PsiBuilder b, int l)
  {
    // Pinned on WHERE. Unlike the other pinned rules, the condition result here is not passed
    // through report_error_.
    if (!recursion_guard_(b, l, "WhereClause")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_WHERE)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_WHERE_CLAUSE, null);
    boolean r = consumeToken(b, DQL_WHERE);
    boolean p = r;
    r = r && ConditionalExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // identifier COLON identifier
  public static boolean aliased_name(PsiBuilder b, int l)
  {
    // The alias form 'App:User': an identifier, ':', and another identifier.
    if (!recursion_guard_(b, l, "aliased_name")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = identifier(b, l + 1);
    r = r && consumeToken(b, DQL_COLON);
    r = r && identifier(b, l + 1);
    exit_section_(b, m, DQL_ALIASED_NAME, r);
    return r;
  }

  /* ********************************************************** */
  // namespaceReferenceExpression? identifier
  public static boolean fully_qualified_name(PsiBuilder b, int l)
  {
    // For 'App\Entity\User' the namespace part takes 'App\' and 'Entity\', and the final
    // identifier takes 'User'. For plain 'User' the namespace part consumes nothing.
    if (!recursion_guard_(b, l, "fully_qualified_name")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = fully_qualified_name_0(b, l + 1);
    r = r && identifier(b, l + 1);
    exit_section_(b, m, DQL_FULLY_QUALIFIED_NAME, r);
    return r;
  }

  // namespaceReferenceExpression?
  private static boolean fully_qualified_name_0(PsiBuilder b, int l)
  {
    // Returns true whether or not a namespace prefix is present.
    if (!recursion_guard_(b, l, "fully_qualified_name_0")) {
      return false;
    }
    namespaceReferenceExpression(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ID, or a keyword taken as a name (identifierOrToken)
  public static boolean identifier(PsiBuilder b, int l)
  {
    // Every identifier in the grammar goes through here, so DQL_IDENTIFIER is the leaf under
    // variables, aliases and field names; identifierOrToken makes the actual match.
    if (!recursion_guard_(b, l, "identifier")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = identifierOrToken(b, l + 1);
    exit_section_(b, m, DQL_IDENTIFIER, r);
    return r;
  }

  /* ********************************************************** */
  // NUMBER
  public static boolean integer(PsiBuilder b, int l)
  {
    // A single NUMBER token wrapped as DQL_INTEGER; the nextTokenIs check rejects anything else
    // before a marker is opened.
    if (!recursion_guard_(b, l, "integer")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_NUMBER)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, DQL_NUMBER);
    exit_section_(b, m, DQL_INTEGER, r);
    return r;
  }

  /* ********************************************************** */
  // (identifier BACKSLASH)*
  public static boolean namespaceReferenceExpression(PsiBuilder b, int l)
  {
    // Once past the guard it returns true and closes its section as matched, even when no 'name\'
    // pair was consumed.
    if (!recursion_guard_(b, l, "namespaceReferenceExpression")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_NAMESPACE_REFERENCE_EXPRESSION, "<namespace reference expression>");
    int c;
    do {
      c = current_position_(b);
    }
    while (namespaceReferenceExpression_0(b, l + 1) && empty_element_parsed_guard_(b, "namespaceReferenceExpression", c));
    exit_section_(b, l, m, true, false, null);
    return true;
  }

  // identifier BACKSLASH
  private static boolean namespaceReferenceExpression_0(PsiBuilder b, int l)
  {
    // A backslash is required after each name. In 'Entity\User' the pass on 'User' fails at the
    // missing backslash and gives 'User' back for the final identifier in fully_qualified_name.
    if (!recursion_guard_(b, l, "namespaceReferenceExpression_0")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = identifier(b, l + 1);
    r = r && consumeToken(b, DQL_BACKSLASH);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  //        SelectStatement
  //                | UpdateStatement
  //                | DeleteStatement
  static boolean root(PsiBuilder b, int l)
  {
    // The statements are told apart by their first token. Each statement rule checks that token
    // before opening a marker, so each failed try costs only one lookahead.
    if (!recursion_guard_(b, l, "root")) {
      return false;
    }
    boolean r = SelectStatement(b, l + 1);
    if (!r) {
      r = UpdateStatement(b, l + 1);
    }
    if (!r) {
      r = DeleteStatement(b, l + 1);
    }
    return r;
  }

}
