/*
 * Static helpers for walking and querying the PHP PSI tree. They climb ancestors by condition or
 * class, scan children and siblings by condition, class or element type, and find doc comments and
 * top-level classes, reading stubs where they exist. Most ancestor lookups go through the
 * four-argument getParentByCondition, which climbs stub-or-PSI parents and stops at the file or at
 * an optional stopAt condition. Condition-based child scans test only composite nodes, while
 * element-type lookups read the AST directly. The only shared state is the per-element cached
 * scope holder and the three public condition constants at the end.
 */
package com.jetbrains.php.lang.psi;

import com.intellij.codeInsight.PsiEquivalenceUtil;
import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.util.ArrayUtil;
import com.intellij.util.CommonProcessors;
import com.intellij.util.NullableFunction;
import com.intellij.util.ObjectUtils;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.codeInsight.PhpCodeInsightUtil;
import com.jetbrains.php.codeInsight.PhpScopeHolder;
import com.jetbrains.php.lang.documentation.phpdoc.PhpDocUtil;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocMethod;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpReferenceBase;
import com.jetbrains.php.lang.documentation.phpdoc.psi.stubs.PhpDocCommentStub;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.elements.FieldReference;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.ParenthesizedExpression;
import com.jetbrains.php.lang.psi.elements.PhpAttributesList;
import com.jetbrains.php.lang.psi.elements.PhpAttributesOwner;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpExpression;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.PhpNamespaceReference;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.PhpReference;
import com.jetbrains.php.lang.psi.elements.PhpUseList;
import com.jetbrains.php.lang.psi.elements.Statement;
import com.jetbrains.php.lang.psi.elements.UnaryExpression;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.lang.psi.elements.impl.PhpPsiElementImpl;
import com.jetbrains.php.lang.psi.stubs.PhpAttributeStub;
import com.jetbrains.php.lang.psi.stubs.PhpClassStub;
import com.jetbrains.php.lang.psi.stubs.PhpNamedStubBase;
import com.jetbrains.php.lang.psi.stubs.PhpNamespaceStub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * Class that include convenient static methods to work with PsiElements
 */
public final class PhpPsiUtil {

  /**
   * Every member is static, so the class is never instantiated.
   */
  private PhpPsiUtil() {
  }

  @Deprecated
  @Nullable
  @Contract(pure = true, value = "null, _ -> null")
  public static <T extends PsiElement> T getParentByCondition(@Nullable PsiElement element, @NotNull final Condition<? super PsiElement> condition) {
    // Strict walk with no stop condition: the element itself is never tested, only its ancestors.
    return getParentByCondition(element, true, condition, null);
  }

  /**
   * @param strict if false, condition will be applied to element
   */
  @Deprecated
  @Contract(pure = true, value = "null, _, _ -> null")
  @Nullable
  public static <T extends PsiElement> T getParentByCondition(@Nullable PsiElement element, boolean strict, @NotNull final Condition<? super PsiElement> condition) {
    // Same as the four-argument form with no stop condition; a null element returns null in both
    // modes.
    return getParentByCondition(element, strict, condition, null);
  }

  @Contract(pure = true, value = "null, _ -> null")
  @Nullable
  public static <T extends PsiElement> T getParentOfClass(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    // Strict, so the element itself is skipped even when it is already an instance of aClass.
    return getParentOfClass(element, true, aClass);
  }

  @Contract(pure = true, value = "null, _, _ -> null")
  @Nullable
  public static <T extends PsiElement> T getParentOfClass(@Nullable PsiElement element, boolean strict, @NotNull Class<T> aClass) {
    // For expression classes the climb is bounded by the nearest enclosing Statement. Because
    // stopAt is tested before the match, reaching a Statement returns null, so an expression
    // outside the starting statement is never returned.
    Condition<? super PsiElement> stopAt = PhpExpression.class.isAssignableFrom(aClass) ? Statement.class::isInstance : null;
    return getParentByCondition(element, strict, aClass::isInstance, stopAt);
  }

  @Contract(pure = true, value = "null, _, _ -> null")
  @Nullable
  public static <T extends PsiElement> T getParentByCondition(@Nullable PsiElement element, @NotNull final Condition<? super PsiElement> condition,
                                                              @Nullable final Condition<? super PsiElement> stopAt) {
    return getParentByCondition(element, true, condition, stopAt);
  }

  /**
   * @param strict if false, 'condition' will be applied to 'element'
   */
  @Contract(pure = true, value = "null, _, _, _ -> null")
  @Nullable
  public static <T extends PsiElement> T getParentByCondition(@Nullable PsiElement element, boolean strict, @NotNull final Condition<? super PsiElement> condition,
                                                              @Nullable final Condition<? super PsiElement> stopAt) {
    // In strict mode the walk starts at the parent, and in either mode each step uses the stub
    // parent where one exists. A null element leaves curElement null, so the loop never runs and
    // the method returns null.
    PsiElement curElement = strict ? PsiTreeUtil.getStubOrPsiParent(element) : element;

    while (curElement != null) {
      // stopAt is checked first, so an element that satisfies both conditions ends the search with
      // null rather than being returned.
      if (stopAt != null && stopAt.value(curElement)) {
        return null;
      }
      if (condition.value(curElement)) {
        //noinspection unchecked
        return (T)curElement;
      }
      // The file is the last element tested; the climb never leaves the file, even when no match
      // was found.
      if (curElement instanceof PsiFile) {
        break;
      }
      curElement = PsiTreeUtil.getStubOrPsiParent(curElement);
    }

    return null;
  }

