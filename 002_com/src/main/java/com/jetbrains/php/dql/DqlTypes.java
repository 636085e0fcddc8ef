/*
 * Defines the node kinds of the DQL syntax tree and the token kinds of its lexer as shared
 * constants, and turns a tree node into its matching PSI object. Composite node kinds are
 * DqlElementType instances and leaf token kinds are DqlTokenType instances. Each one is created
 * once, in a static final field of this interface, so code elsewhere can compare kinds with ==.
 * Factory.createElement reads a node's element type and walks a chain of reference checks against
 * the composite kinds. On a match it returns a new Impl object built from that same node. Only the
 * composite kinds have branches, so a token kind, or any kind not declared here, ends in an
 * AssertionError.
 */
package com.jetbrains.php.dql;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.dql.psi.DqlElementType;
import com.jetbrains.php.dql.psi.DqlTokenType;
import com.jetbrains.php.dql.psi.impl.DqlAbstractSchemaNameImpl;
import com.jetbrains.php.dql.psi.impl.DqlAggregateExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlAliasIdentificationVariableImpl;
import com.jetbrains.php.dql.psi.impl.DqlAliasResultVariableImpl;
import com.jetbrains.php.dql.psi.impl.DqlAliasedNameImpl;
import com.jetbrains.php.dql.psi.impl.DqlArithmeticExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlArithmeticFactorImpl;
import com.jetbrains.php.dql.psi.impl.DqlArithmeticPrimaryImpl;
import com.jetbrains.php.dql.psi.impl.DqlArithmeticTermImpl;
import com.jetbrains.php.dql.psi.impl.DqlAssociationPathExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlBetweenExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlBooleanExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlBooleanPrimaryImpl;
import com.jetbrains.php.dql.psi.impl.DqlCaseExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlCaseOperandImpl;
import com.jetbrains.php.dql.psi.impl.DqlCoalesceExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlCollectionMemberExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlCollectionValuedAssociationFieldImpl;
import com.jetbrains.php.dql.psi.impl.DqlCollectionValuedPathExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlComparisonExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlComparisonOperatorImpl;
import com.jetbrains.php.dql.psi.impl.DqlConditionalExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlConditionalFactorImpl;
import com.jetbrains.php.dql.psi.impl.DqlConditionalPrimaryImpl;
import com.jetbrains.php.dql.psi.impl.DqlConditionalTermImpl;
import com.jetbrains.php.dql.psi.impl.DqlCustomFunctionReturningDateTimeImpl;
import com.jetbrains.php.dql.psi.impl.DqlCustomFunctionReturningNumericImpl;
import com.jetbrains.php.dql.psi.impl.DqlCustomFunctionReturningStringImpl;
import com.jetbrains.php.dql.psi.impl.DqlDateTimeExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlDateTimePrimaryImpl;
import com.jetbrains.php.dql.psi.impl.DqlDeleteClauseImpl;
import com.jetbrains.php.dql.psi.impl.DqlDeleteStatementImpl;
import com.jetbrains.php.dql.psi.impl.DqlEmbeddedClassStateFieldImpl;
import com.jetbrains.php.dql.psi.impl.DqlEmptyCollectionComparisonExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlEntityExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlExistsExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlFieldIdentificationVariableImpl;
import com.jetbrains.php.dql.psi.impl.DqlFromClauseImpl;
import com.jetbrains.php.dql.psi.impl.DqlFullyQualifiedNameImpl;
import com.jetbrains.php.dql.psi.impl.DqlFunctionDeclarationImpl;
import com.jetbrains.php.dql.psi.impl.DqlFunctionsReturningDateTimeImpl;
import com.jetbrains.php.dql.psi.impl.DqlFunctionsReturningNumericsImpl;
import com.jetbrains.php.dql.psi.impl.DqlFunctionsReturningStringsImpl;
import com.jetbrains.php.dql.psi.impl.DqlGeneralCaseExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlGroupByClauseImpl;
import com.jetbrains.php.dql.psi.impl.DqlGroupByItemImpl;
import com.jetbrains.php.dql.psi.impl.DqlHavingClauseImpl;
import com.jetbrains.php.dql.psi.impl.DqlIdentificationVariableDeclarationImpl;
import com.jetbrains.php.dql.psi.impl.DqlIdentificationVariableImpl;
import com.jetbrains.php.dql.psi.impl.DqlIdentifierImpl;
import com.jetbrains.php.dql.psi.impl.DqlInExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlInParameterImpl;
import com.jetbrains.php.dql.psi.impl.DqlIndexByImpl;
import com.jetbrains.php.dql.psi.impl.DqlInputParameterImpl;
import com.jetbrains.php.dql.psi.impl.DqlInstanceOfExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlInstanceOfParameterImpl;
import com.jetbrains.php.dql.psi.impl.DqlIntegerImpl;
import com.jetbrains.php.dql.psi.impl.DqlJoinAssociationDeclarationImpl;
import com.jetbrains.php.dql.psi.impl.DqlJoinAssociationPathExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlJoinBodyImpl;
import com.jetbrains.php.dql.psi.impl.DqlLikeExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlLiteralImpl;
import com.jetbrains.php.dql.psi.impl.DqlNamedParameterImpl;
import com.jetbrains.php.dql.psi.impl.DqlNamespaceReferenceExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlNewObjectArgImpl;
import com.jetbrains.php.dql.psi.impl.DqlNewObjectExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlNewValueImpl;
import com.jetbrains.php.dql.psi.impl.DqlNullComparisonExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlNullIfExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlOrderByClauseImpl;
import com.jetbrains.php.dql.psi.impl.DqlOrderByItemImpl;
import com.jetbrains.php.dql.psi.impl.DqlPartialFieldSetImpl;
import com.jetbrains.php.dql.psi.impl.DqlPartialObjectExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlPositionalParameterImpl;
import com.jetbrains.php.dql.psi.impl.DqlQuantifiedExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlRangeVariableDeclarationImpl;
import com.jetbrains.php.dql.psi.impl.DqlResultVariableImpl;
import com.jetbrains.php.dql.psi.impl.DqlScalarExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlSelectClauseImpl;
import com.jetbrains.php.dql.psi.impl.DqlSelectExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlSelectStatementImpl;
import com.jetbrains.php.dql.psi.impl.DqlSimpleArithmeticExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlSimpleCaseExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlSimpleConditionalExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlSimpleEntityExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlSimpleSelectClauseImpl;
import com.jetbrains.php.dql.psi.impl.DqlSimpleSelectExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlSimpleStateFieldImpl;
import com.jetbrains.php.dql.psi.impl.DqlSimpleWhenClauseImpl;
import com.jetbrains.php.dql.psi.impl.DqlSingleValuedAssociationFieldImpl;
import com.jetbrains.php.dql.psi.impl.DqlSingleValuedAssociationPathExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlSingleValuedPathExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlStateFieldImpl;
import com.jetbrains.php.dql.psi.impl.DqlStateFieldPathExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlStringExpressionImpl;
import com.jetbrains.php.dql.psi.impl.DqlStringPrimaryImpl;
import com.jetbrains.php.dql.psi.impl.DqlSubselectFromClauseImpl;
import com.jetbrains.php.dql.psi.impl.DqlSubselectIdentificationVariableDeclarationImpl;
import com.jetbrains.php.dql.psi.impl.DqlSubselectImpl;
import com.jetbrains.php.dql.psi.impl.DqlUpdateClauseImpl;
import com.jetbrains.php.dql.psi.impl.DqlUpdateItemImpl;
import com.jetbrains.php.dql.psi.impl.DqlUpdateStatementImpl;
import com.jetbrains.php.dql.psi.impl.DqlWhenClauseImpl;
import com.jetbrains.php.dql.psi.impl.DqlWhereClauseImpl;

