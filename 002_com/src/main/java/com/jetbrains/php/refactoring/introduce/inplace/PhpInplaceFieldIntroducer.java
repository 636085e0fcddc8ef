/*
 * Runs the in-place "introduce field" refactoring and, when more than one place is possible,
 * offers a panel for choosing where the field is initialized. myTarget points to the code the
 * handler already inserted, which is either the field itself or the statement that assigns it.
 * mySettings holds the place that code was written for. After a successful session in which the
 * chosen place differs, moveOffsetAfter moves the initialization into the field declaration, the
 * constructor or the current method, then stores the choice for getLastSelectedInitPlace. The
 * static helpers decide which places the panel offers, and adjustCaretForReference is also used by
 * the class-constant introducer.
 */
package com.jetbrains.php.refactoring.introduce.inplace;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ObjectUtils;
import com.jetbrains.php.lang.PhpCodeValidationUtil;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.AssignmentExpression;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.PhpReference;
import com.jetbrains.php.lang.psi.elements.Statement;
import com.jetbrains.php.refactoring.PhpRefactoringUtil;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import com.jetbrains.php.refactoring.introduce.introduceField.PhpIntroduceFieldHandler;
import com.jetbrains.php.refactoring.introduce.introduceField.PhpIntroduceFieldSettings;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpInplaceFieldIntroducer extends PhpInplaceVariableIntroducer {
  private static final String LAST_SELECTED_INIT_PLACE = PhpInplaceFieldIntroducer.class.getName() + ".lastSelectedInitPlace";

  /**
   * A smart pointer keeps tracking the inserted code while the in-place rename edits the PSI;
   * getElement may return null if the element no longer exists.
   */
  protected final SmartPsiElementPointer<PsiElement> myTarget;
  protected final PhpIntroduceContext myIntroduceContext;
  private final @Nullable PhpFieldIntroducePanel myPanel;
  private final PhpIntroduceFieldSettings mySettings;

  public PhpInplaceFieldIntroducer(PhpIntroduceContext context, PhpIntroduceFieldSettings settings, PsiNamedElement element, PsiElement target) {
    super(element, context, "Introduce Field");
    mySettings = settings;
    myIntroduceContext = context;
    myTarget = SmartPointerManager.getInstance(context.getProject()).createSmartPsiElementPointer(target);
    myPanel = createPanel();
  }

  /**
   * Returns null when neither alternative place is allowed, so no panel is shown and
   * moveOffsetAfter returns early.
   */
  protected @Nullable PhpFieldIntroducePanel createPanel() {
    boolean allowInitInConstructor = allowInitInConstructor(myIntroduceContext);
    boolean allowInitInFieldDeclaration = allowInitInFieldDeclaration(myIntroduceContext);
    return (allowInitInConstructor || allowInitInFieldDeclaration) ? new PhpFieldIntroducePanel(myProject,
                                                                                                allowInitInFieldDeclaration,
                                                                                                allowInitInConstructor,
                                                                                                mySettings.getInitPlace()) :
           null;
  }

  public static boolean allowInitInFieldDeclaration(@NotNull PhpIntroduceContext introduceContext) {
    PsiElement initValue = introduceContext.getInitializeValue();
    // With no initializer value the field declaration is always allowed; otherwise the value must
    // be valid as a field default.
    return initValue == null || PhpCodeValidationUtil.isAllowedAsFieldDefaultValue(initValue);
  }

  /**
   * The constructor is ruled out in a static context, when the refactoring is already inside a
   * constructor, or when the value uses local variables, which the constructor cannot see.
   */
  public static boolean allowInitInConstructor(@NotNull PhpIntroduceContext introduceContext) {
    PsiElement initValue = introduceContext.getInitializeValue();
    boolean isStatic = PhpIntroduceFieldHandler.isStaticContext(introduceContext.getContext());
    boolean isMethodConstructor =
      introduceContext.getContext() instanceof Method && PhpRefactoringUtil.isConstructor((Method)introduceContext.getContext());
    return !isStatic && !isMethodConstructor &&
           (initValue == null || !PhpRefactoringUtil.containsLocalVariables(initValue));
  }

  @Override
  protected void adjustCaret(PsiElement elementToSelect) {
    adjustCaretForReference(elementToSelect, myEditor);
  }

  /**
   * For a PhpReference, the caret is fitted to just the variable identifier inside the reference's
   * range; for any other element it is fitted to the element's whole text range.
   */
  public static void adjustCaretForReference(PsiElement elementToSelect, Editor editor) {
    PsiReference referenceAtCaret = ObjectUtils.tryCast(elementToSelect, PhpReference.class);
    if (referenceAtCaret != null) {
      PsiElement element = referenceAtCaret.getElement();
      PhpRefactoringUtil.adjustCaretOffsetToIdentifierRange(editor, element,
                                                            PhpRefactoringUtil.getVariableIdentifierRange(referenceAtCaret.getRangeInElement(), element));
    }
    else {
      PhpRefactoringUtil.adjustCaretOffsetToIdentifierRange(editor, elementToSelect, elementToSelect.getTextRange());
    }
  }

  @Override
  protected @Nullable JComponent getComponent() {
    return myPanel != null ? myPanel.getRootPanel() : null;
  }

  /**
   * Reads back the text that moveOffsetAfter stored with InitPlace.toString().
   */
  public static PhpIntroduceFieldSettings.@Nullable InitPlace getLastSelectedInitPlace(@NotNull Project project) {
    return PhpIntroduceFieldSettings.InitPlace.fromString(PropertiesComponent.getInstance(project).getValue(LAST_SELECTED_INIT_PLACE));
  }


  /**
   * Nothing is moved when the session failed or the place did not change, and the choice is
   * recorded only after a move is attempted.
   */
  protected void moveOffsetAfter(boolean success) {
    if (myPanel == null) {
      return;
    }
    PhpIntroduceFieldSettings.InitPlace initPlace = myPanel.getInitPlace();
    if (success && initPlace != mySettings.getInitPlace()) {
      if (initPlace == PhpIntroduceFieldSettings.InitPlace.FIELD_DECLARATION) {
        putDeclarationInField();
      }
      else {
        putDeclarationInMethod(initPlace == PhpIntroduceFieldSettings.InitPlace.CONSTRUCTOR);
      }
      PropertiesComponent.getInstance(myProject).setValue(LAST_SELECTED_INIT_PLACE, initPlace.toString());
    }
  }

  private void putDeclarationInField() {
    // The first assignment under the target is the initializing statement. If there is none,
    // getParentOfType gets null and returns null, so the clazz check below also covers that case.
    AssignmentExpression initializer = PsiTreeUtil.findChildOfType(myTarget.getElement(), AssignmentExpression.class);
    PhpClass clazz = PsiTreeUtil.getParentOfType(initializer, PhpClass.class);
    if (clazz == null || !clazz.isValid()) {
      return;
    }
    PhpPsiElement createdVariable = initializer.getVariable();
    if (createdVariable != null) {
      String name = createdVariable.getName();
      // Finds the class's own field with the assigned variable's name and climbs to its
      // CLASS_FIELDS declaration, which is replaced as a whole.
      PsiElement field =
        PhpPsiUtil.getParentByCondition(clazz.findOwnFieldByName(name, false), psiElement -> PhpPsiUtil.isOfType(psiElement, PhpElementTypes.CLASS_FIELDS));
      if (field != null) {
        // Within one write action, the declaration is rewritten with its initializer (the true
        // flag) and the statement that held the assignment is deleted, so the value ends up in
        // exactly one place.
        WriteAction.run(() -> {
          field.replace(PhpIntroduceFieldHandler.getFieldDeclaration(myIntroduceContext, mySettings, true, name));
          initializer.getParent().delete();
        });
      }
    }
  }

  private void putDeclarationInMethod(boolean inConstructor) {
    // The branch depends on where the code was first written: a field declaration means the target
    // is the Field; otherwise the target holds the assignment statement.
    if (mySettings.getInitPlace() == PhpIntroduceFieldSettings.InitPlace.FIELD_DECLARATION) {
      Field field = ObjectUtils.tryCast(myTarget.getElement(), Field.class);
      if (field != null) {
        String name = field.getName();
        // The statement is built outside the write action; only the PSI changes run inside it.
        Statement initStatement = PhpIntroduceFieldHandler.getFieldInitialization(myIntroduceContext, mySettings.isStatic(), name);
        WriteAction.run(() -> {
          if (inConstructor) {
            PhpIntroduceFieldHandler.insertStatementIntoConstructor(myIntroduceContext, mySettings, initStatement);
          }
          else {
            // This path casts the context to Method, so it requires the refactoring to have
            // started inside a method.
            PhpIntroduceFieldHandler.putInitStatementInMethodBlock((Method)myIntroduceContext.getContext(), initStatement, myIntroduceContext, mySettings);
          }

          PsiElement classFields =
            PhpPsiUtil.getParentByCondition(field, psiElement -> PhpPsiUtil.isOfType(psiElement, PhpElementTypes.CLASS_FIELDS));
          if (classFields != null) {
            // The declaration is rewritten without an initializer (the false flag) once the new
            // statement has been inserted into the method.
            classFields.replace(PhpIntroduceFieldHandler.getFieldDeclaration(myIntroduceContext, mySettings, false, name));
          }
        });
      }
    }
    else {
      AssignmentExpression initializer = PsiTreeUtil.findChildOfType(myTarget.getElement(), AssignmentExpression.class);
      PhpPsiElement createdVariable = initializer != null ? initializer.getVariable() : null;
      if (createdVariable != null) {
        // The new statement uses the name of the variable being assigned, so the field keeps the
        // name given during the session.
        Statement initStatement =
          PhpIntroduceFieldHandler.getFieldInitialization(myIntroduceContext, mySettings.isStatic(), createdVariable.getName());
        WriteAction.run(() -> {
          if (inConstructor) {
            PhpIntroduceFieldHandler.insertStatementIntoConstructor(myIntroduceContext, mySettings, initStatement);
          }
          else {
            PhpIntroduceFieldHandler.putInitStatementInMethodBlock((Method)myIntroduceContext.getContext(), initStatement, myIntroduceContext, mySettings);
          }
          // The old statement is deleted only after the new one is inserted, and both steps run in
          // the same write action.
          initializer.getParent().delete();
        });
      }
    }
  }

}
