/*
 * Checks PHP's introduce-variable, introduce-field and introduce-constant refactorings in two
 * ways. The inplace facades' suggested settings are checked on PSI proxies wrapped in a
 * PhpIntroduceContext. The handlers' edits are checked end to end on real PHP text parsed after
 * the IDE main start-up, with a proxy editor that supplies the caret and reports no selection.
 * Remembered choices reach the introducers through the project's PropertiesComponent, keyed by
 * introducer class name plus a suffix.
 */
package com.jetbrains.php.refactoring.introduce;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.idea.Main;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.SelectionModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.MethodReference;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.refactoring.introduce.inplace.PhpConstantInplaceIntroduceFacade;
import com.jetbrains.php.refactoring.introduce.inplace.PhpFieldInplaceIntroduceFacade;
import com.jetbrains.php.refactoring.introduce.inplace.PhpFieldIntroducePanel;
import com.jetbrains.php.refactoring.introduce.inplace.PhpInplaceConstantInFileIntroducer;
import com.jetbrains.php.refactoring.introduce.inplace.PhpInplaceFieldIntroducer;
import com.jetbrains.php.refactoring.introduce.inplace.PhpVariableInplaceIntroduceFacade;
import com.jetbrains.php.refactoring.introduce.introduceConstant.PhpIntroduceConstantHandler;
import com.jetbrains.php.refactoring.introduce.introduceField.PhpIntroduceFieldHandler;
import com.jetbrains.php.refactoring.introduce.introduceField.PhpIntroduceFieldSettings.InitPlace;
import com.jetbrains.php.refactoring.introduce.introduceVariable.PhpIntroduceVariableHandler;
import com.jetbrains.php.refactoring.introduce.introduceVariable.PhpIntroduceVariableSettings;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static com.jetbrains.php.refactoring.PhpRunRefactoringRulesTest.psi;
import static org.junit.jupiter.api.Assertions.*;

class PhpIntroduceRefactoringTest {
  private final Project project = new ProjectImpl("introduce", null);

  private PhpIntroduceContext context(PsiElement value, PsiElement scope, PsiElement function) {
    // Editor and file are empty proxies, so only the value, scope and function drive the
    // suggestions.
    return new PhpIntroduceContext(project, psi(Editor.class, Map.of()), psi(PsiFile.class, Map.of()), value, value, value, scope, function, false);
  }

  @Test
  void introduceVariableNamesTheValueAfterTheCalledGetter() {
    PsiElement call = psi(MethodReference.class, Map.of("getName", "getUserName"));
    PhpIntroduceVariableSettings settings = new PhpVariableInplaceIntroduceFacade(context(call, call, call)).getSettings(true);
    // getUserName gives userName: the get prefix is dropped and the first remaining letter
    // lower-cased.
    assertEquals("userName", settings.getName());
    assertTrue(settings.isReplaceAllOccurrences());
    assertFalse(settings.isEmbedVariable());
    // nothing to name it after: the fallback
    PsiElement other = psi(PsiElement.class, Map.of());
    assertEquals("x", new PhpVariableInplaceIntroduceFacade(context(other, other, other)).getSettings(false).getName());
  }

  private String introduceVariable(String text) {
    return introduce(new PhpIntroduceVariableHandler(), text);
  }

  /** The file after the handler's refactoring on the first value 'max size' in it. */
  private String introduce(PhpIntroduceHandler<?> handler, String text) {
    // The caret sits on the opening quote of the first 'max...' literal in the text.
    return introduce(handler, text, text.indexOf("'max"));
  }

  /** The file after the handler's refactoring on the value at the caret. */
  private String introduce(PhpIntroduceHandler<?> handler, String text, int caret) {
    Main.main(new String[0]); // the start registers the PHP parser definition php-lang.xml declares
    // The file is built from text alone, so its getText afterwards shows exactly the handler's
    // edits.
    PsiFile file = PsiFileFactory.getInstance(project).createFileFromText("a.php", PhpFileType.INSTANCE, text);
    // With no selection reported, the handler takes the value at the caret offset.
    Editor editor = psi(Editor.class, Map.of("getCaretModel", psi(CaretModel.class, Map.of("getOffset", caret)),
                                             "getSelectionModel", psi(SelectionModel.class, Map.of("hasSelection", false))));
    // The data context is null; the handler works from the editor and file.
    handler.invoke(project, editor, file, null);
    return file.getText();
  }

  @Test
  void introduceVariableReplacesOnlyAStatementThatIsTheValueAlone() {
    // 'max size' becomes maxSize; a statement that is only the value is replaced by the
    // assignment, while one that uses it keeps the use and gets the assignment before it.
    assertEquals("<?php function f() { $maxSize = 'max size'; }", introduceVariable("<?php function f() { 'max size'; }"));
    assertEquals("<?php function f() { $maxSize = 'max size';echo $maxSize; }", introduceVariable("<?php function f() { echo 'max size'; }"));
  }