  /**
   * Collects composite children matching {@code condition}; stops at the first other child matching {@code stopAt}.
   */
  @Contract(pure = true)
  @NotNull
  public static <T extends PsiElement> List<T> getChildren(@Nullable PsiElement element, @NotNull final Condition<? super PsiElement> condition,
                                                           @NotNull final Condition<? super PsiElement> stopAt) {
    if (element == null) {
      return Collections.emptyList();
    }

    // The list is created only on the first match, so a scan with no match allocates nothing and
    // returns the shared empty list.
    List<T> result = null;
    PsiElement child = element.getFirstChild();
    while (child != null) {
      // Leaf children never enter the result, but a leaf, or a composite that fails the condition,
      // can still end the scan through stopAt.
      if (child.getNode() instanceof CompositeElement && condition.value(child)) {
        if (result == null) {
          result = new SmartList<>();
        }
        //noinspection unchecked
        result.add((T)child);
      }
      else if (stopAt.value(child)) {
        break;
      }
      child = child.getNextSibling();
    }

    return result != null ? result : Collections.emptyList();
  }

  /**
   * Collects composite children matching {@code condition}.
   */
  @Contract(pure = true)
  @NotNull
  public static <T extends PsiElement> List<T> getChildren(@Nullable PsiElement element, @NotNull final Condition<? super PsiElement> condition) {
    // The stop condition never matches, so every direct child is scanned.
    return getChildren(element, condition, e -> false);
  }

  /**
   * Returns list of children of type.
   */
  @Contract(pure = true)
  @NotNull
  public static List<PsiElement> getChildrenOfType(final @Nullable PsiElement element, final @NotNull IElementType elementType) {
    // A null element or one without an AST node yields an immutable empty list; otherwise the
    // result is a fresh mutable list, possibly empty.
    if (element == null) {
      return Collections.emptyList();
    }
    List<PsiElement> res = new ArrayList<>();

    final ASTNode elementNode = element.getNode();
    if (elementNode == null) {
      return Collections.emptyList();
    }
    // Walks direct AST children, leaves included, and compares element types by identity; children
    // with no PSI are skipped.
    for (ASTNode child = elementNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      final IElementType t = child.getElementType();
      if (t == elementType) {
        final PsiElement psiChild = child.getPsi();
        if (psiChild != null) {
          res.add(psiChild);
        }
      }
    }
    return res;
  }

  @Contract(pure = true, value = "null, _ -> null")
  @Nullable
  public static <T extends PsiElement> T getChildByCondition(@Nullable PsiElement element, @NotNull final Condition<? super PsiElement> condition) {
    // Returns the first composite direct child that matches; leaf tokens are never tested, so this
    // cannot return whitespace or keyword tokens.
    if (element == null) {
      return null;
    }
    PsiElement child = element.getFirstChild();
    while (child != null) {
      if (child.getNode() instanceof CompositeElement && condition.value(child)) {
        //noinspection unchecked
        return (T)child;
      }
      child = child.getNextSibling();
    }
    return null;
  }

  @Contract(pure = true)
  @Nullable
  public static PsiElement getChildOfType(@Nullable final PsiElement element, @NotNull final IElementType elementType) {
    if (element == null) {
      return null;
    }
    final ASTNode elementNode = element.getNode();
    if (elementNode != null) {
      // findChildByType looks only at direct children and returns the first one of this exact
      // type.
      ASTNode childNode = elementNode.findChildByType(elementType);
      if (childNode != null) {
        return childNode.getPsi();
      }
    }
    return null;
  }

  @Contract(pure = true)
  @Nullable
  public static PsiElement getChildOfType(@Nullable final PsiElement element, @NotNull final TokenSet typesSet) {
    if (element == null) {
      return null;
    }
    final ASTNode elementNode = element.getNode();
    if (elementNode != null) {
      // Same as the single-type version, but accepts the first direct child whose type is in the
      // set.
      ASTNode childNode = elementNode.findChildByType(typesSet);
      if (childNode != null) {
        return childNode.getPsi();
      }
    }
    return null;
  }

  @Nullable
  @Contract(pure = true)
  public static PsiElement getChildOfType(@NotNull final PsiElement element, @NotNull final IElementType elementType,
                                          @NotNull final PsiElement anchor) {
    // The anchor should be a child of element, since the search continues along the anchor's own
    // sibling chain.
    final ASTNode elementNode = element.getNode();
    ASTNode anchorNode = anchor.getNode();

    if (anchorNode == null) {
      return null;
    }

    // Moving past the anchor excludes it from the search; when the anchor is the last child, the
    // result is null.
    anchorNode = anchorNode.getTreeNext();

    if (elementNode != null && anchorNode != null) {
      // The search begins at the node after the anchor and includes that node.
      ASTNode childNode = elementNode.findChildByType(TokenSet.create(elementType), anchorNode);
      if (childNode != null) {
        return childNode.getPsi();
      }
    }

    return null;
  }