/**
 * Every field in an interface is implicitly public, static and final. Each kind therefore exists
 * as exactly one object per loaded interface, and classes that implement this interface or import
 * it statically can use the names bare. The field initializers run when the interface is first
 * initialized, and any read of one of these fields triggers that, including the reads inside
 * Factory.createElement.
 */
public interface DqlTypes {

  /**
   * Composite kinds start here and run in ASCII order of field name. The string passed to each
   * constructor repeats the field name, but Factory matches by object identity, not by that text.
   * A second DqlElementType built elsewhere with the same text would be a different object and
   * would not be recognised by Factory.
   */
  IElementType DQL_ABSTRACT_SCHEMA_NAME = new DqlElementType("DQL_ABSTRACT_SCHEMA_NAME");
  IElementType DQL_AGGREGATE_EXPRESSION = new DqlElementType("DQL_AGGREGATE_EXPRESSION");
  /**
   * ASCII order puts ALIASED_NAME before ALIAS_IDENTIFICATION_VARIABLE because 'E' sorts below
   * '_'. The same rule places DQL_INTEGER before DQL_IN_EXPRESSION further down. Factory repeats
   * this order, which only sets how many comparisons run before a match, not which Impl is
   * returned, since every constant is a distinct object.
   */
  IElementType DQL_ALIASED_NAME = new DqlElementType("DQL_ALIASED_NAME");
  IElementType DQL_ALIAS_IDENTIFICATION_VARIABLE = new DqlElementType("DQL_ALIAS_IDENTIFICATION_VARIABLE");
  IElementType DQL_ALIAS_RESULT_VARIABLE = new DqlElementType("DQL_ALIAS_RESULT_VARIABLE");
  IElementType DQL_ARITHMETIC_EXPRESSION = new DqlElementType("DQL_ARITHMETIC_EXPRESSION");
  IElementType DQL_ARITHMETIC_FACTOR = new DqlElementType("DQL_ARITHMETIC_FACTOR");
  IElementType DQL_ARITHMETIC_PRIMARY = new DqlElementType("DQL_ARITHMETIC_PRIMARY");
  IElementType DQL_ARITHMETIC_TERM = new DqlElementType("DQL_ARITHMETIC_TERM");
  IElementType DQL_ASSOCIATION_PATH_EXPRESSION = new DqlElementType("DQL_ASSOCIATION_PATH_EXPRESSION");
  IElementType DQL_BETWEEN_EXPRESSION = new DqlElementType("DQL_BETWEEN_EXPRESSION");
  IElementType DQL_BOOLEAN_EXPRESSION = new DqlElementType("DQL_BOOLEAN_EXPRESSION");
  IElementType DQL_BOOLEAN_PRIMARY = new DqlElementType("DQL_BOOLEAN_PRIMARY");
  /**
   * DQL_CASE_EXPRESSION, DQL_GENERAL_CASE_EXPRESSION and DQL_SIMPLE_CASE_EXPRESSION are three
   * separate kinds with three separate Impl classes in Factory. Code that looks for one of them by
   * type will not see nodes of the other two.
   */
  IElementType DQL_CASE_EXPRESSION = new DqlElementType("DQL_CASE_EXPRESSION");
  IElementType DQL_CASE_OPERAND = new DqlElementType("DQL_CASE_OPERAND");
  IElementType DQL_COALESCE_EXPRESSION = new DqlElementType("DQL_COALESCE_EXPRESSION");
  IElementType DQL_COLLECTION_MEMBER_EXPRESSION = new DqlElementType("DQL_COLLECTION_MEMBER_EXPRESSION");
  IElementType DQL_COLLECTION_VALUED_ASSOCIATION_FIELD = new DqlElementType("DQL_COLLECTION_VALUED_ASSOCIATION_FIELD");
  IElementType DQL_COLLECTION_VALUED_PATH_EXPRESSION = new DqlElementType("DQL_COLLECTION_VALUED_PATH_EXPRESSION");
  IElementType DQL_COMPARISON_EXPRESSION = new DqlElementType("DQL_COMPARISON_EXPRESSION");
  IElementType DQL_COMPARISON_OPERATOR = new DqlElementType("DQL_COMPARISON_OPERATOR");
  IElementType DQL_CONDITIONAL_EXPRESSION = new DqlElementType("DQL_CONDITIONAL_EXPRESSION");
  IElementType DQL_CONDITIONAL_FACTOR = new DqlElementType("DQL_CONDITIONAL_FACTOR");
  IElementType DQL_CONDITIONAL_PRIMARY = new DqlElementType("DQL_CONDITIONAL_PRIMARY");
  IElementType DQL_CONDITIONAL_TERM = new DqlElementType("DQL_CONDITIONAL_TERM");
  /**
   * The three custom-function kinds are distinct from the three DQL_FUNCTIONS_RETURNING_* kinds
   * declared further down. Each of the six has its own Impl class in Factory, so a node's kind
   * alone decides which of the six wrappers it receives.
   */
  IElementType DQL_CUSTOM_FUNCTION_RETURNING_DATE_TIME = new DqlElementType("DQL_CUSTOM_FUNCTION_RETURNING_DATE_TIME");
  IElementType DQL_CUSTOM_FUNCTION_RETURNING_NUMERIC = new DqlElementType("DQL_CUSTOM_FUNCTION_RETURNING_NUMERIC");
  IElementType DQL_CUSTOM_FUNCTION_RETURNING_STRING = new DqlElementType("DQL_CUSTOM_FUNCTION_RETURNING_STRING");
  IElementType DQL_DATE_TIME_EXPRESSION = new DqlElementType("DQL_DATE_TIME_EXPRESSION");
  IElementType DQL_DATE_TIME_PRIMARY = new DqlElementType("DQL_DATE_TIME_PRIMARY");
  IElementType DQL_DELETE_CLAUSE = new DqlElementType("DQL_DELETE_CLAUSE");
  IElementType DQL_DELETE_STATEMENT = new DqlElementType("DQL_DELETE_STATEMENT");
  IElementType DQL_EMBEDDED_CLASS_STATE_FIELD = new DqlElementType("DQL_EMBEDDED_CLASS_STATE_FIELD");
  IElementType DQL_EMPTY_COLLECTION_COMPARISON_EXPRESSION = new DqlElementType("DQL_EMPTY_COLLECTION_COMPARISON_EXPRESSION");
  IElementType DQL_ENTITY_EXPRESSION = new DqlElementType("DQL_ENTITY_EXPRESSION");
  IElementType DQL_EXISTS_EXPRESSION = new DqlElementType("DQL_EXISTS_EXPRESSION");
  IElementType DQL_FIELD_IDENTIFICATION_VARIABLE = new DqlElementType("DQL_FIELD_IDENTIFICATION_VARIABLE");
  IElementType DQL_FROM_CLAUSE = new DqlElementType("DQL_FROM_CLAUSE");
  IElementType DQL_FULLY_QUALIFIED_NAME = new DqlElementType("DQL_FULLY_QUALIFIED_NAME");
  IElementType DQL_FUNCTIONS_RETURNING_DATE_TIME = new DqlElementType("DQL_FUNCTIONS_RETURNING_DATE_TIME");
  IElementType DQL_FUNCTIONS_RETURNING_NUMERICS = new DqlElementType("DQL_FUNCTIONS_RETURNING_NUMERICS");
  IElementType DQL_FUNCTIONS_RETURNING_STRINGS = new DqlElementType("DQL_FUNCTIONS_RETURNING_STRINGS");
  IElementType DQL_FUNCTION_DECLARATION = new DqlElementType("DQL_FUNCTION_DECLARATION");
  IElementType DQL_GENERAL_CASE_EXPRESSION = new DqlElementType("DQL_GENERAL_CASE_EXPRESSION");
  IElementType DQL_GROUP_BY_CLAUSE = new DqlElementType("DQL_GROUP_BY_CLAUSE");
  IElementType DQL_GROUP_BY_ITEM = new DqlElementType("DQL_GROUP_BY_ITEM");
  IElementType DQL_HAVING_CLAUSE = new DqlElementType("DQL_HAVING_CLAUSE");
  /**
   * DQL_IDENTIFICATION_VARIABLE, DQL_ALIAS_IDENTIFICATION_VARIABLE,
   * DQL_FIELD_IDENTIFICATION_VARIABLE, DQL_IDENTIFICATION_VARIABLE_DECLARATION and
   * DQL_SUBSELECT_IDENTIFICATION_VARIABLE_DECLARATION are five separate constants. A search for
   * nodes of one of these kinds skips nodes of the other four, and each kind gets its own wrapper
   * class.
   */
  IElementType DQL_IDENTIFICATION_VARIABLE = new DqlElementType("DQL_IDENTIFICATION_VARIABLE");
  IElementType DQL_IDENTIFICATION_VARIABLE_DECLARATION = new DqlElementType("DQL_IDENTIFICATION_VARIABLE_DECLARATION");
  IElementType DQL_IDENTIFIER = new DqlElementType("DQL_IDENTIFIER");
  IElementType DQL_INDEX_BY = new DqlElementType("DQL_INDEX_BY");
  IElementType DQL_INPUT_PARAMETER = new DqlElementType("DQL_INPUT_PARAMETER");
  IElementType DQL_INSTANCE_OF_EXPRESSION = new DqlElementType("DQL_INSTANCE_OF_EXPRESSION");
  IElementType DQL_INSTANCE_OF_PARAMETER = new DqlElementType("DQL_INSTANCE_OF_PARAMETER");
  /**
   * DQL_INTEGER is a composite kind and a DqlElementType, while DQL_NUMBER below is a token kind
   * and a DqlTokenType. An instanceof check on the type object therefore tells the two families
   * apart, whatever the constructor text says.
   */
  IElementType DQL_INTEGER = new DqlElementType("DQL_INTEGER");
  IElementType DQL_IN_EXPRESSION = new DqlElementType("DQL_IN_EXPRESSION");
  IElementType DQL_IN_PARAMETER = new DqlElementType("DQL_IN_PARAMETER");
  IElementType DQL_JOIN_ASSOCIATION_DECLARATION = new DqlElementType("DQL_JOIN_ASSOCIATION_DECLARATION");
  IElementType DQL_JOIN_ASSOCIATION_PATH_EXPRESSION = new DqlElementType("DQL_JOIN_ASSOCIATION_PATH_EXPRESSION");
  IElementType DQL_JOIN_BODY = new DqlElementType("DQL_JOIN_BODY");
  IElementType DQL_LIKE_EXPRESSION = new DqlElementType("DQL_LIKE_EXPRESSION");
  IElementType DQL_LITERAL = new DqlElementType("DQL_LITERAL");
  IElementType DQL_NAMED_PARAMETER = new DqlElementType("DQL_NAMED_PARAMETER");
  IElementType DQL_NAMESPACE_REFERENCE_EXPRESSION = new DqlElementType("DQL_NAMESPACE_REFERENCE_EXPRESSION");
  IElementType DQL_NEW_OBJECT_ARG = new DqlElementType("DQL_NEW_OBJECT_ARG");
  IElementType DQL_NEW_OBJECT_EXPRESSION = new DqlElementType("DQL_NEW_OBJECT_EXPRESSION");
  IElementType DQL_NEW_VALUE = new DqlElementType("DQL_NEW_VALUE");
  IElementType DQL_NULL_COMPARISON_EXPRESSION = new DqlElementType("DQL_NULL_COMPARISON_EXPRESSION");
  IElementType DQL_NULL_IF_EXPRESSION = new DqlElementType("DQL_NULL_IF_EXPRESSION");
  IElementType DQL_ORDER_BY_CLAUSE = new DqlElementType("DQL_ORDER_BY_CLAUSE");
  IElementType DQL_ORDER_BY_ITEM = new DqlElementType("DQL_ORDER_BY_ITEM");
  IElementType DQL_PARTIAL_FIELD_SET = new DqlElementType("DQL_PARTIAL_FIELD_SET");
  IElementType DQL_PARTIAL_OBJECT_EXPRESSION = new DqlElementType("DQL_PARTIAL_OBJECT_EXPRESSION");
  IElementType DQL_POSITIONAL_PARAMETER = new DqlElementType("DQL_POSITIONAL_PARAMETER");
  IElementType DQL_QUANTIFIED_EXPRESSION = new DqlElementType("DQL_QUANTIFIED_EXPRESSION");
  IElementType DQL_RANGE_VARIABLE_DECLARATION = new DqlElementType("DQL_RANGE_VARIABLE_DECLARATION");
  IElementType DQL_RESULT_VARIABLE = new DqlElementType("DQL_RESULT_VARIABLE");
  IElementType DQL_SCALAR_EXPRESSION = new DqlElementType("DQL_SCALAR_EXPRESSION");
  IElementType DQL_SELECT_CLAUSE = new DqlElementType("DQL_SELECT_CLAUSE");
  IElementType DQL_SELECT_EXPRESSION = new DqlElementType("DQL_SELECT_EXPRESSION");
  IElementType DQL_SELECT_STATEMENT = new DqlElementType("DQL_SELECT_STATEMENT");
  IElementType DQL_SIMPLE_ARITHMETIC_EXPRESSION = new DqlElementType("DQL_SIMPLE_ARITHMETIC_EXPRESSION");
  IElementType DQL_SIMPLE_CASE_EXPRESSION = new DqlElementType("DQL_SIMPLE_CASE_EXPRESSION");
  IElementType DQL_SIMPLE_CONDITIONAL_EXPRESSION = new DqlElementType("DQL_SIMPLE_CONDITIONAL_EXPRESSION");
  IElementType DQL_SIMPLE_ENTITY_EXPRESSION = new DqlElementType("DQL_SIMPLE_ENTITY_EXPRESSION");
  IElementType DQL_SIMPLE_SELECT_CLAUSE = new DqlElementType("DQL_SIMPLE_SELECT_CLAUSE");
  IElementType DQL_SIMPLE_SELECT_EXPRESSION = new DqlElementType("DQL_SIMPLE_SELECT_EXPRESSION");
  IElementType DQL_SIMPLE_STATE_FIELD = new DqlElementType("DQL_SIMPLE_STATE_FIELD");
  IElementType DQL_SIMPLE_WHEN_CLAUSE = new DqlElementType("DQL_SIMPLE_WHEN_CLAUSE");
  IElementType DQL_SINGLE_VALUED_ASSOCIATION_FIELD = new DqlElementType("DQL_SINGLE_VALUED_ASSOCIATION_FIELD");
  IElementType DQL_SINGLE_VALUED_ASSOCIATION_PATH_EXPRESSION = new DqlElementType("DQL_SINGLE_VALUED_ASSOCIATION_PATH_EXPRESSION");
  IElementType DQL_SINGLE_VALUED_PATH_EXPRESSION = new DqlElementType("DQL_SINGLE_VALUED_PATH_EXPRESSION");
  IElementType DQL_STATE_FIELD = new DqlElementType("DQL_STATE_FIELD");
  IElementType DQL_STATE_FIELD_PATH_EXPRESSION = new DqlElementType("DQL_STATE_FIELD_PATH_EXPRESSION");
  IElementType DQL_STRING_EXPRESSION = new DqlElementType("DQL_STRING_EXPRESSION");
  IElementType DQL_STRING_PRIMARY = new DqlElementType("DQL_STRING_PRIMARY");
  /**
   * Nested queries have their own kinds, separate from DQL_FROM_CLAUSE, DQL_SELECT_CLAUSE and
   * DQL_SELECT_STATEMENT. For example, a lookup by DQL_FROM_CLAUSE does not return a node typed
   * DQL_SUBSELECT_FROM_CLAUSE.
   */
  IElementType DQL_SUBSELECT = new DqlElementType("DQL_SUBSELECT");
  IElementType DQL_SUBSELECT_FROM_CLAUSE = new DqlElementType("DQL_SUBSELECT_FROM_CLAUSE");
  IElementType DQL_SUBSELECT_IDENTIFICATION_VARIABLE_DECLARATION = new DqlElementType("DQL_SUBSELECT_IDENTIFICATION_VARIABLE_DECLARATION");
  IElementType DQL_UPDATE_CLAUSE = new DqlElementType("DQL_UPDATE_CLAUSE");
  IElementType DQL_UPDATE_ITEM = new DqlElementType("DQL_UPDATE_ITEM");
  IElementType DQL_UPDATE_STATEMENT = new DqlElementType("DQL_UPDATE_STATEMENT");
  IElementType DQL_WHEN_CLAUSE = new DqlElementType("DQL_WHEN_CLAUSE");
  /**
   * Last composite kind: there are 104 of them, and Factory has exactly one branch for each. A
   * kind added to this list without a matching branch would make createElement throw
   * AssertionError for every node of that kind.
   */
  IElementType DQL_WHERE_CLAUSE = new DqlElementType("DQL_WHERE_CLAUSE");

