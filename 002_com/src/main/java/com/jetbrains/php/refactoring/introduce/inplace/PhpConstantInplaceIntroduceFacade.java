/*
 * Sets up an in-place "introduce constant" refactoring: it picks default settings and, once the
 * constant exists, starts the in-place rename for it. The constructor builds the suggested names
 * once. It collects the names of existing constant declarations and passes them to the name
 * suggestion provider. getSettings takes its default name from the first suggestion.
 * performInplaceIntroduce then resolves the constant reference at the caret. It hands that
 * constant and the same name list to the class or the file introducer, depending on whether the
 * scope is a class.
 */
package com.jetbrains.php.refactoring.introduce.inplace;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.lang.PhpCodeValidationUtil;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.psi.elements.ClassConstantReference;
import com.jetbrains.php.lang.psi.elements.ConstantReference;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.PhpReference;
import com.jetbrains.php.refactoring.PhpNameUtil;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import com.jetbrains.php.refactoring.introduce.introduceConstant.PhpIntroduceConstantNameSuggestionProvider;
import com.jetbrains.php.refactoring.introduce.introduceConstant.PhpIntroduceConstantPresenter;
import com.jetbrains.php.refactoring.introduce.introduceConstant.PhpIntroduceConstantSettings;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpConstantInplaceIntroduceFacade implements PhpInplaceIntroduceFacade<PhpIntroduceConstantSettings> {
  private final PhpIntroduceContext myContext;
  /**
   * Insertion-ordered, so the first suggestion becomes the default name and the in-place name list
   * keeps the provider's order.
   */
  private final LinkedHashSet<String> mySuggestedNames;

  public PhpConstantInplaceIntroduceFacade(@NotNull PhpIntroduceContext context) {
    myContext = context;

    final Set<String> declaredNames =
      ContainerUtil.map2Set(PhpIntroduceConstantPresenter.collectConstDeclarations(context), (constant) -> constant.getName());
    PhpIntroduceConstantNameSuggestionProvider provider = new PhpIntroduceConstantNameSuggestionProvider(context, declaredNames);
    mySuggestedNames = ContainerUtil.newLinkedHashSet(provider.getSuggestedNames());
  }

  @Override
  @NotNull
  public PhpIntroduceConstantSettings getSettings(boolean replaceAllOccurrences) {
    // Captured once per call; it is null when the provider suggests nothing.
    final String suggestedName = ContainerUtil.getFirstItem(mySuggestedNames);
    final PhpIntroduceConstantSettings settings = new PhpIntroduceConstantSettings() {
      public PsiElement getScope() {
        return myContext.getScope();
      }

      @Nullable
      public PhpModifier.Access getAccess() {
        // May be null. The value is whatever access the class introducer last recorded for this
        // project.
        return PhpInplaceConstantInClassIntroducer.getLastSelectedAccess(myContext.getProject());
      }

      public boolean isDefineSyntax() {
        // Define syntax is forced when the selected expression is not allowed as a constant value;
        // otherwise the last syntax the user picked decides.
        return !PhpCodeValidationUtil.isAllowedAsConstantValue(myContext.getLogicalElement()) ||
               PhpInplaceConstantInFileIntroducer.lastSelectedSyntaxIsDefine(myContext.getProject());
      }

      public String getName() {
        // The suggestion is made unique against PHP reserved keywords with an empty prefix and
        // suffix; "C" is the fallback when there is no suggestion.
        return suggestedName != null ? PhpNameUtil.unique(suggestedName, "", "", PhpLangUtil::isPhpReservedKeyword) : "C";
      }

      public boolean isReplaceAllOccurrences() {
        return replaceAllOccurrences;
      }
    };

    return settings;
  }

  public void performInplaceIntroduce(@NotNull PsiElement introducedElement, PhpIntroduceConstantSettings settings) {
    // A class scope means a class constant reference and the class introducer; any other scope
    // means a plain constant reference and the file introducer.
    boolean classContext = myContext.getScope() instanceof PhpClass;
    PhpNamedElement constant = resolveConstantReferenceAtCaret(myContext, classContext);
    // If nothing at the caret resolves to a named constant, the refactoring ends without the
    // in-place step.
    if (constant != null) {
      if (classContext) {
        new PhpInplaceConstantInClassIntroducer(myContext, constant, settings.getAccess()).performInplaceRefactoring(mySuggestedNames);
      }
      else {
        new PhpInplaceConstantInFileIntroducer(myContext, constant, settings.isDefineSyntax()).performInplaceRefactoring(mySuggestedNames);
      }
    }
  }

  public static PhpNamedElement resolveConstantReferenceAtCaret(PhpIntroduceContext context, boolean classContext) {
    PsiElement psiElement = PhpFieldInplaceIntroduceFacade.findElementAtOffset(context);
    // Passing false lets the element at the caret itself match, not only its ancestors.
    PhpReference constantRef = classContext ? PsiTreeUtil.getParentOfType(psiElement, ClassConstantReference.class, false) : PsiTreeUtil.getParentOfType(psiElement, ConstantReference.class, false);
    // Null when there is no reference, it does not resolve, or it resolves to something that is
    // not a PhpNamedElement.
    return ObjectUtils.tryCast(constantRef != null ? constantRef.resolve() : null, PhpNamedElement.class);
  }
}
