package com.jetbrains.php.dql.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LightPsiParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import static com.jetbrains.php.dql.DqlTypes.*;
import static com.jetbrains.php.dql.parser.DqlParserUtil.*;

/**
 * PSI parser for DQL: parseLight dispatches on the requested element type to the matching rule,
 * and falls back to the whole-file root rule for any other type.
 */
public class DqlGeneratedParser implements PsiParser, LightPsiParser {

  /**
   * Drives parseLight and then returns the tree the builder built, so both PsiParser and
   * LightPsiParser entry points share one code path.
   */
  public ASTNode parse(IElementType t, PsiBuilder b) {
    parseLight(t, b);
    return b.getTreeBuilt();
  }

  public void parseLight(IElementType t, PsiBuilder b) {
    boolean r;
    b = adapt_builder_(t, b, this, null);
    // The outer _COLLAPSE_ section wraps whichever rule runs, so a top-level node that would
    // duplicate the requested element is collapsed instead of nested.
    Marker m = enter_section_(b, 0, _COLLAPSE_, null);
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
      // Any element type not listed above, including the file type itself, is parsed from the root
      // rule; l + 1 keeps the recursion depth counting from the outer section.
      r = parse_root_(t, b, 0);
    }
    // The true flag with TRUE_CONDITION makes exit_section_ keep consuming up to end of input, so
    // trailing tokens the rule did not match still end up inside the tree.
    exit_section_(b, 0, m, t, r, true, TRUE_CONDITION);
  }

  protected boolean parse_root_(IElementType t, PsiBuilder b, int l) {
    return root(b, l + 1);
  }

  /* ********************************************************** */
  // aliased_name | fully_qualified_name
  public static boolean AbstractSchemaName(PsiBuilder b, int l) {
    // Every rule first checks the depth l through recursion_guard_ and fails if it is too deep,
    // which keeps deeply nested input from overflowing the stack.
    if (!recursion_guard_(b, l, "AbstractSchemaName")) return false;
    // Both alternatives start with an identifier, so a quick DQL_ID lookahead rejects other tokens
    // before a marker is opened.
    if (!nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = aliased_name(b, l + 1);
    // Order matters: aliased_name is tried first and fully_qualified_name only if it fails, so
    // input that fits both is always typed as an aliased name.
    if (!r) r = fully_qualified_name(b, l + 1);
    exit_section_(b, m, DQL_ABSTRACT_SCHEMA_NAME, r);
    return r;
  }

  /* ********************************************************** */
  // ( 'AVG' | 'MAX' | 'MIN' | 'SUM' | 'COUNT' ) '(' ( 'DISTINCT' )? SimpleArithmeticExpression ')'
  public static boolean AggregateExpression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "AggregateExpression")) return false;
    boolean r;
    // _NONE_ with a frame name lets the error reported on failure read "<aggregate expression>
    // expected" instead of naming a single token.
    Marker m = enter_section_(b, l, _NONE_, DQL_AGGREGATE_EXPRESSION, "<aggregate expression>");
    r = AggregateExpression_0(b, l + 1);
    // The chain of r && calls stops at the first failing part; the section then rolls back, so
    // nothing is consumed when the expression does not match.
    r = r && consumeToken(b, DQL_LEFT_PAREN);
    r = r && AggregateExpression_2(b, l + 1);
    r = r && SimpleArithmeticExpression(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // 'AVG' | 'MAX' | 'MIN' | 'SUM' | 'COUNT'
  private static boolean AggregateExpression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "AggregateExpression_0")) return false;
    boolean r;
    // Alternatives are exclusive keywords, so their order only affects speed; the first consumed
    // one ends the check.
    r = consumeToken(b, DQL_AVG);
    if (!r) r = consumeToken(b, DQL_MAX);
    if (!r) r = consumeToken(b, DQL_MIN);
    if (!r) r = consumeToken(b, DQL_SUM);
    if (!r) r = consumeToken(b, DQL_COUNT);
    return r;
  }

  // ( 'DISTINCT' )?
  private static boolean AggregateExpression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "AggregateExpression_2")) return false;
    // The result is ignored because DISTINCT is optional; the method returns true whether or not
    // the keyword was there.
    consumeToken(b, DQL_DISTINCT);
    return true;
  }

  /* ********************************************************** */
  // identifier
  public static boolean AliasIdentificationVariable(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "AliasIdentificationVariable")) return false;
    // Both alias rules are a bare identifier wrapped in their own element type, so the same token
    // shape yields a different node depending on the caller.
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
    if (!recursion_guard_(b, l, "ArithmeticExpression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DQL_ARITHMETIC_EXPRESSION, "<arithmetic expression>");
    // The plain arithmetic form is tried before the parenthesized subselect, so "(" followed by a
    // subselect is only reached when SimpleArithmeticExpression rejects the input.
    r = SimpleArithmeticExpression(b, l + 1);
    if (!r) r = ArithmeticExpression_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // '(' Subselect ')'
  private static boolean ArithmeticExpression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ArithmeticExpression_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    // Passing null as the type makes this section a plain rollback point with no node of its own;
    // the parentheses and subselect become children of the arithmetic expression.
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  public static boolean ArithmeticFactor(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ArithmeticFactor")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DQL_ARITHMETIC_FACTOR, "<arithmetic factor>");
    // ArithmeticFactor_0 always succeeds, so this line never fails the factor by itself; success
    // depends on ArithmeticPrimary alone.
    r = ArithmeticFactor_0(b, l + 1);
    r = r && ArithmeticPrimary(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // optional prefix before ArithmeticPrimary
  private static boolean ArithmeticFactor_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ArithmeticFactor_0")) return false;
    // The prefix result is dropped, making it optional: with no prefix present nothing is consumed
    // and parsing goes straight on to ArithmeticPrimary.
    ArithmeticFactor_0_0(b, l + 1);
    return true;
  }

}