  /**
   * Token kinds start here, 107 in all, also in ASCII order of field name. For keywords the
   * constructor text is the keyword in upper case, and for operators and punctuation it is the
   * symbol itself. None of these constants appears in Factory, so a leaf node of one of these
   * kinds passed to createElement reaches the AssertionError.
   */
  IElementType DQL_ABS = new DqlTokenType("ABS");
  IElementType DQL_ALL = new DqlTokenType("ALL");
  IElementType DQL_AND = new DqlTokenType("AND");
  IElementType DQL_ANY = new DqlTokenType("ANY");
  IElementType DQL_AS = new DqlTokenType("AS");
  IElementType DQL_ASC = new DqlTokenType("ASC");
  IElementType DQL_AVG = new DqlTokenType("AVG");
  /**
   * The Java literal "\\" holds a single backslash character, so this token's text is one
   * character long.
   */
  IElementType DQL_BACKSLASH = new DqlTokenType("\\");
  IElementType DQL_BETWEEN = new DqlTokenType("BETWEEN");
  IElementType DQL_BIT_AND = new DqlTokenType("BIT_AND");
  IElementType DQL_BIT_OR = new DqlTokenType("BIT_OR");
  /**
   * This text is lower case and, unlike the upper-case keyword texts, does not spell a keyword.
   * DQL_CHAR, DQL_FLOAT, DQL_ID, DQL_NUMBER and DQL_STRING follow the same lower-case pattern.
   */
  IElementType DQL_BOOLEAN = new DqlTokenType("boolean");
  IElementType DQL_BOTH = new DqlTokenType("BOTH");
  IElementType DQL_BY = new DqlTokenType("BY");
  IElementType DQL_CASE = new DqlTokenType("CASE");
  IElementType DQL_CHAR = new DqlTokenType("char");
  IElementType DQL_COALESCE = new DqlTokenType("COALESCE");
  IElementType DQL_COLON = new DqlTokenType(":");
  IElementType DQL_COMMA = new DqlTokenType(",");
  IElementType DQL_CONCAT = new DqlTokenType("CONCAT");
  IElementType DQL_COUNT = new DqlTokenType("COUNT");
  IElementType DQL_CURRENT_DATE = new DqlTokenType("CURRENT_DATE");
  IElementType DQL_CURRENT_TIME = new DqlTokenType("CURRENT_TIME");
  IElementType DQL_CURRENT_TIMESTAMP = new DqlTokenType("CURRENT_TIMESTAMP");
  IElementType DQL_DATE_ADD = new DqlTokenType("DATE_ADD");
  IElementType DQL_DATE_DIFF = new DqlTokenType("DATE_DIFF");
  IElementType DQL_DATE_SUB = new DqlTokenType("DATE_SUB");
  IElementType DQL_DELETE = new DqlTokenType("DELETE");
  IElementType DQL_DESC = new DqlTokenType("DESC");
  IElementType DQL_DISTINCT = new DqlTokenType("DISTINCT");
  IElementType DQL_DOT = new DqlTokenType(".");
  IElementType DQL_ELSE = new DqlTokenType("ELSE");
  IElementType DQL_EMPTY = new DqlTokenType("EMPTY");
  IElementType DQL_END = new DqlTokenType("END");
  IElementType DQL_ESCAPE = new DqlTokenType("ESCAPE");
  IElementType DQL_EXISTS = new DqlTokenType("EXISTS");
  IElementType DQL_FLOAT = new DqlTokenType("float");
  IElementType DQL_FROM = new DqlTokenType("FROM");
  IElementType DQL_GROUP = new DqlTokenType("GROUP");
  /**
   * This text follows neither the keyword pattern nor the symbol pattern of the tokens around it.
   * Like every token kind here, it has no branch in Factory.
   */
  IElementType DQL_GROUPBYITEM_3_0 = new DqlTokenType("GroupByItem_3_0");
  IElementType DQL_HAVING = new DqlTokenType("HAVING");
  IElementType DQL_HIDDEN = new DqlTokenType("HIDDEN");
  IElementType DQL_ID = new DqlTokenType("id");
  IElementType DQL_IDENTITY = new DqlTokenType("IDENTITY");
  IElementType DQL_IN = new DqlTokenType("IN");
  IElementType DQL_INDEX = new DqlTokenType("INDEX");
  IElementType DQL_INNER = new DqlTokenType("INNER");
  IElementType DQL_INSTANCE = new DqlTokenType("INSTANCE");
  IElementType DQL_IS = new DqlTokenType("IS");
  IElementType DQL_JOIN = new DqlTokenType("JOIN");
  IElementType DQL_LEADING = new DqlTokenType("LEADING");
  IElementType DQL_LEFT = new DqlTokenType("LEFT");
  /**
   * The three opening kinds here each have a closing counterpart further down: DQL_RIGHT_BRACE,
   * DQL_RIGHT_BRACKET and DQL_RIGHT_PAREN. All six are distinct objects, so a check for a paren
   * kind never matches a brace or bracket kind.
   */
  IElementType DQL_LEFT_BRACE = new DqlTokenType("{");
  IElementType DQL_LEFT_BRACKET = new DqlTokenType("[");
  IElementType DQL_LEFT_PAREN = new DqlTokenType("(");
  IElementType DQL_LENGTH = new DqlTokenType("LENGTH");
  IElementType DQL_LIKE = new DqlTokenType("LIKE");
  IElementType DQL_LOCATE = new DqlTokenType("LOCATE");
  IElementType DQL_LOWER = new DqlTokenType("LOWER");
  IElementType DQL_MAX = new DqlTokenType("MAX");
  IElementType DQL_MEMBER = new DqlTokenType("MEMBER");
  IElementType DQL_MIN = new DqlTokenType("MIN");
  IElementType DQL_MOD = new DqlTokenType("MOD");
  IElementType DQL_NEW = new DqlTokenType("NEW");
  IElementType DQL_NOT = new DqlTokenType("NOT");
  IElementType DQL_NULL = new DqlTokenType("NULL");
  IElementType DQL_NULLIF = new DqlTokenType("NULLIF");
  IElementType DQL_NUMBER = new DqlTokenType("number");
  IElementType DQL_OF = new DqlTokenType("OF");
  /**
   * DQL_OP_CONCAT and DQL_CONCAT are separate token kinds, with texts || and CONCAT. A check
   * against one never matches the other, so code that accepts either has to test for both.
   */
  IElementType DQL_OP_CONCAT = new DqlTokenType("||");
  IElementType DQL_OP_DIV = new DqlTokenType("/");
  IElementType DQL_OP_EQ = new DqlTokenType("=");
  /**
   * The text >= has its own kind, rather than being DQL_OP_GT followed by DQL_OP_EQ, and <=
   * likewise stands apart from DQL_OP_LT. A test against DQL_OP_GT alone does not match a
   * DQL_OP_GE token.
   */
  IElementType DQL_OP_GE = new DqlTokenType(">=");
  IElementType DQL_OP_GT = new DqlTokenType(">");
  IElementType DQL_OP_LE = new DqlTokenType("<=");
  IElementType DQL_OP_LT = new DqlTokenType("<");
  IElementType DQL_OP_MINUS = new DqlTokenType("-");
  IElementType DQL_OP_MUL = new DqlTokenType("*");
  /**
   * The texts <> here and != in DQL_OP_NE2 belong to two separate kinds. A check for one does not
   * match the other, so code meant to accept both spellings has to name both constants.
   */
  IElementType DQL_OP_NE = new DqlTokenType("<>");
  IElementType DQL_OP_NE2 = new DqlTokenType("!=");
  IElementType DQL_OP_PLUS = new DqlTokenType("+");
  IElementType DQL_OR = new DqlTokenType("OR");
  IElementType DQL_ORDER = new DqlTokenType("ORDER");
  IElementType DQL_OUTER = new DqlTokenType("OUTER");
  IElementType DQL_PARTIAL = new DqlTokenType("PARTIAL");
  IElementType DQL_PERCENT = new DqlTokenType("%");
  IElementType DQL_QUEST = new DqlTokenType("?");
  IElementType DQL_RIGHT_BRACE = new DqlTokenType("}");
  IElementType DQL_RIGHT_BRACKET = new DqlTokenType("]");
  IElementType DQL_RIGHT_PAREN = new DqlTokenType(")");
  IElementType DQL_SELECT = new DqlTokenType("SELECT");
  IElementType DQL_SEMICOLON = new DqlTokenType(";");
  IElementType DQL_SET = new DqlTokenType("SET");
  IElementType DQL_SIZE = new DqlTokenType("SIZE");
  IElementType DQL_SOME = new DqlTokenType("SOME");
  IElementType DQL_SQRT = new DqlTokenType("SQRT");
  IElementType DQL_STRING = new DqlTokenType("string");
  IElementType DQL_SUBSTRING = new DqlTokenType("SUBSTRING");
  IElementType DQL_SUM = new DqlTokenType("SUM");
  IElementType DQL_THEN = new DqlTokenType("THEN");
  IElementType DQL_TRAILING = new DqlTokenType("TRAILING");
  IElementType DQL_TRIM = new DqlTokenType("TRIM");
  IElementType DQL_UPDATE = new DqlTokenType("UPDATE");
  IElementType DQL_UPPER = new DqlTokenType("UPPER");
  IElementType DQL_WHEN = new DqlTokenType("WHEN");
  IElementType DQL_WHERE = new DqlTokenType("WHERE");
  /**
   * Last token kind. Adding a token kind to this list needs no change in Factory, which builds PSI
   * objects only for the composite kinds.
   */
  IElementType DQL_WITH = new DqlTokenType("WITH");

