/*
 * Introduces a field for an expression inside a class method. findScope accepts only the class
 * around a method. introduce declares the field at the top of that class, places the value
 * according to the InitPlace, and swaps the occurrences for a field reference. When the expression
 * is a whole statement and the only occurrence, that statement is itself replaced or deleted
 * rather than rewritten. The public static helpers build the declaration and the assignment, and
 * insert the assignment into the constructor or the current method.
 */
package com.jetbrains.php.refactoring.introduce.introduceField;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.lang.psi.PhpPsiElementFactory;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.GroupStatement;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.lang.psi.elements.Statement;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceContext;
import com.jetbrains.php.refactoring.introduce.PhpIntroduceHandler;
import com.jetbrains.php.refactoring.introduce.inplace.PhpFieldInplaceIntroduceFacade;
import com.jetbrains.php.refactoring.introduce.inplace.PhpInplaceIntroduceFacade;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Introduce field: a field is declared at the top of the class and set where the settings say: in its declaration,
 * in the constructor or in the current method; the occurrences become "$this->name" ("self::$name" when static).
 */
public class PhpIntroduceFieldHandler extends PhpIntroduceHandler<PhpIntroduceFieldSettings> {
  @Override
  protected @NotNull String getTitle() {
    return "Introduce Field";
  }

  /** A field needs a method of a class around the expression. */
  @Override
  protected @Nullable PsiElement findScope(@NotNull PsiElement expression, @NotNull PsiElement context) {
    // The context is the innermost function around the expression, or the file. A non-method
    // function, even one nested in a method, gives null, so invoke shows the selection error.
    return context instanceof Method ? PsiTreeUtil.getParentOfType(context, PhpClass.class) : null;
  }

  @Override
  protected @NotNull PhpInplaceIntroduceFacade<PhpIntroduceFieldSettings> createFacade(@NotNull PhpIntroduceContext context) {
    return new PhpFieldInplaceIntroduceFacade(context);
  }

  @Override
  protected @Nullable PsiElement introduce(@NotNull PhpIntroduceContext context, @NotNull PhpIntroduceFieldSettings settings) {
    String name = settings.getName();
    PhpIntroduceFieldSettings.InitPlace place = settings.getInitPlace();
    // Occurrences and their anchor are taken before any edit, while they still stand in the tree.
    List<PsiElement> occurrences = findOccurrences(context, settings.isReplaceAllOccurrences());
    Statement anchor = findAnchor(occurrences);
    // Only FIELD_DECLARATION puts the initializer into the declaration; the other places get a
    // separate assignment statement.
    PsiElement declaration =
      addToClassBody((PhpClass)context.getScope(), getFieldDeclaration(context, settings, place == PhpIntroduceFieldSettings.InitPlace.FIELD_DECLARATION, name));
    // For FIELD_DECLARATION the rename starts on the inserted Field. Otherwise it starts from a
    // freshly built assignment, which is not yet in the file.
    PsiElement introduced = place == PhpIntroduceFieldSettings.InitPlace.FIELD_DECLARATION
                            ? PsiTreeUtil.findChildOfType(declaration, Field.class)
                            : getFieldInitialization(context, settings.isStatic(), name);
    if (place == PhpIntroduceFieldSettings.InitPlace.CONSTRUCTOR) {
      // The copy returned by the insertion replaces the built statement, so the rename works on
      // the element in the file. Null when there is no class or constructor body, and invoke then
      // skips the rename.
      introduced = insertStatementIntoConstructor(context, settings, (Statement)introduced);
    }
    // For example, caret on foo() in the statement "foo();" with one occurrence: the anchor is
    // that statement, so it is dealt with as a whole.
    boolean replaceSource = context.isToReplaceSourceElement() && occurrences.size() == 1 && anchor != null;
    if (place == PhpIntroduceFieldSettings.InitPlace.CURRENT_METHOD) {
      // With replaceSource, "foo();" becomes "$this->name = foo();". Otherwise the assignment goes
      // before the occurrences in the method.
      introduced = replaceSource ? anchor.replace(introduced) : putInitStatementInMethodBlock((Method)context.getContext(), (Statement)introduced, context, settings);
    }
    else if (replaceSource) {
      // The value already lives in the declaration or the constructor, so the bare statement is
      // dropped.
      anchor.delete();
    }
    // With replaceSource the sole occurrence left with its statement, so there is nothing to
    // replace.
    if (!replaceSource) {
      Project project = context.getProject();
      // The supplier builds a fresh reference for each occurrence.
      replaceOccurrences(occurrences, () -> settings.isStatic() ? PhpPsiElementFactory.createFieldReferenceUsingSelf(project, name)
                                                          : PhpPsiElementFactory.createFieldReferenceUsingThis(project, name));
    }
    return introduced;
  }

