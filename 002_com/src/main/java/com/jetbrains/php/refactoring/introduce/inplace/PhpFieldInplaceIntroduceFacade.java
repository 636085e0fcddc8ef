/*
 * Sets up an in-place "introduce field" refactoring and locates the new field so it can be renamed
 * in place. The constructor gathers the names of fields declared in the scope and feeds them to
 * the name suggestion provider. getSettings builds default settings from that list, the file's PHP
 * code style and whether the context is static. It also falls back from a remembered init place
 * the current context cannot use. performInplaceIntroduce runs after the field has been created.
 * It finds that field through resolveFieldReferenceAtOffset, which relies on findElementAtOffset
 * to locate the statement at the caret, and then starts the in-place introducer with the same
 * suggested names.
 */
package com.jetbrains.php.refactoring.introduce.inplace;

import com.intellij.application.options.CodeStyle;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.TokenType;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.lang.formatter.PhpCodeStyleSettings;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.AssignmentExpression;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.FieldReference;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.lang.psi.elements.impl.FieldImpl;
import com.jetbrains.php.refactoring.PhpRefactoringUtil;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import com.jetbrains.php.refactoring.introduce.introduceField.PhpIntroduceFieldHandler;
import com.jetbrains.php.refactoring.introduce.introduceField.PhpIntroduceFieldNameSuggestionProvider;
import com.jetbrains.php.refactoring.introduce.introduceField.PhpIntroduceFieldSettings;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpFieldInplaceIntroduceFacade implements PhpInplaceIntroduceFacade<PhpIntroduceFieldSettings> {
  private final PhpIntroduceContext myContext;
  private final LinkedHashSet<String> mySuggestedNames;

  public PhpFieldInplaceIntroduceFacade(PhpIntroduceContext context) {
    myContext = context;

    // The scope is treated as a PhpPsiElement so its field declarations can be collected for the
    // provider.
    PhpPsiElement scope = (PhpPsiElement)context.getScope();
    final Set<String> declaredNames =
      ContainerUtil.map2Set(FieldImpl.collectFieldDeclarations(scope), (field) -> ((PhpNamedElement)field).getName());
    PhpIntroduceFieldNameSuggestionProvider provider = new PhpIntroduceFieldNameSuggestionProvider(context, declaredNames);
    mySuggestedNames = ContainerUtil.newLinkedHashSet(provider.getSuggestedNames());
  }

  @Override
  @NotNull
  public PhpIntroduceFieldSettings getSettings(boolean replaceAllOccurrences) {
    // Visibility comes from the PHP code style of the file being edited.
    final PhpCodeStyleSettings settings = CodeStyle.getCustomSettings(myContext.getFile(), PhpCodeStyleSettings.class);
    final String suggestedName = ContainerUtil.getFirstItem(mySuggestedNames);
    // Computed once here, so the settings report the static state of the context at creation time.
    final boolean isStatic = PhpIntroduceFieldHandler.isStaticContext(myContext.getContext());
    final PhpIntroduceFieldSettings fieldSettings = new PhpIntroduceFieldSettings() {
      public PhpModifier.Access getAccess() {
        return settings.FIELDS_DEFAULT_VISIBILITY;
      }

      // Example: if the constructor was last chosen but allowInitInConstructor rejects this
      // context, the field is initialised in the current method instead.
      public InitPlace getInitPlace() {
        InitPlace initPlace = PhpInplaceFieldIntroducer.getLastSelectedInitPlace(myContext.getProject());
        if (initPlace == InitPlace.FIELD_DECLARATION && PhpInplaceFieldIntroducer.allowInitInFieldDeclaration(myContext) ||
            initPlace == InitPlace.CONSTRUCTOR && PhpInplaceFieldIntroducer.allowInitInConstructor(myContext)) {
          return initPlace;
        }
        return InitPlace.CURRENT_METHOD;
      }

      public boolean isStatic() {
        return isStatic;
      }

      public boolean isEmbedVariable() {
        // In-place field introduction never embeds the variable.
        return false;
      }

      public String getName() {
        // "t" is used when the provider has no suggestion; unlike the constant facade, there is no
        // extra uniqueness pass here.
        return suggestedName != null ? suggestedName : "t";
      }

      public boolean isReplaceAllOccurrences() {
        return replaceAllOccurrences;
      }
    };

    return fieldSettings;
  }

  public void performInplaceIntroduce(@NotNull PsiElement introducedElement, PhpIntroduceFieldSettings settings) {
    final Field field = resolveFieldReferenceAtOffset(myContext, settings, introducedElement);
    // If the field cannot be found, the in-place rename is not started.
    if (field != null) {
      new PhpInplaceFieldIntroducer(myContext, settings, field, introducedElement).performInplaceRefactoring(mySuggestedNames);
    }
  }

  @Nullable
  public static Field resolveFieldReferenceAtOffset(@NotNull PhpIntroduceContext context,
                                                    @NotNull PhpIntroduceFieldSettings settings,
                                                    @Nullable PsiElement introducedElement) {
    // In this case the introduced element is the field declaration itself, so no reference lookup
    // is needed.
    if (context.isToReplaceSourceElement() && settings.getInitPlace() == PhpIntroduceFieldSettings.InitPlace.FIELD_DECLARATION) {
      return ObjectUtils.tryCast(introducedElement, Field.class);
    }
    PsiReference fieldReference =
      PhpRefactoringUtil.getReferenceAtCaret(context.getScope(), context.getEditor());
    // caret on "$this": take the enclosing field reference instead
    if (fieldReference instanceof Variable && StringUtil.equals(((Variable)fieldReference).getName(), "this")) {
      fieldReference = ObjectUtils.tryCast(((Variable)fieldReference).getParent(), PsiReference.class);
    }
    // When the source element was replaced, the reference at the caret no longer leads to the
    // field. The lookup finds the assignment in the relevant statement instead and takes the field
    // reference around its left-hand side. That statement is the introduced element for
    // constructor init, otherwise the statement at the caret.
    if (context.isToReplaceSourceElement()) {
      final PsiElement parentStatement = settings.getInitPlace() == PhpIntroduceFieldSettings.InitPlace.CONSTRUCTOR
                                         ? introducedElement
                                         : findElementAtOffset(context);
      final AssignmentExpression assignment =
        (AssignmentExpression)PhpPsiUtil.getChildByCondition(parentStatement, AssignmentExpression.class::isInstance);
      if (assignment != null) {
        fieldReference =
          (PsiReference)PhpPsiUtil.getParentByCondition(assignment.getVariable(), false, (e) -> e instanceof FieldReference);
      }
    }
    if (fieldReference != null) {
      // Null when the reference does not resolve or resolves to something other than a Field.
      return ObjectUtils.tryCast(fieldReference.resolve(), Field.class);
    }
    return null;
  }

  @Nullable
  public static PsiElement findElementAtOffset(PhpIntroduceContext context) {
    final int caretOffset = context.getEditor().getCaretModel().getOffset();
    PsiFile file = context.getFile();
    PsiElement element = file.findElementAt(caretOffset);
    // At the very end of the file there is no element at the caret, so the lookup retries one
    // character earlier.
    if (element == null) {
      element = file.findElementAt(caretOffset - 1);
    }
    // step back over trailing whitespace and semicolons
    while (PhpPsiUtil.isOfType(element, TokenType.WHITE_SPACE, PhpTokenTypes.opSEMICOLON)) {
      // Example: with the caret on the ";" of "$this->x = 1;", the element becomes the statement
      // content before the semicolon.
      element = element.getPrevSibling();
    }
    return element;
  }
}
