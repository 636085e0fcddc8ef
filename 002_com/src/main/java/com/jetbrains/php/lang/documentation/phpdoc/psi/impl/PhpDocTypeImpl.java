/*
 * A type written inside a PhpDoc comment is both a PSI element and its own soft reference, so it
 * can resolve to classes, template parameters and type aliases. Resolution first looks for a
 * matching template parameter in the enclosing doc comment, then in the doc comment of the
 * enclosing function, then in that of the enclosing class. After that it tries a global class
 * lookup, and it falls back to alias tags only when that lookup finds nothing. Non-incomplete
 * results are cached through ResolveCache. The static getType turns the written text into a
 * PhpType and handles special forms such as quoted strings, negations, conditional types,
 * class-string, int ranges, polymorphic returns and callbacks before plain class names.
 */
package com.jetbrains.php.lang.documentation.phpdoc.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.codeInsight.PhpCodeInsightUtil;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.documentation.phpdoc.PhpDocUtil;
import com.jetbrains.php.lang.documentation.phpdoc.lexer.PhpDocTokenTypes;
import com.jetbrains.php.lang.documentation.phpdoc.parser.PhpDocElementTypes;
import com.jetbrains.php.lang.documentation.phpdoc.parser.tags.PhpDocTagParser;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocType;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpReferenceBase;
import com.jetbrains.php.lang.documentation.phpdoc.psi.impl.tags.PhpDocTagImpl;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocReturnTag;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.psi.PhpPsiElementFactory;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.PhpNamespaceReference;
import com.jetbrains.php.lang.psi.elements.PhpReference;
import com.jetbrains.php.lang.psi.elements.impl.ClassReferenceImpl;
import com.jetbrains.php.lang.psi.elements.impl.PhpReferenceImpl;
import com.jetbrains.php.lang.psi.resolve.types.PhpDocCallbackTP;
import com.jetbrains.php.lang.psi.resolve.types.PhpDocTagAliasTypeProvider;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.resolve.types.PhpTypeAnalyserVisitor;
import com.jetbrains.php.lang.psi.resolve.types.PhpTypeInfo;
import com.jetbrains.php.lang.psi.resolve.types.PhpTypeSignatureKey;
import com.jetbrains.php.lang.psi.resolve.types.generics.PhpGenericsBaseExtendedWithGenericTypeProvider;
import com.jetbrains.php.lang.psi.resolve.types.generics.PhpGenericsExtendedTypeProvider;
import com.jetbrains.php.lang.psi.resolve.types.generics.PhpGenericsTemplatesCustomDocTagValueStubProvider;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDocTypeImpl extends PhpDocPsiElementImpl implements PhpDocType {

  /**
   * Both sets filter direct AST children by token type, for the conditional, callable and branch
   * checks below.
   */
  private static final @NotNull TokenSet DOC_IDENTIFIER_TS = TokenSet.create(PhpDocTokenTypes.DOC_IDENTIFIER);
  private static final @NotNull TokenSet DOC_TEXT_TS = TokenSet.create(PhpDocTokenTypes.DOC_TEXT);

  public PhpDocTypeImpl(ASTNode node) {
    super(node);
  }

  @Override
  protected void accept(@NotNull PhpElementVisitor phpElementVisitor) {
    phpElementVisitor.visitPhpDocType(this);
  }

  @Override
  @NotNull
  public PsiElement getElement() {
    return this;
  }

  /**
   * When a name token exists, the range covers only that token, offset within this element, so a
   * namespace prefix is left out; otherwise the whole text is the range.
   */
  @Override
  @NotNull
  public TextRange getRangeInElement() {
    ASTNode nameNode;
    int startOffset;
    if ((nameNode = getNameNode()) != null) {
      PsiElement psi = nameNode.getPsi();
      // The name node is a direct child found by findChildByType, so its offset in its parent is
      // also its offset in this element.
      startOffset = psi != null ? psi.getStartOffsetInParent() : 0;
      return new TextRange(startOffset, startOffset + nameNode.getTextLength());
    }
    return new TextRange(0, getTextLength());
  }

  /**
   * Incomplete-code requests, such as those from getVariants, run the resolver directly and skip
   * the cache; all other requests go through ResolveCache, which calls MY_RESOLVER.
   */
  @Override
  public ResolveResult @NotNull [] multiResolve(boolean incompleteCode) {
    return incompleteCode ? MY_RESOLVER.resolve(this, true) :
           ResolveCache.getInstance(getProject()).resolveWithCaching(this, MY_RESOLVER, true, false);
  }

  @Override
  @Nullable
  public PsiElement resolve() {
    ResolveResult[] resolveResults = multiResolve(false);
    // Only an unambiguous result counts: zero or several candidates give null.
    return resolveResults.length == 1 ? resolveResults[0].getElement() : null;
  }

  @Override
  @NotNull
  public String getCanonicalText() {
    return getText();
  }

  /**
   * The new name token is made by parsing a throwaway doc comment with the factory and taking the
   * element of the same type as the current name node. That element's node then replaces the old
   * one in place; nothing happens when there is no name node or the name is unchanged.
   */
  @Override
  public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
    final ASTNode nameNode = getNameNode();
    if (nameNode != null && !newElementName.equals(nameNode.getText())) {
      String newText = "/** " + newElementName + " */";
      PsiElement newNameElement = PhpPsiElementFactory.createFromText(getProject(), nameNode.getElementType(), newText);
      nameNode.getTreeParent().replaceChild(nameNode, newNameElement.getNode());
    }
    return this;
  }

  /**
   * Conditional types and negated types (text beginning with "!") have no single name and yield
   * null, which makes getName return the empty string. Otherwise an identifier child is preferred,
   * and a DOC_VARIABLE child is used only when no identifier exists.
   */
  @Override
  public @Nullable ASTNode getNameNode() {
    ASTNode node = getNode();
    if (isConditionalType(node) || isNegationType(node.getText())) {
      return null;
    }
    PsiElement child = getNameIdentifier();
    if (child == null) {
      child = findChildByType(PhpDocTokenTypes.DOC_VARIABLE);
    }
    return child != null ? child.getNode() : null;
  }

  public @Nullable PsiElement getNameIdentifier() {
    return findChildByType(PhpDocTokenTypes.DOC_IDENTIFIER);
  }

  @Override
  public @NotNull Collection<? extends PhpNamedElement> resolveLocal() {
    return resolveLocal(this);
  }

  @Override
  public @NotNull PhpType resolveLocalType() {
    return PhpCodeInsightUtil.getLocalType(this);
  }

  /**
   * Primitive names and \callback resolve to nothing unless the project may declare a user class
   * with that name. The namespace is computed with checkPrimitives false, so primitive names are
   * not forced into the root namespace here.
   */
  private static @NotNull Collection<? extends PhpNamedElement> resolveLocal(@NotNull PhpReference docType) {
    String referenceText = docType.getText();
    if (referenceText == null) {
      return Collections.emptySet();
    }
    String className = docType.getName();
    if (className != null) {
      if ((PhpType.isPrimitiveType(className) || "\\callback".equalsIgnoreCase(PhpLangUtil.toFQN(className))) &&
          !PhpLangUtil.mayBeReferenceToUserDefinedClass(className, docType.getProject())) {
        return Collections.emptySet();
      }
    }
    return ClassReferenceImpl.resolveLocal(docType, className, getNamespaceName(docType, false));
  }

  /**
   * A template parameter in scope shadows any class of the same name, so templates are checked
   * before the global class lookup.
   */
  @Override
  public @NotNull Collection<? extends PhpNamedElement> resolveGlobal(boolean incompleteCode) {
    String referenceText = getText();
    if (referenceText == null) {
      return Collections.emptySet();
    }
    String name = getName();
    Collection<? extends PhpNamedElement> classes = tryResolveTemplates(this, name);
    if (!classes.isEmpty()) {
      return classes;
    }
    // An unqualified Closure is always looked up in the root namespace, ignoring the namespace of
    // the surrounding file; any other name uses the resolved namespace.
    String ns = PhpLangUtil.toFQN(name).equals("\\Closure") && getImmediateNamespaceName().isEmpty() ? "\\" : getNamespaceName(this, false);
    return ClassReferenceImpl.resolveGlobal(this, name, ns, false);
  }

  public static boolean isTemplateType(PhpDocType element) {
    String name = element.getName();
    if (name == null) {
      return false;
    }
    Collection<? extends PhpNamedElement> classes = tryResolveTemplates(element, name);
    return !classes.isEmpty();
  }

  /**
   * The scopes are searched from the innermost outwards, and the first match wins, so a template
   * declared on the comment itself hides one with the same name on the enclosing function or
   * class.
   */
  private static @NotNull Collection<? extends PhpNamedElement> tryResolveTemplates(PsiElement element, String name) {
    PhpDocComment docComment = PhpPsiUtil.getParentOfClass(element, PhpDocComment.class);
    if (docComment != null) {
      PhpDocTemplateParameter matchedTemplate = findTemplatesWithName(name, docComment);
      if (matchedTemplate != null) return Collections.singletonList(matchedTemplate);

      Function function = PhpPsiUtil.getParentOfClass(docComment, Function.class);
      if (function != null && function.getDocComment() != null) {
        PhpDocComment functionDocComment = function.getDocComment();
        matchedTemplate = findTemplatesWithName(name, functionDocComment);
        if (matchedTemplate != null) return Collections.singletonList(matchedTemplate);
      }

      PhpClass clazz = PhpPsiUtil.getParentOfClass(docComment, PhpClass.class);
      if (clazz != null && clazz.getDocComment() != null) {
        PhpDocComment classDocComment = clazz.getDocComment();
        matchedTemplate = findTemplatesWithName(name, classDocComment);
        if (matchedTemplate != null) return Collections.singletonList(matchedTemplate);
      }
    }
    return Collections.emptyList();
  }

  /**
   * Template names are compared by exact text. The matching name element's parent is cast to a
   * template parameter, which requires every name returned by the stub provider to sit directly
   * under such a parameter.
   */
  private static @Nullable PhpDocTemplateParameter findTemplatesWithName(String name, PhpDocComment docComment) {
    Stream<PsiElement> templates = PhpGenericsTemplatesCustomDocTagValueStubProvider.getTypeNamesPsi(docComment, PhpGenericsBaseExtendedWithGenericTypeProvider.getTemplateNames());
    PsiElement templateWithName = StreamEx.of(templates).findFirst(template -> template.getText().equals(name)).orElse(null);
    if (templateWithName != null) {
      return (PhpDocTemplateParameter)templateWithName.getParent();
    }
    return null;
  }

  /**
   * Alias tags are consulted only when the global resolution returns no element, so a real class
   * always wins over an alias with the same name.
   */
  private static final ResolveCache.PolyVariantResolver<PhpDocType> MY_RESOLVER = (expression, incompleteCode) -> {
    ResolveResult[] variants = PsiElementResolveResult.createResults(expression.resolveGlobal(incompleteCode));
    return variants.length > 0 ? variants : resolveDocTypeAliases(expression);
  };

  /**
   * Alias identifiers that are null are dropped and duplicates are removed before being wrapped as
   * results.
   */
  private static PsiElementResolveResult [] resolveDocTypeAliases(PhpDocType docType) {
    return StreamEx.of(PhpDocTagAliasTypeProvider.resolveTypeAliases(docType))
                   .map(PhpDocTagAliasTypeProvider::getAliasIdentifier)
                   .filter(Objects::nonNull)
                   .distinct()
                   .map(PsiElementResolveResult::new)
                   .toArray(PsiElementResolveResult.class);
  }

  @Override
  public @NotNull Collection<String> getSignatureParts() {
    return Collections.emptyList();
  }

  /**
   * Returns the empty string, never null, when getNameNode finds no name node.
   */
  @Override
  public @NotNull String getName() {
    ASTNode nameNode = getNameNode();
    return nameNode != null ? nameNode.getText() : "";
  }

  @Override
  public @NotNull String getNamespaceName() {
    return getNamespaceName(this, true);
  }

  /**
   * The namespace written on the reference itself is handed to PhpReferenceImpl.findNamespaceName
   * together with the reference, which yields the namespace used for lookups and FQNs.
   */
  private static @NotNull String getNamespaceName(@NotNull PhpReference type, boolean checkPrimitives) {
    return PhpReferenceImpl.findNamespaceName(getImmediateNamespaceName(type, checkPrimitives), type);
  }

  @Override
  public @NotNull String getImmediateNamespaceName() {
    return getImmediateNamespaceName(this, true);
  }

  /**
   * An explicit namespace child always wins. Without one, and with checkPrimitives set, primitive,
   * resource and number names get "\" so they count as global. For example "int" gives "\" and
   * getFQN then gives "\int", while an unknown unqualified class name gives "".
   */
  public static String getImmediateNamespaceName(final @NotNull PhpReferenceBase type, boolean checkPrimitives) {
    final PhpNamespaceReference ref
      = (PhpNamespaceReference)PhpPsiUtil.getChildByCondition(type, PhpNamespaceReference.INSTANCEOF);
    if (ref != null) {
      return ref.getFullName();
    }
    if (checkPrimitives && (PhpType.isPrimitiveType(type.getName()) || PhpType.isResourceOrNumberType(type.getName()))) {
      return "\\";
    }
    return "";
  }

  /**
   * Primitive names also count as absolute, because getImmediateNamespaceName returns "\" for
   * them.
   */
  @Override
  public boolean isAbsolute() {
    String local = getImmediateNamespaceName();
    if (StringUtil.startsWithChar(local, '\\')) {
      return true;
    }
    return false;
  }


  /**
   * Plain concatenation: the namespace part is expected to end where the name begins, and an empty
   * namespace leaves just the bare name.
   */
  @Override
  public @NotNull String getFQN() {
    String namespace = getNamespaceName();
    String name = getName();
    return namespace + name;
  }

  @Override
  public PsiElement bindToElement(@NotNull final PsiElement element) throws IncorrectOperationException {
    throw new UnsupportedOperationException();
  }

  /**
   * A class matches by comparing FQNs, and when that fails, by being one of the valid results of
   * the cached resolution. Template parameters match by name only, without checking the scope they
   * come from.
   */
  @Override
  public boolean isReferenceTo(@NotNull PsiElement element) {
    if (element instanceof PhpClass) {
      if (PhpLangUtil.equalsClassNames(getFQN(), ((PhpClass) element).getFQN())) {
        return true;
      }
      return ContainerUtil.exists(multiResolve(false), result -> result.isValidResult() && result.getElement() == element);
    }
    if (element instanceof PhpDocTemplateParameterImpl) {
      return getName().equals(((PhpDocTemplateParameterImpl)element).getName());
    }
    return false;
  }

  /**
   * Variants come from the uncached incomplete-code path of multiResolve.
   */
  @Override
  public Object @NotNull [] getVariants() {
    return multiResolve(true);
  }

  @Override
  public boolean isSoft() {
    return true;
  }

  @Override
  public PsiReference getReference() {
    return this;
  }

  /**
   * When PhpTypeInfo reports more than one type part and the native analysis alone explains fewer
   * parts, the type is rebuilt from the AST. That rebuild uses an analyser whose own type is
   * empty, so only what getTypeFromAST adds on top survives, and then the array dimension written
   * in the text is applied again.
   */
  @Override
  public @NotNull PhpType getType() {
    PhpType type = PhpTypeInfo.getType(this);
    if (type.getTypesWithParametrisedParts().size() > 1 &&
        inferNativeType().getTypesWithParametrisedParts().size() < type.getTypesWithParametrisedParts().size()) {
      PhpType typeFromProviders = PhpTypeInfo.getTypeFromAST(this, new PhpTypeAnalyserVisitor() {
        @Override
        public @NotNull PhpType getType() {
          return new PhpType();
        }
      });
      return typeFromProviders.pluralise(PhpType.getPluralDimension(getText()));
    }
    return type;
  }

  /**
   * The visitor is driven through accept, which dispatches to visitPhpDocType for this element.
   */
  @NotNull
  public PhpType inferNativeType() {
    final PhpTypeAnalyserVisitor visitor = new PhpTypeAnalyserVisitor();
    accept(visitor);
    return visitor.getType();
  }

  /**
   * A conditional type needs a direct child identifier "is" and both a "?" and a ":" text token,
   * as in "T is int ? string : bool". The order of the tokens is not checked.
   */
  public static boolean isConditionalType(ASTNode node) {
    ASTNode[] identifiers = node.getChildren(DOC_IDENTIFIER_TS);
    ASTNode[] text = node.getChildren(DOC_TEXT_TS);
    return ContainerUtil.exists(identifiers, identifier -> "is".equals(identifier.getText())) &&
           ContainerUtil.exists(text, part -> "?".equals(part.getText())) &&
           ContainerUtil.exists(text, part -> ":".equals(part.getText()));
  }

  /**
   * Any text accepted by Float.parseFloat counts, including integers like "3" and forms such as
   * "NaN" or "1e3".
   */
  public static boolean isFloatArrayShapeType(String text) {
    try {
      Float.parseFloat(text);
      return true;
    }
    catch (NumberFormatException nfe) {
      return false;
    }
  }

  public static boolean isNegationType(String fullReferenceText) {
    return fullReferenceText.startsWith("!");
  }

  /**
   * Any direct ":" text child is enough, so a conditional type also passes this test.
   */
  public static boolean isAdvancedCallable(PhpDocType docType) {
    return ContainerUtil.exists(docType.getNode().getChildren(DOC_TEXT_TS), part -> part.getText().equals(":"));
  }

  /**
   * The text must be exactly "class-string" or begin with "class-string<". Array suffixes are
   * stripped by the caller before this check.
   */
  public static boolean isClassStringType(String fullReferenceText) {
    return fullReferenceText.equals("class-string") ||
           fullReferenceText.startsWith("class-string<");
  }

  /**
   * Only the branch after "?" and the branch after ":" make up the result, joined as a union; the
   * condition itself adds nothing. Nested conditionals inside a branch are handled by the
   * recursion through getTypeFromBranch.
   */
  private static PhpType getTypeFromConditionalType(@Nullable PhpDocType type) {
    if (type == null) return new PhpType();
    if (!isConditionalType(type.getNode())) {
      return type.getType();
    }
    ASTNode[] children = type.getNode().getChildren(DOC_TEXT_TS);
    ASTNode ifNode = ContainerUtil.find(children, part -> part.getText().equals("?"));
    ASTNode elseNode = ContainerUtil.find(children, part -> part.getText().equals(":"));

    return PhpType.from(getTypeFromBranch(ifNode), getTypeFromBranch(elseNode));
  }

  /**
   * The walk starts from the sibling that PhpPsiUtil.getNextSibling finds past leading asterisks
   * and whitespace. From there it collects consecutive doc types joined by pipes. Inside the loop
   * the raw getNextSibling is used, so any token other than a doc type or a pipe ends the branch.
   */
  private static PhpType getTypeFromBranch(ASTNode node) {
    if (node == null) return new PhpType();
    PhpType type = new PhpType();
    PsiElement next = PhpPsiUtil.getNextSibling(node.getPsi(), e -> PhpPsiUtil.isOfType(e, PhpDocTokenTypes.DOC_LEADING_ASTERISK) || e instanceof PsiWhiteSpace);
    while (next instanceof PhpDocType || PhpPsiUtil.isOfType(next, PhpDocTokenTypes.DOC_PIPE)) {
      if (next instanceof PhpDocType) {
        type.add(getTypeFromConditionalType((PhpDocType)next));
      }
      next = next.getNextSibling();
    }
    return type;
  }

  /**
   * The checks run in a fixed order and the first match returns. The order is: list keyword as
   * array, quoted string as string, negation as mixed, conditional type as the union of its
   * branches, and a parenthesised declaration with its array dimension applied.
   */
  public static @NotNull PhpType getType(@NotNull PhpReference classReference, @NotNull String fullReferenceText) {
    if (PhpPsiUtil.isOfType(classReference.getFirstChild(), PhpTokenTypes.kwLIST)) {
      return PhpType.ARRAY;
    }
    if (classReference instanceof PhpDocType && StringUtil.isQuotedString(fullReferenceText)) {
      return PhpType.STRING;
    }
    if (classReference instanceof PhpDocType && isNegationType(fullReferenceText)) {
      return PhpType.MIXED;
    }
    if (classReference instanceof PhpDocType && isConditionalType(classReference.getNode())) {
      return getTypeFromConditionalType((PhpDocType)classReference);
    }
    if (classReference instanceof PhpDocType && PhpPsiUtil.isOfType(classReference.getFirstChild(), PhpDocTokenTypes.DOC_LPAREN)) {
      return PhpDocTagImpl.getTypeFromDeclaration(classReference).pluralise(PhpType.getPluralDimension(fullReferenceText));
    }

    // The array suffix is removed before the name is tested, so "class-string[]" is treated as
    // class-string with a plural dimension.
    int pluralDimension = PhpType.getPluralDimension(fullReferenceText);
    String typeName = PhpType.unpluralize(fullReferenceText, pluralDimension);
    if (classReference instanceof PhpDocType && isClassStringType(typeName)) {
      // Without an enclosing doc comment a class-string falls through to ordinary class handling;
      // with one, it becomes \class-string parametrised by the template FQNs found among the
      // owner's templates.
      PhpDocComment docComment = PhpPsiUtil.getParentOfClass(classReference, PhpDocComment.class);
      if (docComment != null) {
        PsiElement owner = docComment.getOwner();
        Collection<String> templates = owner instanceof PhpNamedElement ? PhpGenericsBaseExtendedWithGenericTypeProvider.getTemplates((PhpNamedElement)owner)
                                                                        : Collections.emptyList();
        List<String> templateFQNs =
          PhpGenericsTemplatesCustomDocTagValueStubProvider.getTemplateFQNs(classReference, templates, e -> (PhpReference)ObjectUtils.tryCast(e, PhpDocType.class));
        PhpType type = PhpType.from(PhpType.createParametrizedType("\\class-string", templateFQNs));
        return type.pluralise(pluralDimension);
      }
    }
    String name = classReference.getName();
    // An int is read as a range only when the attribute list supplies two text or identifier
    // tokens after its opening token and both pass isIntRangeBound. For "int<0, 10>" this gives
    // int parametrised by "0" and "10"; any other int falls through to the class path.
    if ("int".equals(name)) {
      PsiElement attributes = PhpPsiUtil.getChildOfType(classReference, PhpDocElementTypes.phpDocAttributeList);
      PsiElement openTag = attributes != null ? attributes.getFirstChild() : null;
      PsiElement leftRangeElement = PhpPsiUtil.getNextSiblingByCondition(openTag, sibling -> isRangeParameter(sibling));
      PsiElement rightRangeElement = PhpPsiUtil.getNextSiblingByCondition(leftRangeElement, sibling -> isRangeParameter(sibling));
      if (leftRangeElement != null && rightRangeElement != null) {
        String leftRange = leftRangeElement.getText();
        String rightRange = rightRangeElement.getText();
        if (PhpDocTagParser.isIntRangeBound(leftRange) && PhpDocTagParser.isIntRangeBound(rightRange)) {
          return PhpType.createParametrized(name, leftRange, rightRange);
        }
      }
    }
    String aClass = getClassReferenceFQN(classReference, name);

    PhpType type = new PhpType();

    // A polymorphic class used in a return tag without explicit generic arguments also gets a
    // parametrised variant that carries the containing class's templates, each signed with the
    // extended-generics key. The plain type is still added below.
    if (PhpTypeSignatureKey.POLYMORPHIC_CLASS.isSigned(aClass) && !fullReferenceText.contains("<") && classReference.getParent() instanceof PhpDocReturnTag) {
      PhpClass containingClass = PhpPsiUtil.getParentOfClass(classReference, PhpClass.class);
      if (containingClass != null) {
        List<String> templates = ContainerUtil.map(PhpGenericsBaseExtendedWithGenericTypeProvider.getTemplates(containingClass), PhpGenericsExtendedTypeProvider.KEY::sign);
        if (!templates.isEmpty()) {
          String parametrizedType = PhpType.createParametrizedType(aClass, templates.toArray(String[]::new));
          String pluralisedType = pluralDimension >= 0 ? PhpType.pluralise(parametrizedType, pluralDimension) : parametrizedType;
          type.add(pluralisedType);
        }
      }
    }

    String pluralisedType = pluralDimension >= 0 ? PhpType.pluralise(aClass, pluralDimension) : aClass;
    // The length check drops empty strings and single-character results such as a lone backslash.
    if (pluralisedType.length() > 1) {
      type.add(pluralisedType);
    }

    // When the short name is "callback" and the text is not written fully qualified, every type
    // string is signed with the callback type provider.
    if ("callback".equalsIgnoreCase(PhpLangUtil.toShortName(aClass)) && !PhpLangUtil.isFqn(fullReferenceText)) type = type.map(PhpDocCallbackTP::sign);
    return type;
  }

  /**
   * "parent" is kept literally. Otherwise only the first local resolution result is used, and its
   * type string is signed as polymorphic when the name refers to a polymorphic class. When nothing
   * resolves locally, special class names get no namespace prefix before being passed to
   * PhpDocUtil.getTypeString.
   */
  public static String getClassReferenceFQN(@NotNull PhpReference classReference, String name) {
    if ("parent".equals(name)) {
      return "parent";
    }

    for (PhpNamedElement namedElement : resolveLocal(classReference)) {
      String typeString = namedElement.getType().toString();
      return namedElement instanceof PhpClass && isPolymorphicClassReference(name, (PhpClass)namedElement)
             ? PhpTypeSignatureKey.POLYMORPHIC_CLASS.sign(typeString) : typeString;
    }

    return PhpDocUtil.getTypeString((PhpLangUtil.isClassNameSpecial(name) ? "" : getNamespaceName(classReference, true)) + name, classReference);
  }

  private static boolean isRangeParameter(PsiElement element) {
    return PhpPsiUtil.isOfType(element, PhpDocTokenTypes.DOC_TEXT, PhpDocTokenTypes.DOC_IDENTIFIER);
  }

  /**
   * Every special class name except "self" counts as polymorphic; "self" counts only inside a
   * trait, and never when no containing class is given.
   */
  public static boolean isPolymorphicClassReference(@NotNull String name, @Nullable PhpClass containingClass) {
    return PhpLangUtil.isClassNameSpecial(name) &&
           (!"self".equals(name) || containingClass != null && containingClass.isTrait());
  }

  /**
   * Uses the element's full text, so array suffixes and generic arguments take part in the type
   * computation.
   */
  public static @NotNull PhpType getLocalType(@NotNull PhpDocType type) {
    return getType(type, type.getText());
  }
}
