/*
 * Runs the in-place "introduce constant" refactoring for a constant at file level and can offer a
 * panel for switching between define() syntax and a const declaration. The panel exists only when
 * PhpConstantInFileIntroducePanel.canBeShown accepts the context. Without a panel, moveOffsetAfter
 * does nothing. After a successful session in which the syntax was changed, it replaces the
 * declaration written in the original syntax with one written in the chosen syntax and records the
 * choice in the project properties.
 */
package com.jetbrains.php.refactoring.introduce.inplace;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import com.jetbrains.php.refactoring.introduce.introduceConstant.PhpIntroduceConstantHandler;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpInplaceConstantInFileIntroducer extends PhpInplaceVariableIntroducer {
  /**
   * The key's value holds the syntax choice, and lastSelectedSyntaxIsDefine tests only whether any
   * value is set under it.
   */
  private static final String LAST_SELECTED_VISIBILITY = PhpInplaceConstantInFileIntroducer.class.getName() + ".lastSelectedSyntax";
  
  private final @Nullable PhpConstantInFileIntroducePanel myPanel;
  private final boolean myDefineSyntax;
  private final PhpIntroduceContext myContext;

  public PhpInplaceConstantInFileIntroducer(PhpIntroduceContext context, PsiNamedElement element, boolean defineSyntax) {
    super(element, context, "Introduce constant");
    myContext = context;
    myPanel = PhpConstantInFileIntroducePanel.canBeShown(context) ?
              new PhpConstantInFileIntroducePanel(myProject, defineSyntax) :
              null;
    myDefineSyntax = defineSyntax;
  }

  @Override
  protected @Nullable JComponent getComponent() {
    return myPanel != null ? myPanel.getRootPanel() : null;
  }

  /**
   * Left empty on purpose, so this introducer never moves the caret.
   */
  @Override
  protected void adjustCaret(PsiElement elementToSelect) {
  }

  public static boolean lastSelectedSyntaxIsDefine(@NotNull Project project) {
    return PropertiesComponent.getInstance(project).isValueSet(LAST_SELECTED_VISIBILITY);
  }

  @Override
  protected void moveOffsetAfter(boolean success) {
    if (success && myPanel != null) {
      boolean defineSyntax = myPanel.isDefineSyntax();
      if (defineSyntax != myDefineSyntax) {
        PhpNamedElement constant = PhpConstantInplaceIntroduceFacade.resolveConstantReferenceAtCaret(myContext, false);
        // The node to look for depends on the syntax the constant was first written in: a
        // STATEMENT for define() syntax, or a CONSTANTS node for a const declaration.
        PsiElement constantWrapper = PhpPsiUtil.getParentByCondition(constant, psiElement -> PhpPsiUtil
          .isOfType(psiElement, myDefineSyntax ? PhpElementTypes.STATEMENT : PhpElementTypes.CONSTANTS));

        if (constantWrapper != null) {
          WriteAction.run(() -> {
            // The replacement text is built for the newly chosen syntax, using the constant's
            // existing name.
            constantWrapper
              .replace(PhpIntroduceConstantHandler.getFileConstantDeclaration(myContext, defineSyntax, constant.getName()));
          });
        }
        PropertiesComponent.getInstance(myProject).setValue(LAST_SELECTED_VISIBILITY, defineSyntax);
      }
    }
  }

}