  /** A static method can use no "$this". */
  public static boolean isStaticContext(@Nullable PsiElement context) {
    // False for a file or a plain function context.
    return context instanceof Method && ((Method)context).isStatic();
  }

  /** "access [static] $name[ = value];" with the settings' access, private when they have none. */
  public static @NotNull PsiElement getFieldDeclaration(@NotNull PhpIntroduceContext context, @NotNull PhpIntroduceFieldSettings settings,
                                                        boolean withInitializer, @NotNull String name) {
    PhpModifier.Access access = settings.getAccess() != null ? settings.getAccess() : PhpModifier.Access.PRIVATE;
    PhpModifier modifier = new PhpModifier(access, PhpModifier.Abstractness.IMPLEMENTED,
                                           settings.isStatic() ? PhpModifier.State.STATIC : PhpModifier.State.DYNAMIC);
    // The initializer text is passed only when asked; otherwise the field is declared without a
    // value.
    return PhpPsiElementFactory.createClassField(context.getProject(), modifier, name, withInitializer ? valueText(context) : null, null);
  }

  /** "$this->name = value;", or "self::$name = value;" in a static context. */
  public static @NotNull Statement getFieldInitialization(@NotNull PhpIntroduceContext context, boolean isStatic, @NotNull String name) {
    // For name "count", a static field gives "self::$count = value;", else "$this->count =
    // value;". The value is the initialize value's text, or "null".
    String target = isStatic ? "self::$" + name : "$this->" + name;
    return PhpPsiElementFactory.createStatement(context.getProject(), target + " = " + valueText(context) + ";");
  }

  /** Appends the statement to the class's own constructor, adding an empty constructor first when there is none. */
  public static @Nullable PsiElement insertStatementIntoConstructor(@NotNull PhpIntroduceContext context, @NotNull PhpIntroduceFieldSettings settings,
                                                                    @NotNull Statement statement) {
    // The search is not strict, so a class given as context is used itself.
    PhpClass phpClass = PsiTreeUtil.getParentOfType(context.getContext(), PhpClass.class, false);
    if (phpClass == null) return null;
    Method constructor = phpClass.getOwnConstructor();
    if (constructor == null) {
      // It is added after the opening brace, so it lands above the field declared just before.
      constructor = (Method)addToClassBody(phpClass, PhpPsiElementFactory.createClassEmptyConstructor(context.getProject()));
    }
    GroupStatement body = PsiTreeUtil.getChildOfType(constructor, GroupStatement.class);
    // Adding before the last child, the closing brace, makes the statement the body's last one. A
    // constructor without a body gives null.
    return body != null ? body.addBefore(statement, body.getLastChild()) : null;
  }

  /**
   * Puts the statement before the anchor of the occurrences still in the method; with none there (all replaced
   * already), at the start of the method's body.
   */
  public static @Nullable PsiElement putInitStatementInMethodBlock(@NotNull Method method, @NotNull Statement statement,
                                                                   @NotNull PhpIntroduceContext context, @NotNull PhpIntroduceFieldSettings settings) {
    // The search runs over the whole class again; keeping only elements strictly inside the method
    // drops occurrences in other methods, whose anchor would lie outside.
    List<PsiElement> inMethod = ContainerUtil.filter(findOccurrences(context, settings.isReplaceAllOccurrences()), o -> PsiTreeUtil.isAncestor(method, o, true));
    Statement anchor = inMethod.isEmpty() ? null : findAnchor(inMethod);
    // A group anchor, meaning the body itself holds every occurrence, or an anchor outside the
    // method cannot take the statement before it, so the body's start is used.
    if (anchor != null && !(anchor instanceof GroupStatement) && PsiTreeUtil.isAncestor(method, anchor, true)) {
      return addBeforeAnchor(statement, anchor);
    }
    GroupStatement body = PsiTreeUtil.getChildOfType(method, GroupStatement.class);
    // Adding after the first child, the opening brace, makes it the body's first statement.
    return body != null ? body.addAfter(statement, body.getFirstChild()) : null;
  }
}