  /**
   * Returns {@link PhpPsiElement}s in range endpoints are not included
   */
  @Contract(pure = true)
  @NotNull
  public static PhpPsiElement[] getPhpPsiElementsInRange(@NotNull final PsiElement beginRange, @NotNull final PsiElement endRange) {
    PsiElement curChild;

    final List<PhpPsiElement> elements = new ArrayList<>();

    // Identical endpoints enclose nothing.
    if (beginRange == endRange) {
      return PhpPsiElement.EMPTY_ARRAY;
    }

    curChild = beginRange.getNextSibling();

    // If endRange is not a later sibling of beginRange, the loop runs to the end of the sibling
    // chain and collects every following PHP element.
    while (curChild != null && curChild != endRange) {
      if (curChild instanceof PhpPsiElement) {
        elements.add((PhpPsiElement)curChild);
      }
      curChild = curChild.getNextSibling();
    }

    // Returns the shared empty array instead of allocating one when no sibling qualified.
    if (elements.size() == 0) {
      return PhpPsiElement.EMPTY_ARRAY;
    }

    return elements.toArray(PhpPsiElement.EMPTY_ARRAY);
  }

  /**
   * @return {@link PhpScopeHolder} that holds this {@link Variable}, null if variable is declared outside
   */
  @Contract(pure = true)
  @Nullable
  public static PhpScopeHolder getScopeHolder(@Nullable PsiElement variable) {
    if (variable == null) {
      return null;
    }
    // The result is cached on the element and recomputed after any PSI modification in the
    // project, because an edit anywhere can change the enclosing structure.
    return CachedValuesManager.getCachedValue(variable, () -> CachedValueProvider.Result.create(doGetScopeHolder(variable), PsiModificationTracker.MODIFICATION_COUNT));
  }

  @Nullable
  private static PhpScopeHolder doGetScopeHolder(@NotNull PsiElement variable) {
    // A variable in a closure's use list belongs to the scope that encloses the closure, not to
    // the closure itself, so the search has to start above the Function.
    PsiElement parent = variable.getParent();
    if (parent instanceof PhpUseList) {
      PsiElement parentParent = parent.getParent();
      if (parentParent instanceof Function) {
        PsiElement parentParentParent = parentParent.getParent();
        if (parentParentParent != null) {
          // The walk is strict from the closure's parent, so the first holder tested is the
          // closure's grandparent.
          PhpScopeHolder parentOfType = PhpPsiUtil.getParentByCondition(parentParentParent, PhpScopeHolder.INSTANCE_OF);
          // A scope holder that is a method declared in a doc comment is reported as no scope at
          // all.
          return parentOfType instanceof PhpDocMethod ? null : parentOfType;
        }
      }
    }

    // Ordinary case: the nearest scope-holder ancestor, excluding the variable itself.
    PhpScopeHolder parentOfType = PhpPsiUtil.getParentByCondition(variable, PhpScopeHolder.INSTANCE_OF);
    return parentOfType instanceof PhpDocMethod ? null : parentOfType;
  }

  @Contract(pure = true)
  @NotNull
  public static Collection<Variable> getUsedVariables(@NotNull Function function) {
    // Reads the closure's use list and returns its composite Variable children in source order.
    // When there is no use list or it holds no variables, an empty set is returned instead.
    final PhpUseList useList = getChildByCondition(function, PhpUseList.INSTANCEOF);
    if (useList != null) {
      final List<Variable> children = getChildren(useList, Variable.INSTANCEOF);
      if (!children.isEmpty()) {
        return children;
      }
    }

    return Collections.emptySet();
  }

  /**
   * Returns i'th break target
   *
   * @param element where break was used
   * @param level   which break target is interesting. Values below 1 are treated as 1
   * @return {@link Statement} which is a break target on specified level or null if the method failed to get it by any reason
   */
  @Contract(pure = true)
  @Nullable
  public static Statement getLoopStatement(@NotNull PhpPsiElement element, int level) {
    // Example: with level 0 or -3 the method behaves as with level 1 and returns the innermost
    // loop.
    if (level < 1) {
      level = 1;
    }
    // Every lookup stops at the nearest scope holder, so a break inside a function never targets a
    // loop outside that function.
    Statement loopStatement = getParentByCondition(element, PhpCodeInsightUtil.LOOP_STATEMENTS, PhpScopeHolder.INSTANCE_OF);
    // Each pass climbs one more loop. For level 2 inside an inner loop nested in an outer loop:
    // the first lookup finds the inner loop, --level gives 1, the next finds the outer loop, and
    // --level gives 0, ending the loop. With level 3 and only two loops, the third lookup returns
    // null.
    while (loopStatement != null && --level > 0) {
      loopStatement = getParentByCondition(loopStatement, PhpCodeInsightUtil.LOOP_STATEMENTS, PhpScopeHolder.INSTANCE_OF);
    }
    return loopStatement;
  }