  @Test
  void introduceFieldInitInTheMethodGoesBeforeTheStatementHoldingEveryUse() {
    String text = "<?php class A { function f() { if (0) echo 'max size'; echo 'max size'; } }";
    // The caret is on the second literal, yet both uses are replaced; the init goes before the if,
    // the first statement holding a use, and the private field is declared at the start of the
    // class.
    assertEquals("<?php class A {private $maxSize; function f() { $this->maxSize = 'max size';if (0) echo $this->maxSize; echo $this->maxSize; } }",
                 introduce(new PhpIntroduceFieldHandler(), text, text.lastIndexOf("'max")));
  }

  @Test
  void introduceVariableBracesABodyWithoutBraces() {
    // An unbraced if body gets braces so the new assignment and the statement both stay inside the
    // branch.
    assertEquals("<?php if (0) { $maxSize = 'max size';echo $maxSize; }", introduceVariable("<?php if (0) echo 'max size';"));
  }

  @Test
  void introduceVariableInAnElseIfConditionGoesBeforeTheIf() {
    // An elseif condition leaves no place for a statement inside the if, so the assignment goes
    // before the whole if.
    assertEquals("<?php $maxSize = 'max size';if (0) echo 1; elseif ($maxSize) echo 2;", introduceVariable("<?php if (0) echo 1; elseif ('max size') echo 2;"));
  }

  @Test
  void introduceConstantDefineBracesABodyWithoutBraces() {
    // Storing true as the last selected syntax makes the introducer write define(...); a test
    // without this setting gets const.
    PropertiesComponent.getInstance(project).setValue(PhpInplaceConstantInFileIntroducer.class.getName() + ".lastSelectedSyntax", true);
    assertEquals("<?php if (0) { define('MAX_SIZE', 'max size');echo MAX_SIZE; }", introduce(new PhpIntroduceConstantHandler(), "<?php if (0) echo 'max size';"));
    // uses in and out of a function: before the function
    assertEquals("<?php define('MAX_SIZE', 'max size');function f() { echo MAX_SIZE; } echo MAX_SIZE;",
                 introduce(new PhpIntroduceConstantHandler(), "<?php function f() { echo 'max size'; } echo 'max size';"));
  }

  @Test
  void introduceConstantConstGoesBeforeTheFileStatementHoldingTheValue() {
    // const is put before the top-level statement holding the use, here the function declaration,
    // since the function body cannot hold it.
    assertEquals("<?php const MAX_SIZE = 'max size';function f() { echo MAX_SIZE; } f();",
                 introduce(new PhpIntroduceConstantHandler(), "<?php function f() { echo 'max size'; } f();"));
    // a use in another namespace would not see it
    assertEquals("<?php namespace A; const MAX_SIZE = 'max size';echo MAX_SIZE; namespace B; echo 'max size';",
                 introduce(new PhpIntroduceConstantHandler(), "<?php namespace A; echo 'max size'; namespace B; echo 'max size';"));
  }

  @Test
  void introduceConstantAvoidsTheClassConstantsAndKeywords() {
    Field declared = psi(Field.class, Map.of("getName", "USER_NAME", "isConstant", true));
    PhpClass phpClass = psi(PhpClass.class, Map.of("getOwnFields", new Field[]{declared}));
    PsiElement literal = psi(StringLiteralExpression.class, Map.of("getContents", "user name"));
    // USER_NAME is already a constant of the class, so the name suggested for 'user name' gets the
    // suffix 1.
    assertEquals("USER_NAME1", new PhpConstantInplaceIntroduceFacade(context(literal, phpClass, phpClass)).getSettings(true).getName());
    PsiElement keyword = psi(StringLiteralExpression.class, Map.of("getContents", "list"));
    // 'list' gives LIST, a PHP keyword, which likewise gets the suffix 1.
    assertEquals("LIST1", new PhpConstantInplaceIntroduceFacade(context(keyword, phpClass, phpClass)).getSettings(true).getName());
  }

  @Test
  void introduceFieldKeepsTheLastInitPlaceOnlyWhereAllowed() {
    Method method = psi(Method.class, Map.of("isStatic", false, "getName", "run"));
    PhpClass phpClass = psi(PhpClass.class, Map.of("getName", "Job"));
    // The remembered init place is stored as the enum constant's name.
    PropertiesComponent.getInstance(project).setValue(PhpInplaceFieldIntroducer.class.getName() + ".lastSelectedInitPlace", "FIELD_DECLARATION");
    PsiElement literal = psi(StringLiteralExpression.class, Map.of("getContents", "max size"));
    var settings = new PhpFieldInplaceIntroduceFacade(context(literal, phpClass, method)).getSettings(true);
    assertEquals(InitPlace.FIELD_DECLARATION, settings.getInitPlace());
    assertEquals("maxSize", settings.getName());
    assertEquals(PhpModifier.Access.PRIVATE, settings.getAccess());
    // a value read from a local variable cannot be a field's default
    PsiElement variable = psi(Variable.class, Map.of("getName", "size"));
    assertEquals(InitPlace.CURRENT_METHOD, new PhpFieldInplaceIntroduceFacade(context(variable, phpClass, method)).getSettings(true).getInitPlace());
  }

  @Test
  void panelsMapTheirChoicesBack() {
    // the constructor is not offered, so its choice falls back to the current method
    assertEquals(InitPlace.CURRENT_METHOD, new PhpFieldIntroducePanel(project, true, false, InitPlace.CONSTRUCTOR).getInitPlace());
  }
}
