/*
 * Drives the DQL language support end to end. parse builds a PSI file from query text and checks
 * that it round-trips. nodes flattens the AST, and types, find and errors read element types, PSI
 * elements of one class, and error elements from that flat list. The tests cover select, update
 * and delete trees, error recovery, the TRIM character rule, case-insensitive keyword lexing,
 * alias resolution, and renaming through references and manipulators. The IDE is started once
 * before all tests so that the parser definition and manipulators are registered.
 */
package com.jetbrains.php.dql;

import com.intellij.lang.ASTNode;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.idea.Main;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.dql.lexer.DqlLexer;
import com.jetbrains.php.dql.parser.DqlParserDefinition;
import com.jetbrains.php.dql.psi.DqlAliasIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlElement;
import com.jetbrains.php.dql.psi.DqlFullyQualifiedName;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlOrderByItem;
import com.jetbrains.php.dql.psi.DqlPsiElementFactory;
import com.jetbrains.php.dql.psi.DqlSelectStatement;
import com.jetbrains.php.dql.psi.DqlSimpleStateField;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.jetbrains.php.dql.DqlTypes.*;
import static org.junit.jupiter.api.Assertions.*;

class DqlParserTest {
  /**
   * One shared project with no base path serves every file creation and element factory call in
   * these tests.
   */
  static final ProjectImpl PROJECT = new ProjectImpl("test", null);

  @BeforeAll
  static void register() {
    Main.main(new String[0]); // the start registers the parser definition and the element manipulators dql.xml declares
  }

  static PsiFile parse(String text) {
    PsiFile file = PsiFileFactory.getInstance(PROJECT).createFileFromText("query.dql", DqlLanguage.INSTANCE, text);
    // The tree must cover every character, whitespace and error text included, so the file text
    // equals the input.
    assertEquals(text, file.getText());
    return file;
  }