  @Contract(value = "null, _ -> null", pure = true)
  @Nullable
  public static PsiElement getPrevSiblingIgnoreWhitespace(@Nullable PsiElement element, boolean strict) {
    if (element == null) {
      return null;
    }
    // When not strict, the element itself is returned if it is not whitespace. Only PsiWhiteSpace
    // is skipped; comments count as siblings.
    PsiElement prevSibling = strict ? element.getPrevSibling() : element;
    while (prevSibling instanceof PsiWhiteSpace) {
      prevSibling = prevSibling.getPrevSibling();
    }
    return prevSibling;
  }

  @Contract(value = "null, _ -> null", pure = true)
  @Nullable
  public static PsiElement getNextSiblingIgnoreWhitespace(@Nullable PsiElement element, boolean strict) {
    if (element == null) {
      return null;
    }
    // Mirror of the previous method: when not strict the element itself can be the result, and
    // comments are not skipped.
    PsiElement nextSibling = strict ? element.getNextSibling() : element;
    while (nextSibling instanceof PsiWhiteSpace) {
      nextSibling = nextSibling.getNextSibling();
    }
    return nextSibling;
  }

  @Contract(pure = true)
  @SafeVarargs
  @Nullable
  public static PsiElement getNextSibling(@NotNull PsiElement psiElement, @NotNull Condition<PsiElement> @NotNull ... ignoreCondition) {
    // Skips siblings matching any ignore condition; with no conditions it returns the plain next
    // sibling. Unlike getPrevSibling, a null element is not accepted.
    PsiElement result = psiElement.getNextSibling();
    while (result != null && appliesAtLeastOne(result, ignoreCondition)) {
      result = result.getNextSibling();
    }
    return result;
  }

  @Contract(pure = true)
  @SafeVarargs
  @Nullable
  public static PsiElement getPrevSibling(@Nullable PsiElement psiElement, @NotNull Condition<PsiElement> @NotNull ... ignoreCondition) {
    if (psiElement == null) {
      return null;
    }
    // Starts strictly before the element and skips siblings matching any ignore condition,
    // returning null when the chain runs out.
    PsiElement result = psiElement.getPrevSibling();
    while (result != null && appliesAtLeastOne(result, ignoreCondition)) {
      result = result.getPrevSibling();
    }
    return result;
  }

  @Contract(pure = true)
  public static boolean appliesAtLeastOne(@NotNull PsiElement child, @NotNull Condition<PsiElement> @NotNull ... conditions) {
    // An empty condition array gives false, so no sibling is ignored.
    for (Condition<PsiElement> condition : conditions) {
      if (condition.value(child)) {
        return true;
      }
    }
    return false;
  }

  @Contract(pure = true)
  @Nullable
  public static <T extends PsiElement> T getNextSiblingByCondition(@Nullable PsiElement element, @NotNull final Condition<? super PsiElement> condition) {
    if (element == null) {
      return null;
    }
    // Starts strictly after the element; the element itself is never tested.
    PsiElement nextSibling = element.getNextSibling();
    while (nextSibling != null) {
      if (condition.value(nextSibling)) {
        //noinspection unchecked
        return (T)nextSibling;
      }
      nextSibling = nextSibling.getNextSibling();
    }
    return null;
  }

  @Contract(pure = true)
  @Nullable
  public static <T extends PsiElement> T getPrevSiblingByCondition(@NotNull PsiElement element, @NotNull final Condition<? super PsiElement> condition) {
    // Starts strictly before the element, and only the first match in source order moving backward
    // is returned.
    PsiElement prevSibling = element.getPrevSibling();
    while (prevSibling != null) {
      if (condition.value(prevSibling)) {
        //noinspection unchecked
        return (T)prevSibling;
      }
      prevSibling = prevSibling.getPrevSibling();
    }
    return null;
  }

  @Contract(pure = true)
  @Nullable
  public static PsiElement findNextSiblingOfAnyType(@NotNull PsiElement element, @NotNull IElementType @NotNull ... elementTypes) {
    final ASTNode elementNode = element.getNode();
    if (elementNode == null) {
      return null;
    }

    // Walks AST siblings, so leaf tokens such as whitespace and operators are candidates. With no
    // types given, the whole chain is scanned and null is returned.
    ASTNode curNext = elementNode.getTreeNext();
    while (curNext != null) {
      final IElementType curType = curNext.getElementType();

      for (final IElementType type : elementTypes) {
        if (curType.equals(type)) {
          return curNext.getPsi();
        }
      }

      curNext = curNext.getTreeNext();
    }

    return null;
  }

  @Contract(pure = true)
  @Nullable
  public static PsiElement findPrevSiblingOfAnyType(@Nullable PsiElement element, IElementType ... elementTypes) {
    // Unlike the forward variant, a null element is accepted and gives null.
    final ASTNode elementNode = element != null ? element.getNode() : null;
    if (elementNode == null) {
      return null;
    }

    ASTNode curPrev = elementNode.getTreePrev();
    while (curPrev != null) {
      final IElementType curType = curPrev.getElementType();

      for (final IElementType type : elementTypes) {
        if (curType.equals(type)) {
          return curPrev.getPsi();
        }
      }

      curPrev = curPrev.getTreePrev();
    }

    return null;
  }

