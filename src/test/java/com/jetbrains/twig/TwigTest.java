/*
 * Tests Twig support in two ways. Reference naming, ranges, resolution and completion are tested
 * on trees built with TestTree. Parsing, error reporting and renaming are tested on text parsed
 * through the registered parser. Further checks cover token sets and highlighting keys, and the
 * smart-keys settings page writing the shared configuration. Completion results come from running
 * TwigCompletionContributor directly at a chosen element and reading the lookup strings.
 */
package com.jetbrains.twig;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.serviceContainer.ComponentManagerImpl;
import com.jetbrains.twig.completion.TwigCompletionContributor;
import com.jetbrains.twig.elements.TwigCompositeElement;
import com.jetbrains.twig.elements.TwigFieldReference;
import com.jetbrains.twig.elements.TwigMethodReference;
import com.jetbrains.twig.elements.TwigPsiReference;
import org.junit.jupiter.api.Test;

import javax.swing.JCheckBox;
import java.util.List;

import static com.jetbrains.twig.TestTree.*;
import static com.jetbrains.twig.TwigTokenTypes.*;
import static org.junit.jupiter.api.Assertions.*;

class TwigTest {
  /**
   * Hand-built field reference nodes use this element type and TwigFieldReference as their PSI.
   */
  private static final IElementType FIELD = new TwigElementType("FIELD_REFERENCE");

  private static ASTNode field(ASTNode... children) {
    return node(FIELD, TwigFieldReference::new, children);
  }

  /**
   * A field made of one identifier, as in "a".
   */
  private static ASTNode bare(String name) {
    return field(leaf(IDENTIFIER, name));
  }

  /**
   * An owner field, a dot and an identifier, giving text such as "obj.field".
   */
  private static ASTNode dotted(String owner, String name) {
    return field(bare(owner), leaf(DOT, "."), leaf(IDENTIFIER, name));
  }

  @Test
  void tokenSetsAndColours() {
    assertTrue(KEYWORDS.contains(NOT_IN) && KEYWORDS.contains(BOOLEAN) && KEYWORDS.contains(TAG_NAME));
    assertTrue(OPERATORS.contains(FILTER) && OPERATORS.contains(EQ) && !OPERATORS.contains(IN));
    assertTrue(PARENTHS.contains(PRINT_BLOCK_START) && !PARENTHS.contains(COMMENT_START));
    assertSame(TwigLanguage.INSTANCE, OUTER_ELEMENT_TYPE.getLanguage());
    // Twig has its own bad-character token type, distinct from the platform's.
    assertNotSame(BAD_CHARACTER, com.intellij.psi.TokenType.BAD_CHARACTER);
    assertEquals("TWIG_BACKGROUND", TwigHighlighterData.TWIG_TEMPLATE.getExternalName());
    assertSame(DefaultLanguageHighlighterColors.TEMPLATE_LANGUAGE_COLOR, TwigHighlighterData.TWIG_TEMPLATE.getFallbackAttributeKey());
    assertEquals("twig", TwigFileType.INSTANCE.getDefaultExtension());
    assertEquals("Twig", TwigFileType.INSTANCE.getDescription());
  }

  @Test
  void smartKeysConfigurableWritesTheSharedConfiguration() {
    ((ComponentManagerImpl)ApplicationManager.getApplication())
      .registerService(TwigSmartKeysConfiguration.class.getName(), TwigSmartKeysConfiguration.class.getName());
    // The configuration service was registered first so the page and getInstance share one
    // instance.
    TwigSmartKeysConfigurable configurable = new TwigSmartKeysConfigurable();
    configurable.reset();
    // The first child of the page is the simultaneous-editing checkbox.
    JCheckBox sync = (JCheckBox)configurable.createComponent().getComponent(0);
    assertEquals("Simultaneous delimiter editing", sync.getText());
    sync.setSelected(false);
    // Unticking makes the page modified, and apply() writes it to the shared configuration. Sync
    // editing turns off while closing-delimiter insertion stays on.
    assertTrue(configurable.isModified());
    configurable.apply();
    assertFalse(TwigSmartKeysConfiguration.getInstance().isSyncDelimiterEditing());
    assertTrue(TwigSmartKeysConfiguration.getInstance().isClosingDelimiterAutoInsertion());
    assertEquals("editor.preferences.twigOptions", configurable.getId());
  }

