/*
 * Checks PHP intentions, inspections, post-format processors and PhpDoc stubs that the started
 * application registers, all run on real PHP text parsed in one shared project. The php helper
 * parses text into a PsiFile, and registered looks a class up by simple name in the plugin
 * descriptor and makes a new instance. The intention and inspect helpers build on both to drive a
 * component the way the host would, and they return the resulting text or problems. Quick fixes
 * are captured in FIXES while inspect runs, so a check can apply one and then compare the file's
 * text.
 */
package com.jetbrains.php.lang;

import com.intellij.codeInsight.intention.PsiElementBaseIntentionAction;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;
import com.intellij.psi.impl.source.codeStyle.PostFormatProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.documentation.phpdoc.parser.PhpDocElementTypes;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocType;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocParamTag;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.jetbrains.php.lang.formatter.PhpCodeStyleSettings;
import org.jetbrains.annotations.NotNull;
import com.intellij.idea.Main;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.jetbrains.php.refactoring.PhpRunRefactoringRulesTest.psi;
import static org.junit.jupiter.api.Assertions.*;

/** The PHP intentions, inspections and processors the start registers, on PHP text parsed by the PHP parser it registers. */
class PhpLanguageJobsTest {
  /**
   * The single project that every parsed file, intention call and quick fix in this class works
   * against.
   */
  static final ProjectImpl PROJECT = new ProjectImpl("php", null);

  @BeforeAll
  static void start() {
    // Runs once before any check in the class; php, registered and the host services all rely on
    // what Main.main sets up, so it has to run first.
    Main.main(new String[0]);
  }

  static PsiFile php(String text) {
    PsiFile file = PsiFileFactory.getInstance(PROJECT).createFileFromText("a.php", PhpFileType.INSTANCE, text);
    // Fails at once if parsing drops or adds characters, so later text comparisons only show the
    // component's own edits.
    assertEquals(text, file.getText());
    return file;
  }

  /** A new instance of the class a descriptor element registers under that simple name. */
  @SuppressWarnings("unchecked")
  static <T> T registered(String simpleName) throws Exception {
    // Each descriptor element gives its implementationClass attribute, else its implementation
    // attribute, else its trimmed text. The first name ending in "." plus the simple name wins,
    // and orElseThrow throws NoSuchElementException when none matches.
    String name = Main.readDescriptor("/META-INF/plugin.xml").stream()
      .map(e -> e.hasAttribute("implementationClass") ? e.getAttribute("implementationClass") : e.hasAttribute("implementation") ? e.getAttribute("implementation") : e.getTextContent().trim())
      .filter(n -> n.endsWith("." + simpleName)).findFirst().orElseThrow();
    var constructor = Class.forName(name).getDeclaredConstructor();
    // Lets a constructor that is not public still be used; the class must have a constructor with
    // no arguments.
    constructor.setAccessible(true);
    // The cast is unchecked, so a mismatch only fails as a ClassCastException where the caller
    // assigns the result.
    return (T)constructor.newInstance();
  }

  /** The registered intention of that class, run at the caret (the offset of the marker's end) when it is offered. */
  static String intention(String className, String text, String caretAfter) throws Exception {
    PsiElementBaseIntentionAction action = registered(className);
    PsiFile file = php(text);
    // The editor only answers getDocument, with the document behind the parsed file.
    Editor editor = psi(Editor.class, Map.of("getDocument", file.getViewProvider().getDocument()));
    // The caret sits just past the first occurrence of the marker: for "!(" in "<?php $r = !($x >
    // $y || !$z);" indexOf gives 11, plus 2 is 13, which is the "$x" leaf.
    PsiElement at = file.findElementAt(text.indexOf(caretAfter) + caretAfter.length());
    // Returns null rather than the text when the intention is not offered, which is how the
    // assertNull cases tell "not offered" apart.
    if (!action.isAvailable(PROJECT, editor, at)) return null;
    action.invoke(PROJECT, editor, at);
    return file.getText();
  }

