/*
 * Builds PHP PSI elements and tokens by writing a small PHP snippet around the requested text,
 * parsing it into a throwaway file and pulling the wanted node out of the resulting tree. Nearly
 * every public method only assembles snippet text and hands it to a lookup helper. The
 * createPhpPsiFromText overloads stop descending once a PHP element matches, and all but the
 * TokenSet form assert on failure. The createFromText overloads either keep scanning and return
 * the last match, or follow a fixed child path. Every lookup parses through createDummyFile, which
 * prepends the PHP open tag, so callers pass snippet text without it.
 */
package com.jetbrains.php.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocRef;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocType;
import com.jetbrains.php.lang.documentation.phpdoc.psi.impl.tags.PhpDocParamTagImpl;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.elements.ClassConstantReference;
import com.jetbrains.php.lang.psi.elements.ClassReference;
import com.jetbrains.php.lang.psi.elements.ConstantReference;
import com.jetbrains.php.lang.psi.elements.ExtendsList;
import com.jetbrains.php.lang.psi.elements.FieldReference;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.FunctionReference;
import com.jetbrains.php.lang.psi.elements.ImplementsList;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.MethodReference;
import com.jetbrains.php.lang.psi.elements.Parameter;
import com.jetbrains.php.lang.psi.elements.ParameterList;
import com.jetbrains.php.lang.psi.elements.PhpAttributesList;
import com.jetbrains.php.lang.psi.elements.PhpClassConstantType;
import com.jetbrains.php.lang.psi.elements.PhpEnumCase;
import com.jetbrains.php.lang.psi.elements.PhpFieldType;
import com.jetbrains.php.lang.psi.elements.PhpMatchArm;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.lang.psi.elements.PhpModifierList;
import com.jetbrains.php.lang.psi.elements.PhpNamespaceReference;
import com.jetbrains.php.lang.psi.elements.PhpParameterType;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.PhpReturn;
import com.jetbrains.php.lang.psi.elements.PhpReturnType;
import com.jetbrains.php.lang.psi.elements.PhpTypeDeclaration;
import com.jetbrains.php.lang.psi.elements.PhpUseList;
import com.jetbrains.php.lang.psi.elements.Statement;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;
import com.jetbrains.php.lang.psi.visitors.PhpRecursiveElementVisitor;
import com.jetbrains.php.util.PhpContractUtil;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhpPsiElementFactory {
  /**
   * Used for LOG.assertTrue argument checks, which report through the logger instead of relying on
   * Java assertions that can be disabled at run time.
   */
  private static final Logger LOG = Logger.getInstance(PhpPsiElementFactory.class);
  /**
   * Prefix of the assertion messages in the lookup helpers; the dummy file's full text is appended
   * so a failed parse shows exactly what was parsed.
   */
  private static final String CANNOT_CREATE_ELEMENT_FROM_TEXT = "cannot create element from text:\n";

  private PhpPsiElementFactory() {
  }


  /**
   * The names are placed after "extends" in a dummy interface, e.g. fqnList "\A, \B" parses
   * "interface A extends \A, \B {}" and its ExtendsList is returned.
   */
  public static PsiElement createExtendsList(Project project, String fqnList) {
    return createPhpPsiFromText(project, ExtendsList.class, "interface A extends " + fqnList + " {}");
  }

  /**
   * Same pattern with a dummy class, e.g. "\I" parses "class A implements \I {}" and returns its
   * ImplementsList.
   */
  public static PsiElement createImplementsList(Project project, String fqnList) {
    return createPhpPsiFromText(project, ImplementsList.class, "class A implements " + fqnList + " {}");
  }

  @NotNull
  public static Method createClassEmptyConstructor(@NotNull Project project) {
    // Goes through createMethod, so the constructor is parsed inside a dummy class A and has an
    // empty parameter list and body.
    return createMethod(project, "public function __construct(){ }");
  }

  @NotNull
  public static ConstantReference createConstantReference(Project project, @NotNull String constantName) {
    // Writes "echo NAME;" so the bare name sits in expression position; createFromText can return
    // null, hence the assertion below.
    StringBuilder exprBuilder = new StringBuilder("echo ");
    exprBuilder.append(constantName);
    exprBuilder.append(";");
    ConstantReference element = createFromText(project, ConstantReference.class, exprBuilder.toString());
    assert element != null : "createConstantReference failed for '" + constantName + "'";
    return element;
  }

  @NotNull
  public static ClassConstantReference createClassConstantReferenceUsingSelf(Project project, @NotNull String constantName) {
    // A dummy method of class A hosts the self:: access, giving e.g. "self::FOO;" for constantName
    // "FOO"; the last ClassConstantReference met in the tree is returned.
    final StringBuilder exprBuilder = new StringBuilder("class A{\n");
    exprBuilder.append("public function f(){\n");
    exprBuilder.append("self::").append(constantName).append(";\n");
    exprBuilder.append("}\n}");
    final ClassConstantReference element = createFromText(project, ClassConstantReference.class, exprBuilder.toString());
    assert element != null : "createClassConstantReferenceUsingSelf failed for '" + constantName + "'";
    return element;
  }

  @NotNull
  public static FieldReference createFieldReferenceUsingSelf(Project project, @NotNull String fieldName) {
    // The "$" is added here, so fieldName is passed without it: "bar" becomes "self::$bar" inside
    // a method of class A.
    final StringBuilder exprBuilder = new StringBuilder("class A{\n");
    exprBuilder.append("public function f(){\n");
    exprBuilder.append("self::$").append(fieldName).append("\n");
    exprBuilder.append("}}");
    final FieldReference element = createFromText(project, FieldReference.class, exprBuilder.toString());
    assert element != null : "createFieldReferenceUsingSelf failed for '" + fieldName + "'";
    return element;
  }

  @NotNull
  public static FieldReference createFieldReferenceUsingThis(Project project, @NotNull String fieldName) {
    // fieldName goes after "$this->" unchanged, so it must carry no dollar sign: "bar" becomes
    // "$this->bar".
    final StringBuilder exprBuilder = new StringBuilder("class A{\n");
    exprBuilder.append("public function f(){\n");
    exprBuilder.append("$this->").append(fieldName).append("\n");
    exprBuilder.append("}}");
    final FieldReference element = createFromText(project, FieldReference.class, exprBuilder.toString());
    assert element != null : "createFieldReferenceUsingThis failed for '" + fieldName + "'";
    return element;
  }

  @NotNull
  public static FieldReference createFieldReference(Project project,
                                                    @NotNull String objectParam,
                                                    @NotNull String fieldName,
                                                    boolean isDynamic) {
    // isDynamic picks instance access on a variable named objectParam or static access on
    // objectParam as written: "a" and "b" give "$a->b", while "Foo" and "$b" give "Foo::$b",
    // because the static form adds no dollar to the field name.
    final StringBuilder exprBuilder = new StringBuilder("class A{\n");
    exprBuilder.append("public function f(){\n");
    exprBuilder.append(isDynamic ? "$" + objectParam + "->" : objectParam + "::").append(fieldName).append("\n");
    exprBuilder.append("}}");
    final FieldReference element = createFromText(project, FieldReference.class, exprBuilder.toString());
    assert element != null : "createFieldReferenceUsingThis failed for '" + fieldName + "'";
    return element;
  }

  @NotNull
  public static Parameter createParameter(Project project, @NotNull String parameterName) {
    // Adds the dollar sign and delegates, so "x" is parsed as "function foo($x){}".
    return createComplexParameter(project, "$" + parameterName);
  }

  @NotNull
  public static Parameter createComplexParameter(Project project, @NotNull String parameterText) {
    // parameterText is placed verbatim in the parameter list of a dummy function foo, so it may
    // carry a type or default; if it holds several parameters, the last one is returned because
    // the lookup keeps the last match it meets.
    final StringBuilder builder = new StringBuilder("function foo(");
    builder.append(parameterText);
    builder.append("){}");
    return createPhpPsiFromText(project, Parameter.class, builder.toString());
  }

  @NotNull
  public static Variable createVariable(@NotNull Project project, @NotNull String variableName, boolean dollarPrefix) {
    // The name must come without "$", since both forms add their own syntax; dollarPrefix false
    // writes the interpolation form inside a double-quoted string, e.g. "x" gives "\"${x}\";".
    LOG.assertTrue(!variableName.startsWith("$"));
    final String text;
    if (dollarPrefix) {
      text = "$" + variableName + ";";
    }
    else {
      text = "\"${" + variableName + "}\";";
    }
    return createPhpPsiFromText(project, Variable.class, text);
  }

  @NotNull
  private static PsiFile createDummyFile(Project project, String fileText) {
    // Parses the snippet as a file named DUMMY__ with the PHP default extension. "<?php\n" is
    // prepended so the text is read as PHP code rather than inline HTML. The current time is used
    // as the modification stamp, and the event system is disabled, so creating the file raises no
    // PSI change events.
    return PsiFileFactory.getInstance(project).
      createFileFromText("DUMMY__." + PhpFileType.INSTANCE.getDefaultExtension(), PhpFileType.INSTANCE, "<?php\n" + fileText,
                         System.currentTimeMillis(), false);
  }

  @NotNull
  public static Statement createStatement(@NotNull Project project, @NotNull String statementText) {
    // Follows the fixed child path {0, 2} instead of searching: from the file it takes the first
    // child, then that node's first child, then moves two siblings on; whatever sits there must be
    // a Statement, or the assertion fails.
    return createFromText(project, Statement.class, statementText, new int[]{0, 2});
  }

  @NotNull
  public static ClassReference createClassReference(@NotNull Project project, @NotNull String qualifiedName) {
    // The name is parsed as the return type of a bodiless dummy function, e.g. "\Foo" gives
    // "function f() : \Foo"; if the text names several classes, the last class reference met is
    // returned.
    return createPhpPsiFromText(project, ClassReference.class, "function f() : " + qualifiedName);
  }

  @NotNull
  public static PhpPsiElement createClassReferenceGroup(String type, Project project) {
    // Takes the type before the project, unlike its neighbours; the type is wrapped in parentheses
    // after "int|" so it forms a group inside a union return type, and the CLASS_REFERENCES_GROUP
    // element is returned.
    return createPhpPsiFromText(project, PhpElementTypes.CLASS_REFERENCES_GROUP, "function f(): int|(" + type + ")");
  }

  @NotNull
  public static PhpReturnType createReturnType(@NotNull Project project, @NotNull String returnType) {
    // Same snippet shape as createClassReference, but returns the whole PhpReturnType after the
    // colon, e.g. for "?int".
    return createPhpPsiFromText(project, PhpReturnType.class, "function f() : " + returnType);
  }

  @NotNull
  public static PhpParameterType createParameterType(@NotNull Project project, @NotNull String type) {
    // The type is followed by a dummy parameter $a, e.g. "int|null" gives "function f(int|null $a)
    // {}".
    return createPhpPsiFromText(project, PhpParameterType.class, "function f(" + type + " $a) {}");
  }

  public static PhpFieldType createFieldType(@NotNull Project project, @NotNull String fieldType) {
    // The type sits in a private property $a of class A, e.g. "?string" gives "class A { private
    // ?string $a; }"; this method carries no @NotNull, though the lookup asserts on a missing
    // match.
    return createPhpPsiFromText(project, PhpFieldType.class, String.format("class A { private %s $a; }", fieldType));
  }


  @NotNull
  public static PhpReturn createReturnStatement(@NotNull Project project, @Nullable String argument) {
    // A null argument yields a bare "return;"; otherwise the argument follows one space, e.g. "$x"
    // gives "return $x;".
    StringBuilder statementTextBuilder = new StringBuilder();
    statementTextBuilder.append("return");
    if (argument != null) {
      statementTextBuilder.append(" ").append(argument);
    }
    statementTextBuilder.append(";");
    return createPhpPsiFromText(project, PhpReturn.class, statementTextBuilder.toString());
  }

  @NotNull
  public static Function createFunction(@NotNull Project project, @NotNull String text) {
    // The text is parsed as is after the open tag, so it must be a complete function declaration.
    return createPhpPsiFromText(project, Function.class, text);
  }

  @NotNull
  public static FunctionReference createFunctionReference(@NotNull Project project, @NotNull String text) {
    // A semicolon is appended so the call parses as a statement; pass text like "foo($a)" without
    // one.
    return createPhpPsiFromText(project, FunctionReference.class, text + ";");
  }

  @NotNull
  public static Method createMethod(@NotNull Project project, @NotNull String text) {
    // Wraps the method text in class A so that the function declaration parses as a Method, e.g.
    // "public function f(){ }" gives "class A{public function f(){ }}".
    StringBuilder dummyFileTextBuilder = new StringBuilder("class A{");
    dummyFileTextBuilder.append(text);
    dummyFileTextBuilder.append("}");
    return createPhpPsiFromText(project, Method.class, dummyFileTextBuilder.toString());
  }

  @NotNull
  public static PhpPsiElement createClassField(@NotNull Project project,
                                               @NotNull PhpModifier modifier,
                                               @NotNull String name,
                                               @Nullable String defaultValue,
                                               @Nullable String declaredType) {
    // Shorthand for a field that is not readonly.
    return createClassField(project, modifier, false, name, defaultValue, declaredType);
  }

  @NotNull
  public static PhpPsiElement createClassField(@NotNull Project project,
                                               @NotNull PhpModifier modifier,
                                               boolean isReadonly,
                                               @NotNull String name,
                                               @Nullable String defaultValue,
                                               @Nullable String declaredType) {
    StringBuilder dummyFileTextBuilder;
    // Each absent optional part becomes an empty string, which the filter below drops, so no
    // doubled spaces appear; the name gains a "$" only when it lacks one.
    String initializer = defaultValue != null ? " = " + defaultValue : "";
    String formattedTypeString = declaredType != null ? declaredType : "";
    String fieldName = name.startsWith("$") ? name : "$" + name;
    String readonly = isReadonly ? "readonly" : "";
    // Joins modifier text, readonly, type and name in that order with single spaces: name "x",
    // type "int", default "1" and isReadonly true give "class A{ M readonly int $x = 1;}", where M
    // is the modifier's string form.
    String modifiers = Stream.of(modifier.toString(), readonly, formattedTypeString, fieldName)
      .filter(StringUtil::isNotEmpty)
      .collect(Collectors.joining(" "));
    dummyFileTextBuilder = new StringBuilder("class A{ ").append(modifiers).append(initializer).append(";}");
    // Returns the element typed CLASS_FIELDS rather than a single field; the lookup asserts if
    // none is found.
    return createPhpPsiFromText(project, PhpElementTypes.CLASS_FIELDS, dummyFileTextBuilder.toString());
  }

  @NotNull
  public static PhpPsiElement createClassConstant(@NotNull Project project,
                                                  @Nullable PhpModifier modifier,
                                                  @NotNull String name,
                                                  @NotNull String defaultValue) {
    // Untyped form; the null type adds nothing to the snippet.
    return createClassConstant(project, modifier, name, null, defaultValue);
  }

  public static PhpPsiElement createClassConstant(@NotNull Project project,
                                                  @Nullable PhpModifier modifier,
                                                  @NotNull String name,
                                                  @Nullable String type,
                                                  @NotNull String defaultValue) {
    // A null modifier or type adds nothing. Example: modifier null, name "X", type "int" and value
    // "1" give "class A{  const int X = 1;}", and the CLASS_CONSTANTS element found there is
    // returned.
    StringBuilder dummyFileTextBuilder = new StringBuilder("class A{ ");
    dummyFileTextBuilder.append(modifier != null ? modifier.toString() : "");
    dummyFileTextBuilder.append(" const ");
    dummyFileTextBuilder.append(type != null ? type + " " : "");
    dummyFileTextBuilder.append(name);
    dummyFileTextBuilder.append(" = ");
    dummyFileTextBuilder.append(defaultValue);
    dummyFileTextBuilder.append(";}");
    return createPhpPsiFromText(project, PhpElementTypes.CLASS_CONSTANTS, dummyFileTextBuilder.toString());
  }

  @NotNull
  public static PhpModifierList createModifierList(Project project, PhpModifier modifier) {
    // The modifier's string form goes before a dummy method, and that method's PhpModifierList is
    // returned.
    return createPhpPsiFromText(project, PhpModifierList.class, "class A {\n" + modifier + " function f() {}}");
  }

  @NotNull
  public static ParameterList createParameterList(@NotNull Project project, @NotNull String text) {
    // No body follows the dummy function; the declaration's ParameterList is returned.
    return createPhpPsiFromText(project, ParameterList.class, "function f(" + text + ")");
  }

  @NotNull
  public static ParameterList createArgumentList(@NotNull Project project, @NotNull String text) {
    // A call f(...) is parsed instead of a declaration, so the returned ParameterList holds call
    // arguments, e.g. for "1, $b".
    return createPhpPsiFromText(project, ParameterList.class, "f(" + text + ")");
  }

  @NotNull
  public static MethodReference createMethodReference(@NotNull Project project, @NotNull String text) {
    // Appends ";" like createFunctionReference; text such as "$a->b()" yields the MethodReference.
    return createPhpPsiFromText(project, MethodReference.class, text + ";");
  }

  /**
   * Searches for a PHP element whose node type is in set. A match is recorded and its subtree
   * skipped, but the walk goes on through later siblings, so the result is the last outermost
   * match in tree order. Returns null when nothing matches, because this overload does not assert.
   */
  @Nullable
  public static PhpPsiElement createPhpPsiFromText(Project project, final TokenSet set, @NotNull String text) {
    final PhpPsiElement[] ret = new PhpPsiElement[]{null};
    createDummyFile(project, text).accept(new PhpElementVisitor() {
      @Override
      public void visitPhpElement(PhpPsiElement element) {
        final ASTNode node = element.getNode();

        if (node != null && set.contains(node.getElementType())) {
          ret[0] = element;
        }
        else {
          element.acceptChildren(this);
        }
      }

      // Elements that do not reach visitPhpElement only pass the walk to their children, so PHP
      // elements beneath them are still reached.
      @Override
      public void visitElement(@NotNull PsiElement element) {
        element.acceptChildren(this);
      }
    });


    return ret[0];
  }

  /**
   * Same walk as the TokenSet overload but matched by exact element type; the assertion prints the
   * dummy file text when no element of that type exists.
   */
  @NotNull
  public static PhpPsiElement createPhpPsiFromText(Project project, final IElementType type, @NotNull String text) {
    final Ref<PhpPsiElement> ret = new Ref<>();
    PsiFile dummyFile = createDummyFile(project, text);
    dummyFile.accept(new PhpElementVisitor() {
      @Override
      public void visitElement(@NotNull PsiElement element) {
        element.acceptChildren(this);
      }

      @Override
      public void visitPhpElement(PhpPsiElement element) {
        final ASTNode node = element.getNode();

        if ((node != null) && (node.getElementType() == type)) {
          ret.set(element);
        }
        else {
          element.acceptChildren(this);
        }
      }
    });

    assert !ret.isNull() : CANNOT_CREATE_ELEMENT_FROM_TEXT + dummyFile.getText();

    return ret.get();
  }

  /**
   * Matches by Java class, so subclasses count too, and descent stops at a match, so nothing
   * nested in a matched element is picked. The final isInstance check also covers the empty case,
   * since isInstance(null) is false.
   */
  @NotNull
  public static <T extends PhpPsiElement> T createPhpPsiFromText(@NotNull Project project, final Class<T> aClass, @NotNull String text) {
    final Ref<PhpPsiElement> ret = new Ref<>();
    PsiFile dummyFile = createDummyFile(project, text);
    // Only visitPhpElement is overridden here, so only elements reaching it are tested against
    // aClass.
    dummyFile.accept(new PhpRecursiveElementVisitor() {
      @Override
      public void visitPhpElement(PhpPsiElement element) {
        if (aClass.isInstance(element)) {
          ret.set(element);
        }
        else {
          element.acceptChildren(this);
        }
      }
    });
    final PhpPsiElement element = ret.get();
    assert aClass.isInstance(element) : CANNOT_CREATE_ELEMENT_FROM_TEXT + dummyFile.getText();
    @SuppressWarnings("unchecked")
    T typedResult = (T)element;
    return typedResult;
  }

  /**
   * Navigates instead of searching: for each path entry it steps to the current node's first
   * child, then moves that many next siblings. With path {0, 2} it takes the file's first child,
   * then that node's first child, then the sibling two places after it. Each step asserts the node
   * exists, and the end node must be an aClass instance. An empty path returns the file itself.
   */
  @NotNull
  public static <T extends PsiElement> T createFromText(@NotNull Project project, final Class<T> aClass, String text, int[] path) {
    final PsiFile dummyFile = createDummyFile(project, text);
    PsiElement ret = dummyFile;

    for (int skip : path) {
      assert ret != null : CANNOT_CREATE_ELEMENT_FROM_TEXT + dummyFile.getText();
      ret = ret.getFirstChild();
      for (int i = 0; i < skip; i++) {
        assert ret != null : CANNOT_CREATE_ELEMENT_FROM_TEXT + dummyFile.getText();
        ret = ret.getNextSibling();
      }
    }

    assert aClass.isInstance(ret) : CANNOT_CREATE_ELEMENT_FROM_TEXT + dummyFile.getText();
    @SuppressWarnings("unchecked")
    T typedResult = (T)ret;
    return typedResult;
  }


  /**
   * Tests every element passed to visitElement and always descends, even below a match, so a
   * nested match found later replaces its ancestor; the result is the last match in preorder, or
   * null if none.
   */
  @Nullable
  public static <T extends PsiElement> T createFromText(@NotNull Project project, final Class<T> aClass, String text) {
    final PsiElement[] ret = new PsiElement[]{null};
    createDummyFile(project, text).accept(new PhpElementVisitor() {
      @Override
      public void visitElement(@NotNull PsiElement element) {
        if (aClass.isInstance(element)) {
          ret[0] = element;
        }
        element.acceptChildren(this);
      }
    });
    @SuppressWarnings("unchecked")
    T typedResult = (T)ret[0];
    return typedResult;
  }

  /**
   * Parses just "<?php " without createDummyFile, so no newline is added, and casts the file's
   * second child, which must be the whitespace after the open tag or the cast fails.
   */
  public static PsiWhiteSpace createWhiteSpace(Project project) {
    final PsiFile psiFile =
      PsiFileFactory.getInstance(project).createFileFromText("DUMMY__." + PhpFileType.INSTANCE.getDefaultExtension(), PhpFileType.INSTANCE,
                                                            "<?php ", System.currentTimeMillis(), false);
    return (PsiWhiteSpace)psiFile.getChildren()[1];
  }

  /**
   * Same as createWhiteSpace, but the newline after the open tag gives a whitespace element
   * holding one line break.
   */
  public static PsiWhiteSpace createNewLine(Project project) {
    final PsiFile psiFile =
      PsiFileFactory.getInstance(project).createFileFromText("DUMMY__." + PhpFileType.INSTANCE.getDefaultExtension(), PhpFileType.INSTANCE,
                                                            "<?php\n", System.currentTimeMillis(), false);
    return (PsiWhiteSpace)psiFile.getChildren()[1];
  }

  /**
   * Skips the subtree of a matching element, so matches nested inside it are never returned, but
   * later siblings are still visited and their matches replace the stored one; returns null when
   * nothing matches.
   */
  @Nullable
  public static <T extends PsiElement> T createFirstFromText(@NotNull Project project, final Class<T> aClass, String text) {
    final PsiElement[] ret = new PsiElement[]{null};
    createDummyFile(project, text).accept(new PhpElementVisitor() {
      @Override
      public void visitElement(@NotNull PsiElement element) {
        if (aClass.isInstance(element)) {
          ret[0] = element;
        }
        else {
          element.acceptChildren(this);
        }
      }
    });
    @SuppressWarnings("unchecked")
    T typedResult = (T)ret[0];
    return typedResult;
  }

  /**
   * Token-level search by exact IElementType: every visited element's node type is compared,
   * descent continues past matches, and the last match in preorder is returned, or null; the token
   * helpers below each parse a tiny snippet containing the wanted token.
   */
  public static PsiElement createFromText(Project project, final IElementType elementType, String text) {
    final PsiElement[] ret = new PsiElement[]{null};
    createDummyFile(project, text).accept(new PhpElementVisitor() {
      @Override
      public void visitElement(@NotNull PsiElement element) {
        ASTNode node = element.getNode();
        if (node != null && node.getElementType() == elementType) {
          ret[0] = element;
        }
        element.acceptChildren(this);
      }
    });
    return ret[0];
  }


  /**
   * Same as the IElementType overload, but accepts any type in the TokenSet.
   */
  public static PsiElement createFromText(Project project, final TokenSet elementType, String text) {
    final PsiElement[] ret = new PsiElement[]{null};
    createDummyFile(project, text).accept(new PhpElementVisitor() {
      @Override
      public void visitElement(@NotNull PsiElement element) {
        ASTNode node = element.getNode();
        if (node != null && elementType.contains(node.getElementType())) {
          ret[0] = element;
        }
        element.acceptChildren(this);
      }
    });
    return ret[0];
  }

  /**
   * Exposes the dummy parse; the open tag is prepended, so pass code without it.
   */
  public static PsiFile createPsiFileFromText(Project project, String text) {
    return createDummyFile(project, text);
  }

  @NotNull
  public static PhpExpressionCodeFragment createExpressionCodeFragment(@NotNull Project project, @NotNull CharSequence text,
                                                                       @Nullable PsiElement context, boolean isPhysical) {
    // Fragments get a file name with the PHP default extension; context and isPhysical are passed
    // unchanged to the fragment constructor.
    @NonNls final String name = "fragment." + PhpFileType.INSTANCE.getDefaultExtension();
    return new PhpExpressionCodeFragmentImpl(project, name, text, context, isPhysical);
  }

  @NotNull
  public static PhpTypeCodeFragment createTypeCodeFragment(@NotNull Project project,
                                                           @NotNull CharSequence text,
                                                           @Nullable PsiElement context,
                                                           boolean isPhysical) {
    @NonNls final String name = "fragment." + PhpFileType.INSTANCE.getDefaultExtension();
    // Same naming as the expression fragment, but builds a type fragment.
    return new PhpTypeCodeFragment(project, name, text, context, isPhysical);
  }

  @NotNull
  public static PsiElement createOpConcat(@NotNull Project project) {
    // The operator is taken from "'1'.'1';", where the two string literals only give it operands.
    return createFromText(project, PhpTokenTypes.opCONCAT, "'1'.'1';");
  }

  @NotNull
  public static PsiElement createOpConcatAsgn(@NotNull Project project) {
    // The concatenation-assignment token comes from "$a.='1';".
    return createFromText(project, PhpTokenTypes.opCONCAT_ASGN, "$a.='1';");
  }

  @NotNull
  public static PsiElement createArrow(@NotNull Project project) {
    // The arrow token comes from the property access "$a->b;".
    return createFromText(project, PhpTokenTypes.ARROW, "$a->b;");
  }

  @NotNull
  public static PsiElement createScopeResolution(@NotNull Project project) {
    // The "::" token comes from "$a::b;".
    return createFromText(project, PhpTokenTypes.SCOPE_RESOLUTION, "$a::b;");
  }

  public static PsiElement createQuest(@NotNull Project project) {
    // The nullable return type "?string" supplies the ? token.
    return createFromText(project, PhpTokenTypes.opQUEST, "function f():?string");
  }

  public static PsiElement createColon(@NotNull Project project) {
    // The colon comes from the return type declaration of a dummy function.
    return createFromText(project, PhpTokenTypes.opCOLON, "function f():string");
  }

  public static PsiElement createPipe(@NotNull Project project) {
    // The pipe token comes from the expression true|false.
    return createFromText(project, PhpTokenTypes.opBIT_OR, "true|false");
  }

  public static PsiElement createBitAnd(@NotNull Project project) {
    // The ampersand token comes from the expression true&false.
    return createFromText(project, PhpTokenTypes.opBIT_AND, "true&false");
  }

  @NotNull
  public static PsiElement createComma(@NotNull Project project) {
    // A two-parameter list supplies exactly one comma.
    return createFromText(project, PhpTokenTypes.opCOMMA, "function foo($a,$b){}");
  }

  @NotNull
  public static PhpUseList createUseStatement(@NotNull Project project,
                                              @NotNull String fqn,
                                              @Nullable String alias) {
    // Delegates with no keyword, producing a plain import.
    return createUseStatementWithKeyword(project, null, fqn, alias);
  }

  /**
   * Builds:
   * <code>use < keyword > < fqn > as < alias ></code>
   */
  @NotNull
  public static PhpUseList createUseStatementWithKeyword(@NotNull Project project,
                                                         @Nullable String keyword,
                                                         @NotNull String fqn,
                                                         @Nullable String alias) {
    // Checks that fqn is fully qualified and that alias has no namespace part, then trims one
    // leading backslash. Example: keyword "function", fqn "\A\b" and alias "c" give "use function
    // A\b as c;".
    PhpContractUtil.assertFqn(fqn);
    PhpContractUtil.assertNoQualifier(alias);
    StringBuilder builder = new StringBuilder("<?php\nuse ");
    if (StringUtil.isNotEmpty(keyword)) {
      builder.append(keyword).append(" ");
    }
    builder.append(StringUtil.trimStart(fqn, "\\"));
    if (StringUtil.isNotEmpty(alias)) {
      builder.append(" as ").append(alias);
    }
    builder.append(";\n");
    return createFromText(project, PhpUseList.class, builder.toString());
  }

  /**
   * Create dummy file of language specified by {@code templateLanguage} and with text specified by {@code text}
   * Return the first child of that file
   */
  @NotNull
  public static PsiElement createPhpFragmentInTemplateLanguage(@NotNull Project project,
                                                               @NotNull Language templateLanguage,
                                                               @NotNull String text) {
    // Unlike createDummyFile, no open tag is added and the file is parsed in templateLanguage, so
    // the text supplies any PHP tags itself.
    final PsiFile templateFile = PsiFileFactory.getInstance(project).createFileFromText("DUMMY__", templateLanguage, text);
    return templateFile.getFirstChild();
  }

  @NotNull
  public static PhpUseList createTraitClassImport(@NotNull Project project, @NotNull String fqn) {
    // A use inside a class body imports a trait; fqn is written as given, without the checks or
    // backslash trimming of createUseStatementWithKeyword, and null is possible when nothing
    // matches.
    return createFromText(project, PhpUseList.class, "<?php\n class ClassA {\nuse " + fqn + ";\n}\n");
  }

  /**
   * Builds:
   * <code>use < keyword > < fqn ></code>
   */
  @NotNull
  public static PhpUseList createGroupUseStatementWithKeyword(@NotNull Project project,
                                                              @Nullable String keyword,
                                                              @NotNull String fqn,
                                                              @NotNull Collection<? extends PhpGroupUseElement> uses) {
    // Delegates without a trailing comma.
    return createGroupUseStatement(project, keyword, fqn, uses, false);
  }

  @NotNull
  public static PhpUseList createGroupUseStatement(@NotNull Project project,
                                                   @Nullable String keyword,
                                                   @NotNull String fqn,
                                                   @NotNull Collection<? extends PhpGroupUseElement> uses,
                                                   boolean trailingComma) {
    // Only fqn is checked up front; each element's alias is checked inside the loop.
    PhpContractUtil.assertFqn(fqn);
    StringBuilder builder = new StringBuilder("<?php\nuse ");
    if (StringUtil.isNotEmpty(keyword)) {
      builder.append(keyword).append(" ");
    }
    // The trimmed prefix is followed directly by "{", e.g. fqn "\A\" with elements B and C aliased
    // D gives "use A\{B,C as D};".
    builder.append(StringUtil.trimStart(fqn, "\\")).append('{');
    boolean first = true;
    // Commas go only between elements; first marks the element that needs none.
    for (PhpGroupUseElement use : uses) {
      if (!first) {
        builder.append(',');
      }
      else {
        first = false;
      }
      if (StringUtil.isNotEmpty(use.keyword)) {
        // A keyword may sit on the whole list or on single elements but not both; a violation is
        // logged and the element keyword is still written.
        LOG.assertTrue(StringUtil.isEmpty(keyword), "Either a PhpUseList or PhpUse level keyword must be provided, not both");
        builder.append(use.keyword).append(" ");
      }
      builder.append(use.name);
      if (StringUtil.isNotEmpty(use.alias)) {
        PhpContractUtil.assertNoQualifier(use.alias);
        builder.append(" as ").append(use.alias);
      }
    }

    // With trailingComma, a comma follows the last element, e.g. "use A\{B,C,};"; an empty group
    // gets none, leaving "use A\{};".
    if (trailingComma && !uses.isEmpty()) {
      builder.append(',');
    }

    builder.append("};\n");

    return createFromText(project, PhpUseList.class, builder.toString());
  }

  @NotNull
  public static PhpNamespaceReference createNamespaceReference(@NotNull Project project,
                                                               @NotNull String namespaceReference,
                                                               boolean phpDoc) {
    LOG.assertTrue(!StringUtil.endsWith(namespaceReference, "\\"));
    LOG.assertTrue(!StringUtil.isEmpty(namespaceReference));

    if (phpDoc) {
      return createFromText(project, PhpNamespaceReference.class, "<?php\n/*** @var " + namespaceReference + "\\Bar */\n");
    }

    return createFromText(project, PhpNamespaceReference.class, "<?php\nnew " + namespaceReference + "\\A();\n");
  }

  @NotNull
  public static PhpDocType createPhpDocType(@NotNull Project project, @NotNull String qualifiedName) {
    // The type sits in a @var doc tag; if the text yields several doc types, the last outermost
    // one is returned.
    final PhpDocType docType = createPhpPsiFromText(project, PhpDocType.class, "/** @var " + qualifiedName + "  */\n");

    return docType;
  }

  @NotNull
  public static Collection<PhpDocType> createPhpDocTypes(@NotNull Project project, @NotNull String typePresentation) {
    // The @var tag must parse as a PhpDocParamTagImpl, or the lookup asserts. Only PhpDocType
    // elements directly under that tag are collected, so types nested deeper are left out.
    final PhpDocParamTagImpl dockDocTag = createPhpPsiFromText(project, PhpDocParamTagImpl.class,
                                                               "/** @var " + typePresentation + "  */\n");

    final List<PhpDocType> docType = PsiTreeUtil.getChildrenOfTypeAsList(dockDocTag, PhpDocType.class);

    return docType;
  }

  @NotNull
  public static PhpDocRef createPhpDocRef(@NotNull Project project, @NotNull String name) {
    // The name follows @see so that it parses as a doc reference.
    final PhpDocRef docRef = createPhpPsiFromText(project, PhpDocRef.class, "/** @see " + name + "  */\n");

    return docRef;
  }

  @NotNull
  public static StringLiteralExpression createStringLiteralExpression(@NotNull Project project,
                                                                      @NotNull String content,
                                                                      boolean singleQuote) {
    // content goes between the quotes verbatim, so any escaping must already be present; "a" with
    // singleQuote gives "'a'".
    final String quote = singleQuote ? "'" : "\"";
    return createPhpPsiFromText(project, StringLiteralExpression.class, quote + content + quote);
  }

  @NotNull
  public static PhpDocTag createPhpDocTag(Project project, String docTagContent) {
    // The doc comment is attached to a dummy function a(), and docTagContent includes the tag
    // itself, e.g. "@param int $x".
    return createPhpPsiFromText(project, PhpDocTag.class, "/** " + docTagContent + "  */\nfunction a() {}");
  }

  public static PsiElement createNamedArgumentNameIdentifier(Project project, String name) {
    // Parses the named-argument call "f(name: $a);" and keeps the last IDENTIFIER token in
    // preorder, which comes after the callee name f when both carry that type.
    return createFromText(project, PhpTokenTypes.IDENTIFIER, "f(" + name + ": $a);");
  }

  @NotNull
  public static PhpAttributesList createAttributesList(Project project, String attributeText) {
    // The attribute text goes inside #[...] before a dummy class a, e.g. "Attr(1)" gives
    // "#[Attr(1)] class a{}".
    return createPhpPsiFromText(project, PhpAttributesList.class, "#[" + attributeText + "] class a{}");
  }

  @NotNull
  public static PhpMatchArm createMatchArm(Project project, String conditionText, String bodyText) {
    // Builds a one-arm match on a, e.g. condition "1, 2" and body "'x'" give "match (a) { 1, 2 =>
    // 'x'};".
    return createPhpPsiFromText(project, PhpMatchArm.class, "match (a) { " + conditionText + " => " + bodyText + "};");
  }

  @NotNull
  public static PhpEnumCase createEnumCase(Project project, @NotNull String enumCaseName, @Nullable String enumCaseValue) {
    // A null value leaves a pure case; otherwise "= value" follows the name directly, e.g. "A" and
    // "1" give "case A= 1;" inside enum f.
    String enumCase = "case " + enumCaseName;
    if (enumCaseValue != null) {
      enumCase += "= " + enumCaseValue;
    }
    enumCase += ";";
    return createPhpPsiFromText(project, PhpEnumCase.class, "enum f{" + enumCase + "}");
  }

  public static @NotNull PhpTypeDeclaration createClassConstantType(Project project, String text) {
    // The type text precedes a dummy $a in a class constant declaration, e.g. "int" gives "class A
    // { const int $a; }", and the PhpClassConstantType found there is returned.
    return createPhpPsiFromText(project, PhpClassConstantType.class, String.format("class A { const %s $a; }", text));
  }
}