  /**
   * Pre-order walk: a node comes before its children and siblings follow tree order, so get(0) on
   * a filtered result is the first occurrence in the source.
   */
  static List<ASTNode> nodes(ASTNode node, List<ASTNode> out) {
    out.add(node);
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) nodes(child, out);
    return out;
  }

  static List<IElementType> types(PsiElement element) {
    return nodes(element.getNode(), new ArrayList<>()).stream().map(ASTNode::getElementType).toList();
  }

  /**
   * Maps each node to its PSI element and keeps only instances of the given class, still in source
   * order.
   */
  static <T> List<T> find(PsiElement element, Class<T> aClass) {
    return nodes(element.getNode(), new ArrayList<>()).stream().map(ASTNode::getPsi).filter(aClass::isInstance).map(aClass::cast).toList();
  }

  static List<PsiErrorElement> errors(PsiElement element) {
    return find(element, PsiErrorElement.class);
  }

  @Test
  void selectWithJoinWhereOrderBy() {
    PsiFile file = parse("SELECT u, a FROM App\\Entity\\User u JOIN u.addresses a WHERE u.id = :id AND a.city LIKE 'B%' ORDER BY u.name DESC");
    DqlSelectStatement statement = (DqlSelectStatement)file.getFirstChild();
    // Keeping only types whose names end in _CLAUSE checks both which clauses exist and that they
    // appear in this order.
    assertEquals(List.of(DQL_SELECT_CLAUSE, DQL_FROM_CLAUSE, DQL_WHERE_CLAUSE, DQL_ORDER_BY_CLAUSE), types(statement).stream()
      .filter(t -> t.toString().endsWith("_CLAUSE")).toList());
    assertTrue(types(statement.getFromClause()).containsAll(List.of(DQL_RANGE_VARIABLE_DECLARATION, DQL_JOIN_BODY, DQL_JOIN_ASSOCIATION_PATH_EXPRESSION, DQL_COLLECTION_VALUED_ASSOCIATION_FIELD)));
    assertTrue(types(statement.getWhereClause()).containsAll(List.of(DQL_COMPARISON_EXPRESSION, DQL_NAMED_PARAMETER, DQL_LIKE_EXPRESSION, DQL_AND)));
    assertEquals("u.name DESC", find(statement.getOrderByClause(), DqlOrderByItem.class).get(0).getText());
    assertTrue(errors(file).isEmpty());

    // the alias in WHERE resolves to its declaration in FROM
    DqlIdentificationVariable u = find(statement.getWhereClause(), DqlIdentificationVariable.class).get(0);
    PsiElement target = u.getReference().multiResolve(false)[0].getElement();
    assertInstanceOf(DqlAliasIdentificationVariable.class, target);
    // The parent of the resolved alias spans the entity name and the alias, which places the
    // target in the FROM declaration.
    assertEquals("App\\Entity\\User u", target.getParent().getText());
  }

  @Test
  void updateAndDelete() {
    PsiFile update = parse("UPDATE App\\User u SET u.name = 'x', u.age = u.age + 1 WHERE u.id = 1");
    assertEquals(DQL_UPDATE_STATEMENT, update.getFirstChild().getNode().getElementType());
    // The two SET assignments give exactly two update items.
    assertEquals(2, types(update).stream().filter(t -> t == DQL_UPDATE_ITEM).count());
    // Lower-case keywords parse too, and ?1 becomes a positional parameter, unlike the named :id
    // used above.
    PsiFile delete = parse("delete App\\User u where u.id = ?1");
    assertEquals(List.of(DQL_DELETE_STATEMENT, DQL_DELETE_CLAUSE), types(delete.getFirstChild()).subList(0, 2));
    assertTrue(types(delete).containsAll(List.of(DQL_WHERE_CLAUSE, DQL_POSITIONAL_PARAMETER)));
    assertTrue(errors(update).isEmpty() && errors(delete).isEmpty());
  }

  @Test
  void malformedQueryGivesErrorElements() {
    // The missing entity name yields a single empty error element at the point where WHERE was
    // met.
    List<PsiErrorElement> missing = errors(parse("SELECT u FROM WHERE u.id = 1"));
    assertEquals(1, missing.size());
    assertEquals("", missing.get(0).getText());
    assertTrue(missing.get(0).getErrorDescription().endsWith("expected, got 'WHERE'"), missing.get(0).getErrorDescription());

    // Text the parser cannot use after the statement ends up in the last error element, the
    // unclosed string included.
    List<PsiErrorElement> trailing = errors(parse("SELECT u FROM User u ) 'rest"));
    assertEquals(") 'rest", trailing.get(trailing.size() - 1).getText());
    // A lone keyword with nothing after it still produces at least one error.
    assertFalse(errors(parse("UPDATE")).isEmpty());
  }

  @Test
  void trimCharacterIsOneQuotedCharacter() {
    // The 'x' after LEADING becomes a CHAR, while the 'y' after LIKE stays a STRING, although both
    // hold one character.
    PsiFile file = parse("SELECT TRIM(LEADING 'x' FROM c.name) FROM App\\Entity\\Customer c WHERE c.code LIKE 'y'");
    assertTrue(errors(file).isEmpty());
    assertEquals(List.of(DQL_CHAR, DQL_STRING), types(file).stream().filter(t -> t == DQL_CHAR || t == DQL_STRING).toList());
  }

  @Test
  void aliasAndFieldRenameThroughTheManipulators() {
    PsiFile file = parse("SELECT o FROM Shop\\Entity\\Order o WHERE o.total > 1");
    // Only the alias uses are renamed; the declaration "o" in FROM keeps its name, as the final
    // text shows.
    for (DqlIdentificationVariable use : find(file, DqlIdentificationVariable.class)) use.getReference().handleElementRename("ord");
    DqlSimpleStateField total = find(file, DqlSimpleStateField.class).get(0);
    // The manipulator replaces the field text and returns the element that is now in the tree.
    assertEquals("amount", ElementManipulators.getManipulator(total).handleContentChange(total, "amount").getText());
    assertEquals("SELECT ord FROM Shop\\Entity\\Order o WHERE ord.amount > 1", file.getText());
  }

  @Test
  void keywordTakenAsName() {
    // Both size and order spell DQL keywords, yet they parse here as field names after the dot,
    // with no errors.
    PsiFile file = parse("SELECT p FROM App\\Entity\\Product p WHERE p.size > 3 AND p.order = :count");
    assertTrue(errors(file).isEmpty());
    assertEquals(List.of("size", "order"), find(file, DqlSimpleStateField.class).stream().map(PsiElement::getText).toList());

    // Inside an identifier built by the factory, "Size" lexes as a plain ID token, not as a
    // keyword.
    DqlElement identifier = DqlPsiElementFactory.createElementFromText("Size", DQL_IDENTIFIER, PROJECT, null);
    assertInstanceOf(DqlIdentifier.class, identifier);
    assertEquals(List.of(DQL_IDENTIFIER, DQL_ID), types(identifier));
  }

  @Test
  void renameReplacesNamesInTheTree() {
    PsiFile file = parse("SELECT u FROM App\\Entity\\User u WHERE u.name = 1");
    DqlFullyQualifiedName name = find(file, DqlFullyQualifiedName.class).get(0);
    // The class name resolves to no target here, yet its reference can still rename the last
    // segment of the name.
    assertEquals(0, name.getReference().multiResolve(false).length);
    name.getReference().handleElementRename("Person");
    find(file, DqlSimpleStateField.class).get(0).getReference().handleElementRename("title");
    assertEquals("SELECT u FROM App\\Entity\\Person u WHERE u.title = 1", file.getText());
  }

  @Test
  void lexerTurnsWordsIntoKeywordsIgnoringCase() {
    Lexer lexer = new DqlParserDefinition().createLexer(PROJECT);
    // The input mixes letter case, a doubled quote inside a string, an operator with no spaces
    // around it, and an unclosed string at the end.
    lexer.start("select  Name 2.5 'it''s'<>Current_Date TRUE 'open");
    List<IElementType> types = new ArrayList<>();
    for (; lexer.getTokenType() != null; lexer.advance()) {
      // Whitespace tokens are skipped so the list holds only the meaningful tokens.
      if (lexer.getTokenType() != TokenType.WHITE_SPACE) types.add(lexer.getTokenType());
    }
    // 'it''s' stays one STRING token, Current_Date matches its keyword despite the mixed case, and
    // the trailing 'open becomes an unclosed string.
    assertEquals(List.of(DQL_SELECT, DQL_ID, DQL_FLOAT, DQL_STRING, DQL_OP_NE, DQL_CURRENT_DATE, DQL_BOOLEAN, DqlLexer.DQL_STRING_UNCLOSED), types);
  }
}