  @Test
  void simplifyBooleanPushesTheNegationDown() throws Exception {
    // De Morgan over the negated group gives the flipped comparison and the un-negated $z, written
    // with no spaces around <=.
    assertEquals("<?php $r = $x<=$y && $z;", intention("PhpSimplifyBooleanIntention", "<?php $r = !($x > $y || !$z);", "!("));
    // The negation goes down two levels: the && becomes ||, !$b loses its "!", and false turns
    // into true.
    assertEquals("<?php if ((!f() || $b) && true) {}", intention("PhpSimplifyBooleanIntention", "<?php if (!((f() && !$b) || false)) {}", "!("));
    // A unary minus is not a boolean negation, so the intention is not offered.
    assertNull(intention("PhpSimplifyBooleanIntention", "<?php $r = -($x);", "-("));
  }

  @Test
  void splitValuesPutsEachArrayItemOnItsOwnLine() throws Exception {
    // Each comma keeps its place, and the space after it is replaced by a line break.
    assertEquals("<?php $a = [1,\n2,\n3];", intention("PhpSplitCommaSeparatedValuesIntention", "<?php $a = [1, 2, 3];", "[1"));
    assertEquals("<?php f(array(1,\n'k' => 2));", intention("PhpSplitCommaSeparatedValuesIntention", "<?php f(array(1, 'k' => 2));", "(1"));
    // Parameter lists split as well, but here the space before $b stays after the new line break.
    assertEquals("<?php function f($a,\n $b) {}", intention("PhpSplitCommaSeparatedValuesIntention", "<?php function f($a, $b) {}", "($a"));
    // A single item has no comma to split at, so the intention is not offered.
    assertNull(intention("PhpSplitCommaSeparatedValuesIntention", "<?php $a = [1];", "[1"));
  }

  /** The quick fixes offered with each problem reported, as the host keeps them. */
  static final Map<ProblemDescriptor, LocalQuickFix[]> FIXES = new HashMap<>();

  /** The problems the registered inspection reports, visiting every element of the file as the host does. */
  static List<ProblemDescriptor> inspect(String className, PsiFile file) throws Exception {
    ProblemsHolder holder = new ProblemsHolder(file, false) {
      @Override
      public void registerProblem(@NotNull PsiElement element, @NotNull String description, @NotNull ProblemHighlightType type,
                                  LocalQuickFix @NotNull ... fixes) {
        super.registerProblem(element, description, type, fixes);
        // super has just appended the new descriptor, so the last result is the one these fixes
        // belong to.
        FIXES.put(getResults().get(getResults().size() - 1), fixes);
      }
    };
    // The visitor is built as not on the fly, matching the ProblemsHolder above.
    PsiElementVisitor visitor = ((LocalInspectionTool)registered(className)).buildVisitor(holder, false);
    file.accept(new PsiRecursiveElementVisitor() {
      @Override
      public void visitElement(@NotNull PsiElement element) {
        // The file itself is skipped, so the inspection only sees its descendants, each one once.
        if (element != file) element.accept(visitor);
        // Recurses into the children after the element itself, giving a pre-order walk.
        super.visitElement(element);
      }
    });
    return holder.getResults();
  }

  @Test
  void oldStyleConstructorIsReportedAndRenamed() throws Exception {
    PsiFile file = php("<?php class Foo { function Foo() {} }");
    List<ProblemDescriptor> problems = inspect("PhpConstructorStyleInspection", file);
    // Only the method name Foo is reported, as the element of the single problem.
    assertEquals(List.of("Old-style constructor on Foo"), problems.stream().map(p -> p.getDescriptionTemplate() + " on " + p.getPsiElement().getText()).toList());
    // Applying the first LocalQuickFix of the problem renames the method in place.
    FIXES.get(problems.get(0))[0].applyFix(PROJECT, problems.get(0));
    assertEquals("<?php class Foo { function __construct() {} }", file.getText());
    // A class inside a namespace is not reported, even with a method named after the class.
    assertEquals(List.of(), inspect("PhpConstructorStyleInspection", php("<?php namespace N; class Foo { function Foo() {} }")));
    // Once __construct exists, a lowercase foo method is not reported either.
    assertEquals(List.of(), inspect("PhpConstructorStyleInspection", php("<?php class Foo { function __construct() {} function foo() {} }")));
  }

