package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract syntax node visitor.
 */
public class DqlVisitor extends PsiElementVisitor
{

    /**
     * Visits a AbstractSchemaName object.
     *
     * @param o The o to visit.
     */
    public void visitAbstractSchemaName(@NotNull DqlAbstractSchemaName o)
    {
        // Each typed method only falls back to visitElement. A subclass that overrides just the
        // generic method still sees every node, and overriding a typed method replaces that
        // fallback for its node kind only.
        visitElement(o);
    }

    /**
     * Visits a AggregateExpression object.
     *
     * @param o The o to visit.
     */
    public void visitAggregateExpression(@NotNull DqlAggregateExpression o)
    {
        // If an override here does not call super, visitElement is skipped for aggregate nodes.
        // Generic handling or recursion that lives in visitElement will then not run for them.
        visitElement(o);
    }

    /**
     * Visits a AliasIdentificationVariable object.
     *
     * @param o The o to visit.
     */
    public void visitAliasIdentificationVariable(@NotNull DqlAliasIdentificationVariable o)
    {
        visitElement(o);
    }

    /**
     * Visits a AliasResultVariable object.
     *
     * @param o The o to visit.
     */
    public void visitAliasResultVariable(@NotNull DqlAliasResultVariable o)
    {
        visitElement(o);
    }

