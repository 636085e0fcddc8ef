/*
 * Runs the in-place "introduce constant" refactoring for a class constant and can offer a panel
 * for choosing the constant's visibility. The constructor creates that panel only when
 * PhpConstantInClassIntroducePanel.canBeShown allows it for the project. When the in-place session
 * ends well and the chosen access differs from the one the constant was introduced with,
 * moveOffsetAfter finds the constant at the caret and replaces its whole class-constants
 * declaration with one built for the new access. It then saves the choice in the project
 * properties, where getLastSelectedAccess reads it back.
 */
package com.jetbrains.php.refactoring.introduce.inplace;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.ClassConstantReference;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import com.jetbrains.php.refactoring.introduce.introduceConstant.PhpIntroduceConstantHandler;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpInplaceConstantInClassIntroducer extends PhpInplaceVariableIntroducer {
  /**
   * Project property key; its value is Access.toString() of the last choice, or an empty string
   * when no access was chosen.
   */
  private static final String LAST_SELECTED_VISIBILITY = PhpInplaceConstantInClassIntroducer.class.getName() + ".lastSelectedVisibility";
  
  private final PhpIntroduceContext myContext;
  private final PhpConstantInClassIntroducePanel myPanel;
  private final PhpModifier.Access myAccess;

  public PhpInplaceConstantInClassIntroducer(PhpIntroduceContext context, PsiNamedElement element, PhpModifier.Access access) {
    super(element, context, "Introduce constant");
    myContext = context;
    Project project = context.getProject();
    myAccess = access;
    myPanel = PhpConstantInClassIntroducePanel.canBeShown(project) ?
              new PhpConstantInClassIntroducePanel(project, myAccess) : null;
  }

  /**
   * If the caret sits inside a ClassConstantReference, the caret is fitted to that reference's
   * element; otherwise it is fitted to the element passed in.
   */
  @Override
  protected void adjustCaret(PsiElement elementToSelect) {
    ClassConstantReference reference = PsiTreeUtil
      .getParentOfType(myContext.getFile().findElementAt(myEditor.getCaretModel().getOffset()), ClassConstantReference.class);
    PhpInplaceFieldIntroducer.adjustCaretForReference(reference != null ? reference.getElement() : elementToSelect, myEditor);
  }

  @Override
  protected @Nullable JComponent getComponent() {
    return myPanel != null ? myPanel.getRootPanel() : null;
  }

  @Nullable
  public static PhpModifier.Access getLastSelectedAccess(@NotNull Project project) {
    // notNullize turns an unset property into "", which matches no candidate. An unset key, the
    // stored empty string and any unknown text therefore all return null.
    String access = StringUtil.notNullize(PropertiesComponent.getInstance(project).getValue(LAST_SELECTED_VISIBILITY));
    for (PhpModifier.Access candidate : PhpModifier.Access.values()) {
      if (StringUtil.equals(candidate.toString(), access)) return candidate;
    }
    return null;
  }

  @Override
  protected void moveOffsetAfter(boolean success) {
    // With no panel the chosen access is null, so the comparison below is made against null.
    PhpModifier.Access access = myPanel != null ? myPanel.getAccess() : null;
    if (success && access != myAccess) {
      PhpNamedElement constant = PhpConstantInplaceIntroduceFacade.resolveConstantReferenceAtCaret(myContext, true);

      // Climbs from the constant to its CLASS_CONSTANTS node so the whole declaration is replaced,
      // not just the single constant element.
      PsiElement constantWrapper = PhpPsiUtil.getParentByCondition(constant, psiElement -> PhpPsiUtil.isOfType(psiElement, PhpElementTypes.CLASS_CONSTANTS));
      if (constantWrapper != null) {
        WriteAction.run(() -> {
          constantWrapper.replace(PhpIntroduceConstantHandler.getClassConstantDeclaration(myContext, access, constant.getName()));
        });
      }
      // The choice is saved whenever the access changed, even if no enclosing declaration was
      // found to rewrite.
      PropertiesComponent.getInstance(myProject).setValue(LAST_SELECTED_VISIBILITY, access != null ? access.toString() : "");
    }
  }

}
