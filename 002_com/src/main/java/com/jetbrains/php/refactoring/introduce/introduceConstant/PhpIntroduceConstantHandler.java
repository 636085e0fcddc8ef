package com.jetbrains.php.refactoring.introduce.introduceConstant;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.PhpPsiElementFactory;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.GroupStatement;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.lang.psi.elements.PhpNamespace;
import com.jetbrains.php.lang.psi.elements.Statement;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceHandler;
import com.jetbrains.php.refactoring.introduce.inplace.PhpConstantInplaceIntroduceFacade;
import com.jetbrains.php.refactoring.introduce.inplace.PhpInplaceIntroduceFacade;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Introduce constant: in a class a class constant declared at the top of the class and used as "self::NAME";
 * elsewhere a file constant, "define('NAME', value);" before the statement of the first occurrence or "const NAME = value;"
 * before the statement of the file or namespace holding it, used as "NAME".
 */
public class PhpIntroduceConstantHandler extends PhpIntroduceHandler<PhpIntroduceConstantSettings> {
  @Override
  protected @NotNull String getTitle() {
    return "Introduce Constant";
  }

  @Override
  protected @Nullable PsiElement findScope(@NotNull PsiElement expression, @NotNull PsiElement context) {
    PhpClass phpClass = PsiTreeUtil.getParentOfType(expression, PhpClass.class);
    PhpNamespace namespace = PsiTreeUtil.getParentOfType(expression, PhpNamespace.class);
    // The innermost class wins over a namespace; the file is used only when neither encloses the
    // expression.
    return phpClass != null ? phpClass : namespace != null ? namespace : expression.getContainingFile();
  }

  @Override
  protected @NotNull PhpInplaceIntroduceFacade<PhpIntroduceConstantSettings> createFacade(@NotNull PhpIntroduceContext context) {
    return new PhpConstantInplaceIntroduceFacade(context);
  }

  @Override
  protected @Nullable PsiElement introduce(@NotNull PhpIntroduceContext context, @NotNull PhpIntroduceConstantSettings settings) {
    String name = settings.getName();
    Project project = context.getProject();
    List<PsiElement> occurrences = findOccurrences(context, settings.isReplaceAllOccurrences());
    PsiElement introduced;
    // A class scope gets a class constant; any other scope gets a file constant.
    if (settings.getScope() instanceof PhpClass phpClass) {
      introduced = addToClassBody(phpClass, getClassConstantDeclaration(context, settings.getAccess(), name));
      replaceOccurrences(occurrences, () -> PhpPsiElementFactory.createClassConstantReferenceUsingSelf(project, name));
    }
    else {
      Statement anchor = findAnchor(occurrences);
      // With no anchor statement nothing is inserted or replaced, and null is returned.
      if (anchor == null) return null;
      PsiElement declaration = getFileConstantDeclaration(context, settings.isDefineSyntax(), name);
      // const is a statement of the file or of a namespace only; so is define() for uses in and out of a function (anchor: a body)
      PsiElement top = PhpPsiUtil.getParentByCondition(occurrences.get(0), e -> e.getParent().getParent() instanceof PsiFile ||
                                                                                e.getParent().getParent() instanceof PhpNamespace);
      // define() is a plain statement and goes right before the anchor; const, or define() whose
      // anchor is a body, goes before the top-level statement holding the first occurrence.
      introduced = settings.isDefineSyntax() && !(anchor instanceof GroupStatement)
                   ? addBeforeAnchor((Statement)declaration, anchor) : top.getParent().addBefore(declaration, top);
      // Occurrences are replaced only after the declaration is in place; the supplier builds a new
      // reference each time it is called.
      replaceOccurrences(occurrences, () -> PhpPsiElementFactory.createConstantReference(project, name));
    }
    return introduced;
  }

  /** "[access] const NAME = value;" */
  public static @NotNull PsiElement getClassConstantDeclaration(@NotNull PhpIntroduceContext context, @Nullable PhpModifier.Access access,
                                                                @NotNull String name) {
    // IMPLEMENTED and DYNAMIC are fixed, since a class constant is neither abstract nor static.
    PhpModifier modifier = access != null ? new PhpModifier(access, PhpModifier.Abstractness.IMPLEMENTED, PhpModifier.State.DYNAMIC) : null;
    return PhpPsiElementFactory.createClassConstant(context.getProject(), modifier, name, valueText(context));
  }

  /** "define('NAME', value);" as a statement, or "const NAME = value;" as a constants node. */
  public static @NotNull PsiElement getFileConstantDeclaration(@NotNull PhpIntroduceContext context, boolean defineSyntax, @NotNull String name) {
    Project project = context.getProject();
    // For name FOO and value 42 this gives "define('FOO', 42);" or "const FOO = 42;".
    return defineSyntax
           ? PhpPsiElementFactory.createStatement(project, "define('" + name + "', " + valueText(context) + ");")
           : PhpPsiElementFactory.createFromText(project, PhpElementTypes.CONSTANTS, "const " + name + " = " + valueText(context) + ";");
  }
}