    /**
     * Visits a ArithmeticExpression object.
     *
     * @param o The o to visit.
     */
    public void visitArithmeticExpression(@NotNull DqlArithmeticExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a ArithmeticFactor object.
     *
     * @param o The o to visit.
     */
    public void visitArithmeticFactor(@NotNull DqlArithmeticFactor o)
    {
        visitElement(o);
    }

    /**
     * Visits a ArithmeticPrimary object.
     *
     * @param o The o to visit.
     */
    public void visitArithmeticPrimary(@NotNull DqlArithmeticPrimary o)
    {
        visitElement(o);
    }

    /**
     * Visits a ArithmeticTerm object.
     *
     * @param o The o to visit.
     */
    public void visitArithmeticTerm(@NotNull DqlArithmeticTerm o)
    {
        visitElement(o);
    }

    /**
     * Visits a AssociationPathExpression object.
     *
     * @param o The o to visit.
     */
    public void visitAssociationPathExpression(@NotNull DqlAssociationPathExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a BetweenExpression object.
     *
     * @param o The o to visit.
     */
    public void visitBetweenExpression(@NotNull DqlBetweenExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a BooleanExpression object.
     *
     * @param o The o to visit.
     */
    public void visitBooleanExpression(@NotNull DqlBooleanExpression o)
    {
        // Boolean, conditional and arithmetic nodes nest inside each other. A subclass that
        // recurses from visitElement depends on each of these fallbacks to reach the inner nodes.
        visitElement(o);
    }

    /**
     * Visits a BooleanPrimary object.
     *
     * @param o The o to visit.
     */
    public void visitBooleanPrimary(@NotNull DqlBooleanPrimary o)
    {
        visitElement(o);
    }

    /**
     * Visits a CaseExpression object.
     *
     * @param o The o to visit.
     */
    public void visitCaseExpression(@NotNull DqlCaseExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a CaseOperand object.
     *
     * @param o The o to visit.
     */
    public void visitCaseOperand(@NotNull DqlCaseOperand o)
    {
        visitElement(o);
    }

    /**
     * Visits a CoalesceExpression object.
     *
     * @param o The o to visit.
     */
    public void visitCoalesceExpression(@NotNull DqlCoalesceExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a CollectionMemberExpression object.
     *
     * @param o The o to visit.
     */
    public void visitCollectionMemberExpression(@NotNull DqlCollectionMemberExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a CollectionValuedAssociationField object.
     *
     * @param o The o to visit.
     */
    public void visitCollectionValuedAssociationField(@NotNull DqlCollectionValuedAssociationField o)
    {
        visitElement(o);
    }

    /**
     * Visits a CollectionValuedPathExpression object.
     *
     * @param o The o to visit.
     */
    public void visitCollectionValuedPathExpression(@NotNull DqlCollectionValuedPathExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a ComparisonExpression object.
     *
     * @param o The o to visit.
     */
    public void visitComparisonExpression(@NotNull DqlComparisonExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a ComparisonOperator object.
     *
     * @param o The o to visit.
     */
    public void visitComparisonOperator(@NotNull DqlComparisonOperator o)
    {
        visitElement(o);
    }

    /**
     * Visits a ConditionalExpression object.
     *
     * @param o The o to visit.
     */
    public void visitConditionalExpression(@NotNull DqlConditionalExpression o)
    {
        // Overriding this without calling super stops generic traversal at the condition root.
        // Nested terms, factors and primaries under it are then not reached through visitElement.
        visitElement(o);
    }

    /**
     * Visits a ConditionalFactor object.
     *
     * @param o The o to visit.
     */
    public void visitConditionalFactor(@NotNull DqlConditionalFactor o)
    {
        visitElement(o);
    }

    /**
     * Visits a ConditionalPrimary object.
     *
     * @param o The o to visit.
     */
    public void visitConditionalPrimary(@NotNull DqlConditionalPrimary o)
    {
        visitElement(o);
    }

    /**
     * Visits a ConditionalTerm object.
     *
     * @param o The o to visit.
     */
    public void visitConditionalTerm(@NotNull DqlConditionalTerm o)
    {
        visitElement(o);
    }

    /**
     * Visits a CustomFunctionReturningDateTime object.
     *
     * @param o The o to visit.
     */
    public void visitCustomFunctionReturningDateTime(@NotNull DqlCustomFunctionReturningDateTime o)
    {
        visitElement(o);
    }

    /**
     * Visits a CustomFunctionReturningNumeric object.
     *
     * @param o The o to visit.
     */
    public void visitCustomFunctionReturningNumeric(@NotNull DqlCustomFunctionReturningNumeric o)
    {
        visitElement(o);
    }

    /**
     * Visits a CustomFunctionReturningString object.
     *
     * @param o The o to visit.
     */
    public void visitCustomFunctionReturningString(@NotNull DqlCustomFunctionReturningString o)
    {
        visitElement(o);
    }

    /**
     * Visits a DateTimeExpression object.
     *
     * @param o The o to visit.
     */
    public void visitDateTimeExpression(@NotNull DqlDateTimeExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a DateTimePrimary object.
     *
     * @param o The o to visit.
     */
    public void visitDateTimePrimary(@NotNull DqlDateTimePrimary o)
    {
        visitElement(o);
    }

    /**
     * Visits a DeleteClause object.
     *
     * @param o The o to visit.
     */
    public void visitDeleteClause(@NotNull DqlDeleteClause o)
    {
        visitElement(o);
    }

    /**
     * Visits a DeleteStatement object.
     *
     * @param o The o to visit.
     */
    public void visitDeleteStatement(@NotNull DqlDeleteStatement o)
    {
        visitElement(o);
    }

    /**
     * Visits a EmbeddedClassStateField object.
     *
     * @param o The o to visit.
     */
    public void visitEmbeddedClassStateField(@NotNull DqlEmbeddedClassStateField o)
    {
        visitElement(o);
    }

    /**
     * Visits a EmptyCollectionComparisonExpression object.
     *
     * @param o The o to visit.
     */
    public void visitEmptyCollectionComparisonExpression(@NotNull DqlEmptyCollectionComparisonExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a EntityExpression object.
     *
     * @param o The o to visit.
     */
    public void visitEntityExpression(@NotNull DqlEntityExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a ExistsExpression object.
     *
     * @param o The o to visit.
     */
    public void visitExistsExpression(@NotNull DqlExistsExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a FieldIdentificationVariable object.
     *
     * @param o The o to visit.
     */
    public void visitFieldIdentificationVariable(@NotNull DqlFieldIdentificationVariable o)
    {
        visitElement(o);
    }

    /**
     * Visits a FromClause object.
     *
     * @param o The o to visit.
     */
    public void visitFromClause(@NotNull DqlFromClause o)
    {
        visitElement(o);
    }

    /**
     * Visits a FunctionDeclaration object.
     *
     * @param o The o to visit.
     */
    public void visitFunctionDeclaration(@NotNull DqlFunctionDeclaration o)
    {
        visitElement(o);
    }

    /**
     * Visits a FunctionsReturningDateTime object.
     *
     * @param o The o to visit.
     */
    public void visitFunctionsReturningDateTime(@NotNull DqlFunctionsReturningDateTime o)
    {
        visitElement(o);
    }

    /**
     * Visits a FunctionsReturningNumerics object.
     *
     * @param o The o to visit.
     */
    public void visitFunctionsReturningNumerics(@NotNull DqlFunctionsReturningNumerics o)
    {
        visitElement(o);
    }

    /**
     * Visits a FunctionsReturningStrings object.
     *
     * @param o The o to visit.
     */
    public void visitFunctionsReturningStrings(@NotNull DqlFunctionsReturningStrings o)
    {
        visitElement(o);
    }

    /**
     * Visits a GeneralCaseExpression object.
     *
     * @param o The o to visit.
     */
    public void visitGeneralCaseExpression(@NotNull DqlGeneralCaseExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a GroupByClause object.
     *
     * @param o The o to visit.
     */
    public void visitGroupByClause(@NotNull DqlGroupByClause o)
    {
        visitElement(o);
    }

    /**
     * Visits a GroupByItem object.
     *
     * @param o The o to visit.
     */
    public void visitGroupByItem(@NotNull DqlGroupByItem o)
    {
        visitElement(o);
    }

    /**
     * Visits a HavingClause object.
     *
     * @param o The o to visit.
     */
    public void visitHavingClause(@NotNull DqlHavingClause o)
    {
        visitElement(o);
    }

    /**
     * Visits a IdentificationVariable object.
     *
     * @param o The o to visit.
     */
    public void visitIdentificationVariable(@NotNull DqlIdentificationVariable o)
    {
        visitElement(o);
    }

    /**
     * Visits a IdentificationVariableDeclaration object.
     *
     * @param o The o to visit.
     */
    public void visitIdentificationVariableDeclaration(@NotNull DqlIdentificationVariableDeclaration o)
    {
        visitElement(o);
    }

    /**
     * Visits a InExpression object.
     *
     * @param o The o to visit.
     */
    public void visitInExpression(@NotNull DqlInExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a InParameter object.
     *
     * @param o The o to visit.
     */
    public void visitInParameter(@NotNull DqlInParameter o)
    {
        visitElement(o);
    }

    /**
     * Visits a IndexBy object.
     *
     * @param o The o to visit.
     */
    public void visitIndexBy(@NotNull DqlIndexBy o)
    {
        visitElement(o);
    }

    /**
     * Visits a InputParameter object.
     *
     * @param o The o to visit.
     */
    public void visitInputParameter(@NotNull DqlInputParameter o)
    {
        visitElement(o);
    }

    /**
     * Visits a InstanceOfExpression object.
     *
     * @param o The o to visit.
     */
    public void visitInstanceOfExpression(@NotNull DqlInstanceOfExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a InstanceOfParameter object.
     *
     * @param o The o to visit.
     */
    public void visitInstanceOfParameter(@NotNull DqlInstanceOfParameter o)
    {
        visitElement(o);
    }

    /**
     * Visits a JoinAssociationDeclaration object.
     *
     * @param o The o to visit.
     */
    public void visitJoinAssociationDeclaration(@NotNull DqlJoinAssociationDeclaration o)
    {
        visitElement(o);
    }

    /**
     * Visits a JoinAssociationPathExpression object.
     *
     * @param o The o to visit.
     */
    public void visitJoinAssociationPathExpression(@NotNull DqlJoinAssociationPathExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a JoinBody object.
     *
     * @param o The o to visit.
     */
    public void visitJoinBody(@NotNull DqlJoinBody o)
    {
        visitElement(o);
    }

    /**
     * Visits a LikeExpression object.
     *
     * @param o The o to visit.
     */
    public void visitLikeExpression(@NotNull DqlLikeExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a Literal object.
     *
     * @param o The o to visit.
     */
    public void visitLiteral(@NotNull DqlLiteral o)
    {
        visitElement(o);
    }

    /**
     * Visits a NamedParameter object.
     *
     * @param o The o to visit.
     */
    public void visitNamedParameter(@NotNull DqlNamedParameter o)
    {
        visitElement(o);
    }

    /**
     * Visits a NewObjectArg object.
     *
     * @param o The o to visit.
     */
    public void visitNewObjectArg(@NotNull DqlNewObjectArg o)
    {
        visitElement(o);
    }

    /**
     * Visits a NewObjectExpression object.
     *
     * @param o The o to visit.
     */
    public void visitNewObjectExpression(@NotNull DqlNewObjectExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a NewValue object.
     *
     * @param o The o to visit.
     */
    public void visitNewValue(@NotNull DqlNewValue o)
    {
        visitElement(o);
    }

    /**
     * Visits a NullComparisonExpression object.
     *
     * @param o The o to visit.
     */
    public void visitNullComparisonExpression(@NotNull DqlNullComparisonExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a NullIfExpression object.
     *
     * @param o The o to visit.
     */
    public void visitNullIfExpression(@NotNull DqlNullIfExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a OrderByClause object.
     *
     * @param o The o to visit.
     */
    public void visitOrderByClause(@NotNull DqlOrderByClause o)
    {
        visitElement(o);
    }

    /**
     * Visits a OrderByItem object.
     *
     * @param o The o to visit.
     */
    public void visitOrderByItem(@NotNull DqlOrderByItem o)
    {
        visitElement(o);
    }

    /**
     * Visits a PartialFieldSet object.
     *
     * @param o The o to visit.
     */
    public void visitPartialFieldSet(@NotNull DqlPartialFieldSet o)
    {
        visitElement(o);
    }

    /**
     * Visits a PartialObjectExpression object.
     *
     * @param o The o to visit.
     */
    public void visitPartialObjectExpression(@NotNull DqlPartialObjectExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a PositionalParameter object.
     *
     * @param o The o to visit.
     */
    public void visitPositionalParameter(@NotNull DqlPositionalParameter o)
    {
        visitElement(o);
    }

    /**
     * Visits a QuantifiedExpression object.
     *
     * @param o The o to visit.
     */
    public void visitQuantifiedExpression(@NotNull DqlQuantifiedExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a RangeVariableDeclaration object.
     *
     * @param o The o to visit.
     */
    public void visitRangeVariableDeclaration(@NotNull DqlRangeVariableDeclaration o)
    {
        visitElement(o);
    }

    /**
     * Visits a ResultVariable object.
     *
     * @param o The o to visit.
     */
    public void visitResultVariable(@NotNull DqlResultVariable o)
    {
        visitElement(o);
    }

    /**
     * Visits a ScalarExpression object.
     *
     * @param o The o to visit.
     */
    public void visitScalarExpression(@NotNull DqlScalarExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a SelectClause object.
     *
     * @param o The o to visit.
     */
    public void visitSelectClause(@NotNull DqlSelectClause o)
    {
        visitElement(o);
    }

    /**
     * Visits a SelectExpression object.
     *
     * @param o The o to visit.
     */
    public void visitSelectExpression(@NotNull DqlSelectExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a SelectStatement object.
     *
     * @param o The o to visit.
     */
    public void visitSelectStatement(@NotNull DqlSelectStatement o)
    {
        // Statement-level nodes reach the generic handler too. Code that needs to see every node
        // cannot hook only the statement methods; it must rely on visitElement.
        visitElement(o);
    }

    /**
     * Visits a SimpleArithmeticExpression object.
     *
     * @param o The o to visit.
     */
    public void visitSimpleArithmeticExpression(@NotNull DqlSimpleArithmeticExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a SimpleCaseExpression object.
     *
     * @param o The o to visit.
     */
    public void visitSimpleCaseExpression(@NotNull DqlSimpleCaseExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a SimpleConditionalExpression object.
     *
     * @param o The o to visit.
     */
    public void visitSimpleConditionalExpression(@NotNull DqlSimpleConditionalExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a SimpleEntityExpression object.
     *
     * @param o The o to visit.
     */
    public void visitSimpleEntityExpression(@NotNull DqlSimpleEntityExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a SimpleSelectClause object.
     *
     * @param o The o to visit.
     */
    public void visitSimpleSelectClause(@NotNull DqlSimpleSelectClause o)
    {
        visitElement(o);
    }

    /**
     * Visits a SimpleSelectExpression object.
     *
     * @param o The o to visit.
     */
    public void visitSimpleSelectExpression(@NotNull DqlSimpleSelectExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a SimpleStateField object.
     *
     * @param o The o to visit.
     */
    public void visitSimpleStateField(@NotNull DqlSimpleStateField o)
    {
        visitElement(o);
    }

    /**
     * Visits a SimpleWhenClause object.
     *
     * @param o The o to visit.
     */
    public void visitSimpleWhenClause(@NotNull DqlSimpleWhenClause o)
    {
        visitElement(o);
    }

    /**
     * Visits a SingleValuedAssociationField object.
     *
     * @param o The o to visit.
     */
    public void visitSingleValuedAssociationField(@NotNull DqlSingleValuedAssociationField o)
    {
        visitElement(o);
    }

    /**
     * Visits a SingleValuedAssociationPathExpression object.
     *
     * @param o The o to visit.
     */
    public void visitSingleValuedAssociationPathExpression(@NotNull DqlSingleValuedAssociationPathExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a SingleValuedPathExpression object.
     *
     * @param o The o to visit.
     */
    public void visitSingleValuedPathExpression(@NotNull DqlSingleValuedPathExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a StateField object.
     *
     * @param o The o to visit.
     */
    public void visitStateField(@NotNull DqlStateField o)
    {
        visitElement(o);
    }

    /**
     * Visits a StateFieldPathExpression object.
     *
     * @param o The o to visit.
     */
    public void visitStateFieldPathExpression(@NotNull DqlStateFieldPathExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a StringExpression object.
     *
     * @param o The o to visit.
     */
    public void visitStringExpression(@NotNull DqlStringExpression o)
    {
        visitElement(o);
    }

    /**
     * Visits a StringPrimary object.
     *
     * @param o The o to visit.
     */
    public void visitStringPrimary(@NotNull DqlStringPrimary o)
    {
        visitElement(o);
    }

    /**
     * Visits a Subselect object.
     *
     * @param o The o to visit.
     */
    public void visitSubselect(@NotNull DqlSubselect o)
    {
        // Subselects go through the same fallback as top-level selects. Generic handling applies
        // inside nested queries unless an override here leaves out super.
        visitElement(o);
    }

    /**
     * Visits a SubselectFromClause object.
     *
     * @param o The o to visit.
     */
    public void visitSubselectFromClause(@NotNull DqlSubselectFromClause o)
    {
        visitElement(o);
    }

    /**
     * Visits a SubselectIdentificationVariableDeclaration object.
     *
     * @param o The o to visit.
     */
    public void visitSubselectIdentificationVariableDeclaration(@NotNull DqlSubselectIdentificationVariableDeclaration o)
    {
        visitElement(o);
    }

    /**
     * Visits a UpdateClause object.
     *
     * @param o The o to visit.
     */
    public void visitUpdateClause(@NotNull DqlUpdateClause o)
    {
        visitElement(o);
    }

    /**
     * Visits a UpdateItem object.
     *
     * @param o The o to visit.
     */
    public void visitUpdateItem(@NotNull DqlUpdateItem o)
    {
        visitElement(o);
    }

    /**
     * Visits a UpdateStatement object.
     *
     * @param o The o to visit.
     */
    public void visitUpdateStatement(@NotNull DqlUpdateStatement o)
    {
        visitElement(o);
    }

    /**
     * Visits a WhenClause object.
     *
     * @param o The o to visit.
     */
    public void visitWhenClause(@NotNull DqlWhenClause o)
    {
        visitElement(o);
    }

    /**
     * Visits a WhereClause object.
     *
     * @param o The o to visit.
     */
    public void visitWhereClause(@NotNull DqlWhereClause o)
    {
        visitElement(o);
    }

    /**
     * Visits a AliasedName object.
     *
     * @param o The o to visit.
     */
    public void visitAliasedName(@NotNull DqlAliasedName o)
    {
        visitElement(o);
    }

    /**
     * Visits a FullyQualifiedName object.
     *
     * @param o The o to visit.
     */
    public void visitFullyQualifiedName(@NotNull DqlFullyQualifiedName o)
    {
        visitElement(o);
    }

    /**
     * Visits a Identifier object.
     *
     * @param o The o to visit.
     */
    public void visitIdentifier(@NotNull DqlIdentifier o)
    {
        visitElement(o);
    }

    /**
     * Visits a Integer object.
     *
     * @param o The o to visit.
     */
    public void visitInteger(@NotNull DqlInteger o)
    {
        visitElement(o);
    }

    /**
     * Visits a NamespaceReferenceExpression object.
     *
     * @param o The o to visit.
     */
    public void visitNamespaceReferenceExpression(@NotNull DqlNamespaceReferenceExpression o)
    {
        // This and the name-related methods near it follow the same pattern. A new node kind added
        // here should also delegate to visitElement so that generic visitors keep covering it.
        visitElement(o);
    }

    /**
     * Visits a element object.
     *
     * @param o The o to visit.
     */
    public void visitElement(@NotNull DqlElement o)
    {
        // Hands every Dql node to the platform's generic handler. A platform visitor subclass that
        // walks children from its own visitElement still works for this language through this
        // call.
        super.visitElement(o);
    }

}
