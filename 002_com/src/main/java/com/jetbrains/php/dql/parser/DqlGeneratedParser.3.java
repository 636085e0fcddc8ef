package com.jetbrains.php.dql.parser;

import com.intellij.lang.LightPsiParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;

import static com.jetbrains.php.dql.DqlTypes.*;
import static com.jetbrains.php.dql.parser.DqlParserUtil.*;

public class DqlGeneratedParser implements PsiParser, LightPsiParser {

    /**
     * Left to right: a single factor, optionally followed by AND factors, all under one
     * DQL_CONDITIONAL_TERM node. Every rule checks recursion_guard_ first so that deep nesting
     * fails instead of overflowing the stack.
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
        // Zero or more repetitions, so this always returns true. The position check stops the loop
        // if an iteration succeeds without consuming input, which would otherwise spin forever.
        if (!recursion_guard_(b, l, "ConditionalTerm_1")) return false;
        int c = current_position_(b);
        while (true) {
            // A failed "AND ConditionalFactor" attempt is rolled back by its own section, so a
            // trailing AND with nothing valid after it is left for the caller.
            if (!ConditionalTerm_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "ConditionalTerm_1", c)) break;
            c = current_position_(b);
        }
        return true;
    }

    // AND ConditionalFactor
    private static boolean ConditionalTerm_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "ConditionalTerm_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, DQL_AND);
        r = r && ConditionalFactor(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /**
     * Matches only identifier "(" args ")". It creates no node of its own; the
     * CustomFunctionReturning* wrappers give it its element type.
     */
    static boolean CustomFunction(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "CustomFunction")) return false;
        // Quick check that skips building a marker when the next token cannot start this rule.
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
        if (!recursion_guard_(b, l, "CustomFunction_2")) return false;
        CustomFunction_2_0(b, l + 1);
        return true;
    }

    // ScalarExpression (COMMA ScalarExpression)*
    private static boolean CustomFunction_2_0(PsiBuilder b, int l) {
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
        if (!recursion_guard_(b, l, "CustomFunction_2_0_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, DQL_COMMA);
        r = r && ScalarExpression(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /**
     * The three CustomFunctionReturning* rules accept exactly the same tokens and differ only in
     * the node type. Which one a call becomes therefore depends on which caller tries it first.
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

    public static boolean CustomFunctionReturningNumeric(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "CustomFunctionReturningNumeric")) return false;
        if (!nextTokenIs(b, DQL_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = CustomFunction(b, l + 1);
        exit_section_(b, m, DQL_CUSTOM_FUNCTION_RETURNING_NUMERIC, r);
        return r;
    }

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
     * Ordered choice: a parenthesized subselect is tried only when no DateTimePrimary matches.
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
     * Alternatives are tried in order and the first match wins. An input that fits more than one
     * alternative is always taken by the earlier one, so reordering them changes the tree.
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
     * DELETE is a pin: once it is consumed, p stays true and the rule reports success through "r
     * || p" even if later parts fail. report_error_ records each failure but lets parsing go on,
     * so one bad token after DELETE still leaves a DQL_DELETE_CLAUSE node plus error markers
     * instead of rolling back the whole statement.
     */
    public static boolean DeleteClause(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "DeleteClause")) return false;
        if (!nextTokenIs(b, DQL_DELETE)) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, 0, DQL_DELETE_CLAUSE, null);
        r = consumeToken(b, DQL_DELETE);
        p = r;
        r = r && report_error_(b, DeleteClause_1(b, l + 1));
        // "p &&" comes first so each later part is still tried after an earlier failure, while "&&
        // r" keeps any earlier failure in the result.
        r = p && report_error_(b, AbstractSchemaName(b, l + 1)) && r;
        r = p && report_error_(b, DeleteClause_3(b, l + 1)) && r;
        // The last part has no report_error_ wrapper; its failure is reported when exit_section_
        // closes the pinned section.
        r = p && AliasIdentificationVariable(b, l + 1) && r;
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // FROM?
    private static boolean DeleteClause_1(PsiBuilder b, int l) {
        // FROM after DELETE is optional; the rule always succeeds.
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
     * An optional WHERE clause follows. A failed WhereClause attempt does not fail the statement.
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
        if (!recursion_guard_(b, l, "DeleteStatement_1")) return false;
        WhereClause(b, l + 1);
        return true;
    }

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
     * NOT between IS and EMPTY is optional, so both "IS EMPTY" and "IS NOT EMPTY" match.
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
        if (!recursion_guard_(b, l, "EmptyCollectionComparisonExpression_2")) return false;
        consumeToken(b, DQL_NOT);
        return true;
    }

    /**
     * The association path is tried before the simple entity form. When both fit, the path wins.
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
     * NOT is optional, so both NOT and EXISTS are accepted as the first token. The description
     * string is used in the "expected" error message.
     */
    public static boolean ExistsExpression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "ExistsExpression")) return false;
        if (!nextTokenIs(b, "<exists expression>", DQL_EXISTS, DQL_NOT)) return false;
        boolean r;
        Marker m = enter_section_(b, l, 0, DQL_EXISTS_EXPRESSION, "<exists expression>");
        r = ExistsExpression_0(b, l + 1);
        // EXISTS and "(" must follow in this order; the 0 means no pin, so a partial match rolls
        // back.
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

    public static boolean FieldIdentificationVariable(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "FieldIdentificationVariable")) return false;
        if (!nextTokenIs(b, DQL_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = identifier(b, l + 1);
        exit_section_(b, m, DQL_FIELD_IDENTIFICATION_VARIABLE, r);
        return r;
    }

    /**
     * FROM is pinned like DELETE. After it, a broken first declaration is reported and the comma
     * list is still parsed, and "r || p" keeps the clause as a match.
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
        if (!recursion_guard_(b, l, "FromClause_2_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, DQL_COMMA);
        r = r && IdentificationVariableDeclaration(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /**
     * Strings are tried before numerics and before date-time. When a call fits more than one
     * group, the earlier group takes it.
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
     * A custom function comes first. CURRENT_DATE, CURRENT_TIME and CURRENT_TIMESTAMP are their
     * own tokens, so they do not begin with DQL_ID and are checked after it.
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

}