  @Contract(value = "null, _ -> false", pure = true)
  public static boolean isOfType(@Nullable PsiElement element, @NotNull IElementType ... aType) {
    // A null element has a null type, which the check rejects; membership uses equals through
    // ArrayUtil.contains.
    final IElementType elementType = PsiUtilCore.getElementType(element);
    return elementType != null && ArrayUtil.contains(elementType, aType);
  }

  @Contract(value = "null, _ -> false", pure = true)
  public static boolean isOfType(@Nullable ASTNode node, @NotNull IElementType ... aType) {
    final IElementType elementType = PsiUtilCore.getElementType(node);
    return elementType != null && ArrayUtil.contains(elementType, aType);
  }

  @Contract(value = "null, _ -> false", pure = true)
  public static boolean isOfType(@Nullable PsiElement element, @NotNull IElementType aType) {
    // Types are compared by identity, and since aType is non-null, a null element with its null
    // type gives false.
    return PsiUtilCore.getElementType(element) == aType;
  }

  @Contract(value = "null, _ -> false", pure = true)
  public static boolean isOfType(@Nullable ASTNode node, @NotNull IElementType aType) {
    return PsiUtilCore.getElementType(node) == aType;
  }

  @Contract(value = "null, _ -> false", pure = true)
  public static boolean isOfType(@Nullable PsiElement element, @NotNull TokenSet typesSet) {
    // Per the contract, a null element yields false.
    return typesSet.contains(PsiUtilCore.getElementType(element));
  }

  @Contract(value = "null, _ -> false", pure = true)
  public static boolean isOfType(@Nullable ASTNode node, @NotNull TokenSet typesSet) {
    return typesSet.contains(PsiUtilCore.getElementType(node));
  }

  @Contract(pure = true)
  @NotNull
  public static <T extends PsiElement> T getOuterParentOfType(@NotNull T element, @NotNull Class<T> parentType) {
    // Climbs from the element itself and stops at the first element whose parent is not a
    // parentType instance, which is the outermost element of a nested chain of that type. Example:
    // for nested A1 > A2 > A3 of type T, starting at A3 returns A1 when A1's parent is not a T.
    // The climb only passes through T instances, so the cast holds.
    PsiElement parentByCondition = getParentByCondition(element, false, e -> !parentType.isInstance(e.getParent()));
    //noinspection unchecked
    return (T)parentByCondition;
  }

  @Contract(pure = true)
  public static boolean hasReferences(@NotNull final Project project, @NotNull PsiElement psiElement) {
    // Searches the whole project scope. FindFirstProcessor stops the search at the first
    // reference, so the answer does not require collecting every usage.
    final SearchScope scope = GlobalSearchScope.projectScope(project);
    ReferencesSearch.SearchParameters searchParameters = new ReferencesSearch.SearchParameters(psiElement, scope, false);
    CommonProcessors.FindProcessor<PsiReference> finder = new CommonProcessors.FindFirstProcessor<>();

    ReferencesSearch.search(searchParameters).forEach(finder);
    return finder.isFound();
  }

  @Contract(pure = true)
  public static boolean hasReferencesInSearchScope(@NotNull SearchScope scope, @NotNull PsiElement psiElement,
                                                   @NotNull CommonProcessors.FindProcessor<? super PsiReference> finder) {
    // Passes true for ignoreAccessScope, unlike hasReferences.
    final ReferencesSearch.SearchParameters searchParameters = new ReferencesSearch.SearchParameters(psiElement, scope, true);

    // The caller's finder decides when the search stops, and a finder that already holds a result
    // reports true without a new match.
    ReferencesSearch.search(searchParameters).forEach(finder);
    return finder.isFound();
  }

  @Contract(pure = true)
  @Nullable
  public static <T extends PsiElement> T findElementOfClassAtRange(@NotNull PsiFile file, int startOffset, int endOffset, @NotNull Class<T> clazz,
                                                                   boolean first, boolean strictEnd) {
    FileViewProvider viewProvider = file.getViewProvider();
    T result = null;
    // Each language of a multi-language file has its own tree, so every tree is searched from the
    // leaf at startOffset.
    for (Language lang : viewProvider.getLanguages()) {
      PsiElement elementAt = viewProvider.findElementAt(startOffset, lang);
      T run = getParentOfClass(elementAt, false, clazz);
      // find the most external for the same start offset
      T prev = run;
      // Climbs through aClass instances that start exactly at startOffset and end no later than
      // endOffset, remembering the last one accepted in prev.
      while (run != null && run.getTextRange().getStartOffset() == startOffset && run.getTextRange().getEndOffset() <= endOffset) {
        prev = run;
        // With strictEnd, first stops the climb only at an element ending exactly at endOffset;
        // without it, first stops at the innermost element. Example: for range 10..20 with A
        // 10..15 inside B 10..20 inside C 5..30: first gives A, and not first climbs past B to C,
        // which starts at 5, so the result is B. With strictEnd and first, A ends at 15 and the
        // climb continues, then B ends at 20 and the climb stops on B.
        if (strictEnd ? run.getTextRange().getEndOffset() == endOffset && first : first) {
          break;
        }
        run = getParentOfClass(run, clazz);
      }

      // prev starts as the first element found, which may fall outside the range, so start and end
      // are checked again before it is accepted.
      if ( prev != null && (!strictEnd || prev.getTextRange().getEndOffset() == endOffset)) {
        final int elementStartOffset = prev.getTextRange().getStartOffset();
        final int elementEndOffset = prev.getTextRange().getEndOffset();
        if (elementStartOffset == startOffset && elementEndOffset <= endOffset &&
            (result == null || result.getTextRange().getEndOffset() < elementEndOffset)) {
          result = prev;   // there may be multiple language hierarchies
        }
      }
    }
    return result;
  }