  @Test
  void fieldNamesAndRanges() {
    // For "obj.field" the name is the last identifier, and the range in the element cuts "field"
    // out of the text. The owner is the bare "obj" field.
    TwigFieldReference dot = (TwigFieldReference)file(dotted("obj", "field")).getFirstChildNode().getPsi();
    assertEquals("field", dot.getName());
    assertEquals("field", dot.getRangeInElement().substring(dot.getText()));
    assertEquals("obj", dot.getOwner().getName());

    // In "a['b']" the characters are a=0, [=1, '=2, b=3, '=4, so the range 3 to 4 covers only b
    // and leaves the quotes out.
    TwigFieldReference quoted = (TwigFieldReference)file(field(bare("a"), leaf(LBRACE_SQ, "["), leaf(SINGLE_QUOTE, "'"),
                                                               leaf(STRING_TEXT, "b"), leaf(SINGLE_QUOTE, "'"), leaf(RBRACE_SQ, "]")))
      .getFirstChildNode().getPsi();
    assertEquals("b", quoted.getName());
    assertEquals(3, quoted.getRangeInElement().getStartOffset());
    assertEquals(4, quoted.getRangeInElement().getEndOffset());

    // A numeric index also names the field, here "0".
    TwigFieldReference number = (TwigFieldReference)file(field(bare("a"), leaf(LBRACE_SQ, "["), leaf(NUMBER, "0"), leaf(RBRACE_SQ, "]")))
      .getFirstChildNode().getPsi();
    assertEquals("0", number.getName());
    // A computed index such as i+0 gives no name.
    TwigFieldReference expression = (TwigFieldReference)file(field(bare("a"), leaf(LBRACE_SQ, "["), leaf(IDENTIFIER, "i"), leaf(PLUS, "+"),
                                                                   leaf(NUMBER, "0"), leaf(RBRACE_SQ, "]"))).getFirstChildNode().getPsi();
    assertNull(expression.getName());
  }

  @Test
  void fieldResolvesToTheFirstEarlierFieldWithAnEquivalentOwner() {
    // The text is "a.x,b.x,a.x", and getChildren yields only the three field references, not the
    // comma leaves.
    ASTNode file = file(dotted("a", "x"), leaf(COMMA, ","), dotted("b", "x"), leaf(COMMA, ","), dotted("a", "x"));
    PsiElement[] children = file.getPsi().getChildren();
    TwigFieldReference first = (TwigFieldReference)children[0];
    TwigFieldReference other = (TwigFieldReference)children[1];
    TwigFieldReference last = (TwigFieldReference)children[2];
    // The last "a.x" resolves to the first, which has the same owner name and field. "b.x" has no
    // earlier match, so it resolves to itself.
    assertSame(first, last.resolve());
    assertSame(other, other.resolve());
    assertTrue(last.isReferenceTo(first));
    assertFalse(other.isReferenceTo(first));
    // The presentation's location string is the containing file's name.
    assertEquals("test.twig", last.getPresentation().getLocationString());
  }

  @Test
  void completionOffersFiltersAfterAPipeAndTagNamesAtATag() {
    // Builds "a| up", so the completion position is the "up" identifier after the pipe and a
    // space.
    ASTNode file = file(node(new TwigElementType("PRINT"), TwigCompositeElement::new,
                              bare("a"), leaf(FILTER, "|"), space(), leaf(IDENTIFIER, "up")));
    PsiElement position = file.getPsi().getFirstChild().getLastChild();
    assertTrue(lookups(position).containsAll(List.of("upper", "date", "raw")));

    // At a partial tag name right after "{%", tag keywords are offered.
    ASTNode tag = file(node(new TwigElementType("TAG"), TwigCompositeElement::new, leaf(STATEMENT_BLOCK_START, "{%"), leaf(TAG_NAME, "se")));
    assertTrue(lookups(tag.getPsi().getFirstChild().getLastChild()).containsAll(List.of("set", "block", "for")));
  }

  @Test
  void blockCompletionOffersTheOtherBlocksOfTheFile() {
    // Three blocks named content, side and c; completing at the last identifier offers the other
    // two in file order, not the block being typed.
    IElementType block = com.jetbrains.twig.elements.TwigElementTypes.BLOCK_TAG;
    ASTNode file = file(node(block, com.jetbrains.twig.elements.TwigBlockTag::new, leaf(TAG_NAME, "block"), leaf(IDENTIFIER, "content")),
                        node(block, com.jetbrains.twig.elements.TwigBlockTag::new, leaf(TAG_NAME, "block"), leaf(IDENTIFIER, "side")),
                        node(block, com.jetbrains.twig.elements.TwigBlockTag::new, leaf(TAG_NAME, "block"), leaf(IDENTIFIER, "c")));
    assertEquals(List.of("content", "side"), lookups(file.getPsi().getLastChild().getLastChild()));
  }