  /**
   * A class nested in an interface is implicitly public and static, so callers reach the method as
   * DqlTypes.Factory.createElement without any instance. The class itself declares no fields.
   */
  class Factory {
    /**
     * Returns a freshly constructed Impl object on every call, built from the node it was given.
     * Nothing is cached here, so two calls for the same node yield two distinct PSI objects. A
     * null node fails with NullPointerException on the first line, before any branch is tried.
     */
    public static PsiElement createElement(ASTNode node) {
      // The type is read once into a local, and every branch compares that same reference. The
      // node is therefore asked for its type a single time, however far down the chain the match
      // lies.
      IElementType type = node.getElementType();
      // Checks use == rather than equals, which works because each kind is one shared constant
      // object. Example: a node whose type is DQL_ABSTRACT_SCHEMA_NAME matches after one
      // comparison and gets a DqlAbstractSchemaNameImpl.
      if (type == DQL_ABSTRACT_SCHEMA_NAME) {
        // Each branch hands the same node object to the chosen constructor and returns at once, so
        // at most one Impl is constructed per call.
        return new DqlAbstractSchemaNameImpl(node);
      }
      else if (type == DQL_AGGREGATE_EXPRESSION) {
        return new DqlAggregateExpressionImpl(node);
      }
      else if (type == DQL_ALIASED_NAME) {
        return new DqlAliasedNameImpl(node);
      }
      else if (type == DQL_ALIAS_IDENTIFICATION_VARIABLE) {
        return new DqlAliasIdentificationVariableImpl(node);
      }
      else if (type == DQL_ALIAS_RESULT_VARIABLE) {
        return new DqlAliasResultVariableImpl(node);
      }
      else if (type == DQL_ARITHMETIC_EXPRESSION) {
        return new DqlArithmeticExpressionImpl(node);
      }
      else if (type == DQL_ARITHMETIC_FACTOR) {
        return new DqlArithmeticFactorImpl(node);
      }
      else if (type == DQL_ARITHMETIC_PRIMARY) {
        return new DqlArithmeticPrimaryImpl(node);
      }
      else if (type == DQL_ARITHMETIC_TERM) {
        return new DqlArithmeticTermImpl(node);
      }
      else if (type == DQL_ASSOCIATION_PATH_EXPRESSION) {
        return new DqlAssociationPathExpressionImpl(node);
      }
      else if (type == DQL_BETWEEN_EXPRESSION) {
        return new DqlBetweenExpressionImpl(node);
      }
      else if (type == DQL_BOOLEAN_EXPRESSION) {
        return new DqlBooleanExpressionImpl(node);
      }
      else if (type == DQL_BOOLEAN_PRIMARY) {
        return new DqlBooleanPrimaryImpl(node);
      }
      else if (type == DQL_CASE_EXPRESSION) {
        return new DqlCaseExpressionImpl(node);
      }
      else if (type == DQL_CASE_OPERAND) {
        return new DqlCaseOperandImpl(node);
      }
      else if (type == DQL_COALESCE_EXPRESSION) {
        return new DqlCoalesceExpressionImpl(node);
      }
      else if (type == DQL_COLLECTION_MEMBER_EXPRESSION) {
        return new DqlCollectionMemberExpressionImpl(node);
      }
      else if (type == DQL_COLLECTION_VALUED_ASSOCIATION_FIELD) {
        return new DqlCollectionValuedAssociationFieldImpl(node);
      }
      else if (type == DQL_COLLECTION_VALUED_PATH_EXPRESSION) {
        return new DqlCollectionValuedPathExpressionImpl(node);
      }
      else if (type == DQL_COMPARISON_EXPRESSION) {
        return new DqlComparisonExpressionImpl(node);
      }
      else if (type == DQL_COMPARISON_OPERATOR) {
        // DQL_COMPARISON_OPERATOR is a composite kind with its own Impl, separate from DQL_OP_EQ,
        // DQL_OP_NE2 and the other DQL_OP_* token kinds. Only the composite kind gets a wrapper
        // from this method.
        return new DqlComparisonOperatorImpl(node);
      }
      else if (type == DQL_CONDITIONAL_EXPRESSION) {
        return new DqlConditionalExpressionImpl(node);
      }
      else if (type == DQL_CONDITIONAL_FACTOR) {
        return new DqlConditionalFactorImpl(node);
      }
      else if (type == DQL_CONDITIONAL_PRIMARY) {
        return new DqlConditionalPrimaryImpl(node);
      }
      else if (type == DQL_CONDITIONAL_TERM) {
        return new DqlConditionalTermImpl(node);
      }
      else if (type == DQL_CUSTOM_FUNCTION_RETURNING_DATE_TIME) {
        return new DqlCustomFunctionReturningDateTimeImpl(node);
      }
      else if (type == DQL_CUSTOM_FUNCTION_RETURNING_NUMERIC) {
        return new DqlCustomFunctionReturningNumericImpl(node);
      }
      else if (type == DQL_CUSTOM_FUNCTION_RETURNING_STRING) {
        return new DqlCustomFunctionReturningStringImpl(node);
      }
      else if (type == DQL_DATE_TIME_EXPRESSION) {
        return new DqlDateTimeExpressionImpl(node);
      }
      else if (type == DQL_DATE_TIME_PRIMARY) {
        return new DqlDateTimePrimaryImpl(node);
      }
      else if (type == DQL_DELETE_CLAUSE) {
        return new DqlDeleteClauseImpl(node);
      }
      else if (type == DQL_DELETE_STATEMENT) {
        return new DqlDeleteStatementImpl(node);
      }
      else if (type == DQL_EMBEDDED_CLASS_STATE_FIELD) {
        return new DqlEmbeddedClassStateFieldImpl(node);
      }
      else if (type == DQL_EMPTY_COLLECTION_COMPARISON_EXPRESSION) {
        return new DqlEmptyCollectionComparisonExpressionImpl(node);
      }
      else if (type == DQL_ENTITY_EXPRESSION) {
        return new DqlEntityExpressionImpl(node);
      }
      else if (type == DQL_EXISTS_EXPRESSION) {
        return new DqlExistsExpressionImpl(node);
      }
      else if (type == DQL_FIELD_IDENTIFICATION_VARIABLE) {
        return new DqlFieldIdentificationVariableImpl(node);
      }
      else if (type == DQL_FROM_CLAUSE) {
        return new DqlFromClauseImpl(node);
      }
      else if (type == DQL_FULLY_QUALIFIED_NAME) {
        return new DqlFullyQualifiedNameImpl(node);
      }
      else if (type == DQL_FUNCTIONS_RETURNING_DATE_TIME) {
        return new DqlFunctionsReturningDateTimeImpl(node);
      }
      else if (type == DQL_FUNCTIONS_RETURNING_NUMERICS) {
        return new DqlFunctionsReturningNumericsImpl(node);
      }
      else if (type == DQL_FUNCTIONS_RETURNING_STRINGS) {
        return new DqlFunctionsReturningStringsImpl(node);
      }
      else if (type == DQL_FUNCTION_DECLARATION) {
        return new DqlFunctionDeclarationImpl(node);
      }
      else if (type == DQL_GENERAL_CASE_EXPRESSION) {
        return new DqlGeneralCaseExpressionImpl(node);
      }
      else if (type == DQL_GROUP_BY_CLAUSE) {
        return new DqlGroupByClauseImpl(node);
      }
      else if (type == DQL_GROUP_BY_ITEM) {
        return new DqlGroupByItemImpl(node);
      }
      else if (type == DQL_HAVING_CLAUSE) {
        return new DqlHavingClauseImpl(node);
      }
      else if (type == DQL_IDENTIFICATION_VARIABLE) {
        return new DqlIdentificationVariableImpl(node);
      }
      else if (type == DQL_IDENTIFICATION_VARIABLE_DECLARATION) {
        return new DqlIdentificationVariableDeclarationImpl(node);
      }
      else if (type == DQL_IDENTIFIER) {
        // DQL_IDENTIFIER gets a DqlIdentifierImpl, but the DQL_ID token kind has no branch. Only a
        // composite node of this kind can be turned into a PSI object here.
        return new DqlIdentifierImpl(node);
      }
      else if (type == DQL_INDEX_BY) {
        return new DqlIndexByImpl(node);
      }
      else if (type == DQL_INPUT_PARAMETER) {
        // DQL_INPUT_PARAMETER, DQL_NAMED_PARAMETER and DQL_POSITIONAL_PARAMETER are three kinds
        // with three wrapper classes. A node reports exactly one element type, so it is wrapped as
        // exactly one of these classes, never a mix.
        return new DqlInputParameterImpl(node);
      }
      else if (type == DQL_INSTANCE_OF_EXPRESSION) {
        return new DqlInstanceOfExpressionImpl(node);
      }
      else if (type == DQL_INSTANCE_OF_PARAMETER) {
        return new DqlInstanceOfParameterImpl(node);
      }
      else if (type == DQL_INTEGER) {
        // Branch order matters only for cost. DQL_INTEGER is tested before DQL_IN_EXPRESSION,
        // matching the ASCII order of the declarations. Because the two constants are distinct
        // objects, swapping the branches would not change any result.
        return new DqlIntegerImpl(node);
      }
      else if (type == DQL_IN_EXPRESSION) {
        return new DqlInExpressionImpl(node);
      }
      else if (type == DQL_IN_PARAMETER) {
        return new DqlInParameterImpl(node);
      }
      else if (type == DQL_JOIN_ASSOCIATION_DECLARATION) {
        return new DqlJoinAssociationDeclarationImpl(node);
      }
      else if (type == DQL_JOIN_ASSOCIATION_PATH_EXPRESSION) {
        return new DqlJoinAssociationPathExpressionImpl(node);
      }
      else if (type == DQL_JOIN_BODY) {
        return new DqlJoinBodyImpl(node);
      }
      else if (type == DQL_LIKE_EXPRESSION) {
        return new DqlLikeExpressionImpl(node);
      }
      else if (type == DQL_LITERAL) {
        return new DqlLiteralImpl(node);
      }
      else if (type == DQL_NAMED_PARAMETER) {
        return new DqlNamedParameterImpl(node);
      }
      else if (type == DQL_NAMESPACE_REFERENCE_EXPRESSION) {
        return new DqlNamespaceReferenceExpressionImpl(node);
      }
      else if (type == DQL_NEW_OBJECT_ARG) {
        // DQL_NEW_OBJECT_ARG, DQL_NEW_OBJECT_EXPRESSION and DQL_NEW_VALUE are composite kinds. The
        // DQL_NEW keyword token that shares their prefix has no branch, so a leaf node of that
        // kind reaching this method ends at the AssertionError.
        return new DqlNewObjectArgImpl(node);
      }
      else if (type == DQL_NEW_OBJECT_EXPRESSION) {
        return new DqlNewObjectExpressionImpl(node);
      }
      else if (type == DQL_NEW_VALUE) {
        return new DqlNewValueImpl(node);
      }
      else if (type == DQL_NULL_COMPARISON_EXPRESSION) {
        return new DqlNullComparisonExpressionImpl(node);
      }
      else if (type == DQL_NULL_IF_EXPRESSION) {
        return new DqlNullIfExpressionImpl(node);
      }
      else if (type == DQL_ORDER_BY_CLAUSE) {
        return new DqlOrderByClauseImpl(node);
      }
      else if (type == DQL_ORDER_BY_ITEM) {
        return new DqlOrderByItemImpl(node);
      }
      else if (type == DQL_PARTIAL_FIELD_SET) {
        return new DqlPartialFieldSetImpl(node);
      }
      else if (type == DQL_PARTIAL_OBJECT_EXPRESSION) {
        return new DqlPartialObjectExpressionImpl(node);
      }
      else if (type == DQL_POSITIONAL_PARAMETER) {
        return new DqlPositionalParameterImpl(node);
      }
      else if (type == DQL_QUANTIFIED_EXPRESSION) {
        return new DqlQuantifiedExpressionImpl(node);
      }
      else if (type == DQL_RANGE_VARIABLE_DECLARATION) {
        return new DqlRangeVariableDeclarationImpl(node);
      }
      else if (type == DQL_RESULT_VARIABLE) {
        return new DqlResultVariableImpl(node);
      }
      else if (type == DQL_SCALAR_EXPRESSION) {
        return new DqlScalarExpressionImpl(node);
      }
      else if (type == DQL_SELECT_CLAUSE) {
        return new DqlSelectClauseImpl(node);
      }
      else if (type == DQL_SELECT_EXPRESSION) {
        return new DqlSelectExpressionImpl(node);
      }
      else if (type == DQL_SELECT_STATEMENT) {
        return new DqlSelectStatementImpl(node);
      }
      else if (type == DQL_SIMPLE_ARITHMETIC_EXPRESSION) {
        return new DqlSimpleArithmeticExpressionImpl(node);
      }
      else if (type == DQL_SIMPLE_CASE_EXPRESSION) {
        return new DqlSimpleCaseExpressionImpl(node);
      }
      else if (type == DQL_SIMPLE_CONDITIONAL_EXPRESSION) {
        return new DqlSimpleConditionalExpressionImpl(node);
      }
      else if (type == DQL_SIMPLE_ENTITY_EXPRESSION) {
        return new DqlSimpleEntityExpressionImpl(node);
      }
      else if (type == DQL_SIMPLE_SELECT_CLAUSE) {
        return new DqlSimpleSelectClauseImpl(node);
      }
      else if (type == DQL_SIMPLE_SELECT_EXPRESSION) {
        return new DqlSimpleSelectExpressionImpl(node);
      }
      else if (type == DQL_SIMPLE_STATE_FIELD) {
        return new DqlSimpleStateFieldImpl(node);
      }
      else if (type == DQL_SIMPLE_WHEN_CLAUSE) {
        return new DqlSimpleWhenClauseImpl(node);
      }
      else if (type == DQL_SINGLE_VALUED_ASSOCIATION_FIELD) {
        return new DqlSingleValuedAssociationFieldImpl(node);
      }
      else if (type == DQL_SINGLE_VALUED_ASSOCIATION_PATH_EXPRESSION) {
        return new DqlSingleValuedAssociationPathExpressionImpl(node);
      }
      else if (type == DQL_SINGLE_VALUED_PATH_EXPRESSION) {
        return new DqlSingleValuedPathExpressionImpl(node);
      }
      else if (type == DQL_STATE_FIELD) {
        return new DqlStateFieldImpl(node);
      }
      else if (type == DQL_STATE_FIELD_PATH_EXPRESSION) {
        return new DqlStateFieldPathExpressionImpl(node);
      }
      else if (type == DQL_STRING_EXPRESSION) {
        return new DqlStringExpressionImpl(node);
      }
      else if (type == DQL_STRING_PRIMARY) {
        return new DqlStringPrimaryImpl(node);
      }
      else if (type == DQL_SUBSELECT) {
        return new DqlSubselectImpl(node);
      }
      else if (type == DQL_SUBSELECT_FROM_CLAUSE) {
        return new DqlSubselectFromClauseImpl(node);
      }
      else if (type == DQL_SUBSELECT_IDENTIFICATION_VARIABLE_DECLARATION) {
        return new DqlSubselectIdentificationVariableDeclarationImpl(node);
      }
      else if (type == DQL_UPDATE_CLAUSE) {
        return new DqlUpdateClauseImpl(node);
      }
      else if (type == DQL_UPDATE_ITEM) {
        return new DqlUpdateItemImpl(node);
      }
      else if (type == DQL_UPDATE_STATEMENT) {
        return new DqlUpdateStatementImpl(node);
      }
      else if (type == DQL_WHEN_CLAUSE) {
        return new DqlWhenClauseImpl(node);
      }
      else if (type == DQL_WHERE_CLAUSE) {
        // Last branch, and the costliest case: a DQL_WHERE_CLAUSE node fails all 103 checks above
        // before it matches here and gets a DqlWhereClauseImpl.
        return new DqlWhereClauseImpl(node);
      }
      // Reached when no branch matched. That happens for a leaf node whose type is one of the
      // token kinds, for a node whose getElementType returns null (the message then reads "Unknown
      // element type: null"), or for a kind object not declared above. AssertionError is an Error,
      // not an Exception, so a catch of Exception around createElement does not catch it.
      throw new AssertionError("Unknown element type: " + type);
    }
  }
}