  @Nullable
  @Contract(pure = true)
  public static PhpClass findClass(@NotNull PhpFile file, @NotNull Condition<? super PhpClass> condition) {
    // The candidates come from a hash set, so when several classes match, which one is returned
    // does not follow their order in the file.
    return ContainerUtil.getFirstItem(findClasses(file, condition));
  }

  @NotNull
  @Contract(pure = true)
  public static Collection<PhpClass> findClasses(@NotNull PhpFile file, @NotNull Condition<? super PhpClass> condition) {
    // Uses the green stub when one is present, so no AST is loaded; otherwise reads the top-level
    // definitions of the parsed file. Both paths return only classes found directly in the file or
    // directly inside a namespace.
    Collection<PhpClass> collection = ((PsiFileImpl)file).withGreenStubOrAst(fileStub -> {
        // fetch top-level classes from stubs
        Set<PhpClass> classes = new HashSet<>();

        for (StubElement fileChildStub : fileStub.getChildrenStubs()) {
          if (fileChildStub instanceof PhpClassStub) {
            PhpClass phpClass = ((PhpClassStub)fileChildStub).getPsi();
            if (condition.value(phpClass)) {
              classes.add(phpClass);
            }
          }
          else if (fileChildStub instanceof PhpNamespaceStub) {
            for (StubElement namespaceChildStub : ((PhpNamespaceStub)fileChildStub).getChildrenStubs()) {
              if (namespaceChildStub instanceof PhpClassStub) {
                PhpClass phpClass = ((PhpClassStub)namespaceChildStub).getPsi();
                if (condition.value(phpClass)) {
                  classes.add(phpClass);
                }
              }
            }
          }
        }

        // With no match, the shared immutable empty set is returned; otherwise the result is a
        // mutable HashSet.
        return !classes.isEmpty() ? classes : Collections.emptySet();
      },
      ast -> {
        // fetch top-level classes from PSI elements
        Set<PhpClass> classes = new HashSet<>();

        // Top-level definitions can include functions and constants, so only PhpClass entries are
        // tested against the condition.
        for (PhpNamedElement element : file.getTopLevelDefs().values()) {
          if (element instanceof PhpClass && condition.value((PhpClass)element)) {
            classes.add((PhpClass)element);
          }
        }
        return !classes.isEmpty() ? classes : Collections.emptySet();
      });

    return collection;
  }

  /**
   * Return all top-level classes declared in {@code file}.
   * For file {@code a.php} with classes A and B declared in namespaces Foo and Bar will return classes Foo\A and Bar\B.
   * For file {@code b.php} with classes A and B declared in undeclared namespace ('\') will return class A and B.
   */
  @NotNull
  @Contract(pure = true)
  public static Collection<PhpClass> findAllClasses(@NotNull PhpFile file) {
    // The condition accepts every class.
    return findClasses(file, Conditions.alwaysTrue());
  }

  @NotNull
  @Contract(pure = true)
  public static Collection<PhpClass> findAllClasses(@NotNull PsiFile file) {
    // Any non-PHP file gives an immutable empty list.
    return file instanceof PhpFile ? findAllClasses((PhpFile) file) : Collections.emptyList();
  }

  /**
   * @return {@code PhpReference} with class FQN under caret or {@code null} if such is not found.
   */
  @Contract(value = "null -> null", pure = true)
  @Nullable
  public static PhpReference getClassReferenceAt(@Nullable PsiElement element) {
    // A class reference whose type is only PhpReferenceBase and not PhpReference gives null.
    return ObjectUtils.tryCast(getClassBaseReferenceAt(element), PhpReference.class);
  }

  /**
   * Finds class reference, containing {@code PhpNamespaceReference} at caret position.
   *
   * @return {@code PhpReferenceBase} with class FQN under caret or {@code null} if such is not found.
   */
  @Contract(value = "null -> null", pure = true)
  @Nullable
  public static PhpReferenceBase getClassBaseReferenceAt(@Nullable PsiElement element) {
    if (element == null) {
      return null;
    }

    // Not strict, so the element itself may be the reference; only the nearest enclosing reference
    // is considered.
    final PhpReferenceBase classReference = getParentOfClass(element, false, PhpReferenceBase.class);
    if (classReference != null) {
      // The namespace reference must be a proper descendant. If the nearest reference has none,
      // null is returned without trying outer references.
      return PsiTreeUtil.findChildOfType(classReference, PhpNamespaceReference.class, true) != null ? classReference : null;
    }

    return null;
  }