  /**
   * Runs the contributor at the position into a fresh result set and returns the lookup strings in
   * the order they were added.
   */
  private static List<String> lookups(PsiElement position) {
    CompletionResultSet result = new CompletionResultSet();
    new TwigCompletionContributor().fillCompletionVariants(new CompletionParameters(position), result);
    return result.getElements().stream().map(LookupElement::getLookupString).toList();
  }

  private static PsiFile parse(String text) {
    Main.main(new String[0]); // the start registers the parser definition node-twig.xml declares
    // The name page.twig gives the file a Twig extension.
    return PsiFileFactory.getInstance(PROJECT).createFileFromText("page.twig", TwigLanguage.INSTANCE, text);
  }

  @Test
  void templateParsesIntoTagsAndReferences() {
    PsiFile file = parse("{% block body %}{{ user.name|upper }} {{ user.getAge() }}{% endblock %}");
    // The whole template parses without any error element.
    assertTrue(PsiTreeUtil.findChildrenOfType(file, PsiErrorElement.class).isEmpty());
    assertEquals("body", PsiTreeUtil.findChildOfType(file, com.jetbrains.twig.elements.TwigBlockTag.class).getName());
    // The reference for user.name is picked by its text; orElseThrow fails the test if it is
    // missing.
    TwigFieldReference name = PsiTreeUtil.findChildrenOfType(file, TwigFieldReference.class).stream().filter(f -> f.getText().equals("user.name")).findFirst().orElseThrow();
    assertEquals("getAge", PsiTreeUtil.findChildOfType(file, TwigMethodReference.class).getName());
    // The element two siblings after user.name is used as the completion position after the pipe,
    // and filters are offered there.
    assertTrue(lookups(name.getNextSibling().getNextSibling()).containsAll(List.of("upper", "date")));
    assertTrue(lookups(file.getFirstChild().getFirstChild().getNextSibling().getNextSibling()).contains("block"));
    // Renaming replaces only the field part, so "user.name" becomes "user.fullName" and the rest
    // of the text is unchanged.
    name.handleElementRename("fullName");
    assertEquals("{% block body %}{{ user.fullName|upper }} {{ user.getAge() }}{% endblock %}", file.getText());
  }

  @Test
  void unclosedBlocksGiveErrorElements() {
    // An unclosed print block after a dot yields two error elements.
    assertEquals(2, PsiTreeUtil.findChildrenOfType(parse("<p>{{ user."), PsiErrorElement.class).size());
    // A statement block that is never closed yields one error, "'%}' expected".
    assertEquals(List.of("'%}' expected"), PsiTreeUtil.findChildrenOfType(parse("{% if a not in b "), PsiErrorElement.class).stream().map(PsiErrorElement::getErrorDescription).toList());
    // Whitespace-trimming delimiters, a nested hash, a comment holding "{{" and a verbatim block
    // all parse cleanly.
    PsiFile hash = parse("{{- {a: {b: x}} -}}{# {{ #}{% verbatim %}{{ y }}{% endverbatim %}");
    assertTrue(PsiTreeUtil.findChildrenOfType(hash, PsiErrorElement.class).isEmpty());
    // Only a, b and x become field references; the y inside verbatim does not.
    assertEquals(List.of("a", "b", "x"), PsiTreeUtil.findChildrenOfType(hash, TwigFieldReference.class).stream().map(TwigFieldReference::getName).toList());
  }

  @Test
  void theRegisteredReferenceContributorMakesEachReferenceElementItsOwnReference() {
    // The reference element's getReferences returns exactly itself, and nothing is contributed for
    // its inner identifier leaf.
    TwigPsiReference ref = (TwigPsiReference)file(bare("a")).getFirstChildNode().getPsi();
    assertArrayEquals(new PsiReference[]{ref}, ref.getReferences());
    assertEquals(0, PsiReferenceService.getService().getContributedReferences(ref.getFirstChild()).length);
  }
}