  @Test
  void missingConstantTypeIsAddedBeforeTheName() throws Exception {
    PsiFile file = php("<?php class A { const X = 1; const string Y = 'a'; const Z = FOO; }");
    List<ProblemDescriptor> problems = inspect("PhpMissingClassConstantTypeInspection", file);
    // Only X is reported: Y already has a type, and Z's value is the constant FOO, whose type is
    // not known.
    assertEquals(List.of("X"), problems.stream().map(p -> p.getPsiElement().getText()).toList());
    FIXES.get(problems.get(0))[0].applyFix(PROJECT, problems.get(0));
    // The first LocalQuickFix writes "int " between const and the name.
    assertEquals("<?php class A { const int X = 1; const string Y = 'a'; const Z = FOO; }", file.getText());
  }

  @Test
  void bracesAreForcedByThePerStyle() throws Exception {
    CodeStyleSettings settings = new CodeStyleSettings();
    ((PredefinedCodeStyle)registered("PERCodeStyle")).apply(settings);
    PostFormatProcessor braces = registered("PhpBracePostFormatProcessor");
    PsiFile file = php("<?php if ($a) echo 1; else if ($b) while ($c) $c--; else {}");
    // The expected range is built before processText runs, so it uses the original length plus 12.
    // That is six insertions of two characters each: "{ " and " }" around echo, "{ " after ($b),
    // then "{ " and " }" around $c--, and the closing " }".
    assertEquals(TextRange.from(0, file.getTextLength() + 12), braces.processText(file, file.getTextRange(), settings));
    assertEquals("<?php if ($a) { echo 1; } else if ($b) { while ($c) { $c--; } } else {}", file.getText());
    PsiFile untouched = php("<?php if ($a) echo 1;");
    // A fresh settings object without the PER preset does not force braces, so the text stays as
    // it was.
    braces.processText(untouched, untouched.getTextRange(), new CodeStyleSettings());
    assertEquals("<?php if ($a) echo 1;", untouched.getText());
  }

  @Test
  void heredocsAreIndentedOneAfterAnother() throws Exception {
    CodeStyleSettings settings = new CodeStyleSettings();
    // Switches on the option the heredoc processor acts on.
    settings.getCustomSettings(PhpCodeStyleSettings.class).HEREDOC_ON_SAME_LINE = true;
    PostFormatProcessor heredoc = registered("PhpHeredocPostFormatProcessor");
    PsiFile file = php("<?php\n$a = <<<A\nx\nA;\n$b = <<<B\n  y\n  B;\necho $a . $b . 'end';\n");
    heredoc.processText(file, file.getTextRange(), settings);
    // Both bodies and closing markers end up at four spaces; A grows from zero spaces and B from
    // two, which shifts B's offsets after A is changed.
    String expected = "<?php\n$a = <<<A\n    x\n    A;\n$b = <<<B\n    y\n    B;\necho $a . $b . 'end';\n";
    assertEquals(expected, file.getViewProvider().getDocument().getText());
    // The document and the PSI must agree once processing is done.
    assertEquals(expected, file.getText());
    // B, past the end of the range before A grew, is still in the grown range
    PsiFile call = php("<?php\nf(<<<A\n  x\n  A, <<<B\n  y\n  B);");
    // Two heredocs inside one call are both re-indented.
    heredoc.processText(call, call.getTextRange(), settings);
    assertEquals("<?php\nf(<<<A\n    x\n    A, <<<B\n    y\n    B);", call.getText());
  }

  @Test
  void phpDocParamTagKeepsTypesAndVariableThroughItsStubAndRenamesItsType() {
    PsiFile file = php("<?php\n/**\n * @param int|\\A\\B $count the count\n */\nfunction f($count) {}");
    PhpDocParamTag tag = PsiTreeUtil.findChildOfType(file, PhpDocParamTag.class);
    // The tag is rebuilt from a stub with no parent, so the new PSI reads from the stub rather
    // than from a tree.
    PhpDocTag rebuilt = PhpDocElementTypes.phpDocParamTag.createPsi(PhpDocElementTypes.phpDocParamTag.createStub(tag, null));
    // Types come back fully qualified: the int keyword is read as "\\int".
    assertEquals(Set.of("\\int", "\\A\\B"), rebuilt.getType().getTypes());
    assertEquals("count", ((PhpDocParamTag)rebuilt).getVarName());
    // findChildOfType gives the first PhpDocType in the tag, which is the int part, so only that
    // part is renamed and the rest of the tag text stays.
    PsiTreeUtil.findChildOfType(tag, PhpDocType.class).handleElementRename("float");
    assertEquals("@param float|\\A\\B $count the count", tag.getText());
  }
}