  @Contract(pure = true)
  @Nullable
  public static PhpDocComment getDocCommentFor(@NotNull PhpPsiElement element) {
    // The element itself is used as the doc holder.
    return getDocCommentFor(element, e -> e);
  }

  /**
   * Giving element that is a PHPDoc owner or a deeper child (so that {@code element.getParent()} is a PHPDoc owner),
   * get the PHPDoc comment associated with it.
   *
   * @param element         a PHPDoc owner or a deeper child
   * @param docHolderGetter a function for getting {@code element}'s parent (must be passed if {@code element} is PHPDoc's deep child)
   */
  @Contract(pure = true)
  @Nullable
  public static PhpDocComment getDocCommentFor(@NotNull PhpPsiElement element,
                                               @NotNull NullableFunction<? super PhpPsiElement, ? extends PhpPsiElement> docHolderGetter) {
    // A file never receives a doc comment from this method.
    if (element instanceof PsiFile) {
      return null;
    }
    // When a green stub exists, the answer comes only from stubs and the AST is never read, even
    // when no comment is found.
    if (element instanceof StubBasedPsiElementBase<?> stubBased) {
      StubElement elementStub = stubBased.getGreenStub();
      if (elementStub != null) {
        if (elementStub instanceof PhpNamedStubBase<?>) {
          //trust stub and return (quickly) null
          if (!((PhpNamedStubBase<?>)elementStub).hasDocComment()) {
            return null;
          }
        }

        // A doc comment is stored as the sibling stub directly before the element's stub. An index
        // of 0 or -1 means there is nothing before it, giving no comment from this step.
        StubElement parent = elementStub.getParentStub();
        if (parent != null) {
          List<StubElement> children = parent.getChildrenStubs();
          int i = children.indexOf(elementStub);
          PhpDocComment comment = i > 0 ? ObjectUtils.tryCast(children.get(i - 1).getPsi(), PhpDocComment.class) : null;
          if (comment != null) {
            return comment;
          }
        }

        // When the element has attribute stubs, its doc comment can sit among its own child stubs,
        // so those are searched only in that case.
        List<StubElement> childrenStubs = elementStub.getChildrenStubs();
        if (ContainerUtil.exists(childrenStubs, PhpAttributeStub.class::isInstance)) {
          StubElement docCommentStub = ContainerUtil.find(childrenStubs, PhpDocCommentStub.class::isInstance);
          if (docCommentStub != null) {
            return ObjectUtils.tryCast(docCommentStub.getPsi(), PhpDocComment.class);
          }
        }

        //do not search AST
        return null;
      }
    }

    // AST path. If the getter returns null, the sibling search below returns null and the
    // attribute check fails, so the result is null.
    PhpPsiElement docHolder = docHolderGetter.fun(element);
    PhpDocComment comment = getPrevPsiSiblingSkippingCommentsWithOnlyNoInspectionTag(docHolder);
    if (comment != null) {
      return comment;
    }

    if (docHolder instanceof PhpAttributesOwner && !((PhpAttributesOwner)docHolder).getAttributes().isEmpty() ) {
      // With attributes, the doc comment can follow them inside the holder. The scan starts after
      // the first child and skips whitespace and attribute lists; only a doc comment found next is
      // returned.
      return ObjectUtils.tryCast(getNextSibling(docHolder.getFirstChild(), e -> e instanceof PsiWhiteSpace || e instanceof PhpAttributesList), PhpDocComment.class);
    }
    return null;
  }

  /**
   * Skips attribute lists and PHPDoc comments containing only a {@code @noinspection} tag above {@code searchFrom}.
   *
   * @param searchFrom from where to search
   * @return PHPDoc comment that needs to be attached to element or {@code null}
   */
  @Nullable
  private static PhpDocComment getPrevPsiSiblingSkippingCommentsWithOnlyNoInspectionTag(@Nullable PsiElement searchFrom) {
    if (searchFrom == null) return null;
    // The search starts at the sibling before searchFrom and moves to the nearest preceding PHP
    // PSI element.
    PhpPsiElement res = PhpPsiElementImpl.findPrevPhpPsiElement(searchFrom.getPrevSibling());
    while (res instanceof PhpAttributesList || res instanceof PhpDocComment && PhpDocUtil.hasOnlyNoInspectionTag((PhpDocComment)res)) {
      res = res.getPrevPsiSibling();
    }
    // Any other element found first, such as a statement, gives null.
    return ObjectUtils.tryCast(res, PhpDocComment.class);
  }

  public static @NotNull String getLiteralText(@NotNull PsiElement element) {
    // Only number literals, and unary expressions whose operand is a number, are stripped.
    // Example: "1_000_000" becomes "1000000" and "-1_000" becomes "-1000"; any other element's
    // text is returned unchanged.
    String text = !isOfType(element, PhpElementTypes.NUMBER) && !(element instanceof UnaryExpression && isOfType(((UnaryExpression)element).getValue(), PhpElementTypes.NUMBER))
                  ? element.getText()
                  // numeric literals: strip underscore digit separators
                  : element.getText().replaceAll("_+", "");
    return text;
  }

  public static @Nullable PsiElement unparenthesize(@Nullable PsiElement element) {
    // Null and non-parenthesized elements are returned as they are.
    if (element instanceof ParenthesizedExpression) {
      // Every layer of parentheses is removed.
      return ((ParenthesizedExpression)element).extract();
    }
    return element;
  }

  /**
   * Finds the nth child of {@code element} which is instance of class {@code aClass}
   * @param n zero-based index; negative values yield {@code null}
   */
  @Nullable
  public static <T extends PsiElement> T getNthChildOfClass(@Nullable PsiElement element, int n, Class<? extends T> aClass) {
    // Negative n is rejected before anything is scanned.
    if (n < 0) {
      return null;
    }

    if (element == null) {
      return null;
    }

    int counter = 0;
    PsiElement cur = element.getFirstChild();

    // Every direct child is counted, leaves included, in sibling order. Example: with children X,
    // a token, X and n = 1, the second X is returned.
    while (cur != null) {
      if (aClass.isInstance(cur)) {
        // The counter is compared before it is incremented, so n is zero-based.
        if (counter++ == n) {
          return aClass.cast(cur);
        }
      }
      cur = cur.getNextSibling();
    }

    return null;
  }

  /**
   * Checks whether a static field reference has a name that does not start with {@code $}.
   */
  public static boolean classConstantReferenceViaVariable(@Nullable FieldReference fieldReference) {
    // A null reference or one without a name node gives false. A static reference whose name text
    // is FOO gives true, while one named $bar gives false.
    ASTNode nameNode = fieldReference != null ? fieldReference.getNameNode() : null;
    return nameNode != null && fieldReference.isStatic() && !StringUtil.startsWithChar(nameNode.getText(), '$');
  }

  /**
   * Checks whether {@code argument} denotes unpacked arguments, which have {@code ...} prefix.
   */
  public static boolean isArgumentUnpacking(@Nullable PsiElement argument) {
    // Only the immediate previous sibling is checked, so anything between the ... token and the
    // argument makes this false.
    return argument != null && isOfType(argument.getPrevSibling(), PhpTokenTypes.opVARIADIC);
  }

  @Nullable
  public static ASTNode getLastChildByType(@NotNull ASTNode astNode, IElementType iElementType) {
    // Scans direct children from the last one backward and compares types by identity, so the last
    // child of that type is returned.
    for (ASTNode element = astNode.getLastChildNode(); element != null; element = element.getTreePrev()) {
      if (element.getElementType() == iElementType) {
        return element;
      }
    }
    return null;
  }

  @NotNull
  @Unmodifiable
  public static <T extends PsiElement> Collection<T> findChildrenNonStrict(PsiElement element, Class<? extends T> aClass) {
    // findChildrenOfType excludes the element itself, so the element is added separately when it
    // is also an instance of aClass.
    Collection<T> children = PsiTreeUtil.findChildrenOfType(element, aClass);
    return aClass.isInstance(element) ? ContainerUtil.union(Collections.singleton(aClass.cast(element)), children) : children;
  }

  /**
   * @return {@code true} if {@code first} is semantically equivalent to {@code second}, or {@code false} otherwise.
   */
  public static boolean areElementsEquivalent(@Nullable PsiElement first, @Nullable PsiElement second) {
    // Either argument being null gives false before the equivalence check is reached.
    return first != null && second != null && PsiEquivalenceUtil.areEquivalent(first, second, (o1, o2) -> true, null, null, false);
  }

  /**
   * @return first psi child of given type if it is the only one in the statement besides the trailing semicolon, or {@code null}
   */
  @Nullable
  public static <T extends PsiElement> T getOnlyPsiChild(@Nullable Statement statement, Class<T> childClass) {
    if (statement != null) {
      // Only the first PSI child is examined; it qualifies when whitespace is the only thing
      // between it and a semicolon that is the statement's last child. Example: in $a = 1; the
      // assignment is returned, while a comment before the semicolon or any token after it gives
      // null.
      PhpPsiElement child = statement.getFirstPsiChild();
      if (childClass.isInstance(child)) {
        PsiElement semicolon = getNextSiblingIgnoreWhitespace(child, true);
        if (isOfType(semicolon, PhpTokenTypes.opSEMICOLON) && semicolon == statement.getLastChild()) {
          return childClass.cast(child);
        }
      }
    }
    return null;
  }

  @Nullable
  @Contract(pure = true, value = "null, _ -> null")
  public static <T extends PsiElement> T getChildOfClass(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    // Only composite direct children are tested, so leaf tokens are never returned even when they
    // are instances of aClass.
    return getChildByCondition(element, aClass::isInstance);
  }

  /**
   * These three conditions have the exact Condition of PsiElement type expected by the sibling
   * helpers' ignore arguments, so they can be passed there directly.
   */
  public static final Condition<PsiElement> PSI_COMMENT_INSTANCEOF = e -> e instanceof PsiComment;
  public static final Condition<PsiElement> PSI_WHITE_SPACE_INSTANCEOF = e -> e instanceof PsiWhiteSpace;
  public static final Condition<PsiElement> PSI_ERROR_ELEMENT_INSTANCEOF = e -> e instanceof PsiErrorElement;
}
