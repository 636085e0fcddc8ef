/*
 * Static helpers behind DQL PSI elements: they create references for qualified class names,
 * aliases, simple state fields and collection-valued association fields, and resolve them to a
 * single target. They also choose navigation targets, build one namespace reference per segment,
 * and work out which PHP classes an alias variable stands for. Each resolve helper calls
 * getReference().multiResolve(false) and keeps only the first result, so several targets collapse
 * to one. getClassTypes branches on the kind of node that declares the alias, and for joins it
 * uses the PHP index to turn a field's declared types into classes.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.dql.psi.DqlAbstractSchemaName;
import com.jetbrains.php.dql.psi.DqlAliasIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlCollectionValuedAssociationField;
import com.jetbrains.php.dql.psi.DqlDeleteClause;
import com.jetbrains.php.dql.psi.DqlFullyQualifiedName;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlIdentifier;
import com.jetbrains.php.dql.psi.DqlJoinAssociationDeclaration;
import com.jetbrains.php.dql.psi.DqlNamespaceReferenceExpression;
import com.jetbrains.php.dql.psi.DqlRangeVariableDeclaration;
import com.jetbrains.php.dql.psi.DqlSimpleStateField;
import com.jetbrains.php.dql.psi.DqlUpdateClause;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlPsiImplUtil {

  private DqlPsiImplUtil() {
  }

  @NotNull
  public static PsiPolyVariantReference getReference(DqlFullyQualifiedName o) {
    return new DqlClassReference(o);
  }

  @Nullable
  public static PhpClass resolve(DqlFullyQualifiedName o) {
    // Takes only the first of possibly many targets; an empty result array yields null.
    final ResolveResult[] resolveResults = o.getReference().multiResolve(false);
    final ResolveResult result = resolveResults.length > 0 ? resolveResults[0] : null;

    if (result == null) {
      return null;
    }

    // The cast throws ClassCastException if the first target is not a PhpClass.
    return (PhpClass)result.getElement();
  }

  @NotNull
  public static PsiElement getNavigationElement(DqlFullyQualifiedName o) {
    // Navigation goes to the last child node rather than to the whole qualified-name element.
    return o.getLastChild();
  }

  @NotNull
  public static PsiReference[] getReferences(DqlNamespaceReferenceExpression o) {
    List<PsiReference> referenceList = new ArrayList<>();
    String namespaceText = o.getText();
    for (PsiElement child : o.getChildren()) {
      if (child instanceof DqlIdentifier) {
        // Each identifier gets the text prefix up to its own end offset. For example, in
        // App\Entity\User the identifier Entity ends at offset 10, so substring(0, 10) gives
        // App\Entity and each segment resolves to its own prefix.
        String subNamespaceFqn = namespaceText.substring(0, child.getTextRangeInParent().getEndOffset());
        referenceList.add(new DqlNamespaceReference((DqlIdentifier)child, subNamespaceFqn, o));
      }
    }

    return referenceList.toArray(PsiReference.EMPTY_ARRAY);
  }

  @NotNull
  public static PsiPolyVariantReference getReference(DqlIdentificationVariable o) {
    return new DqlAliasReference(o);
  }

  @Nullable
  public static Object resolve(DqlIdentificationVariable o) {
    // Same first-result rule as the class resolve, but the element is returned without a cast.
    final ResolveResult[] resolveResults = o.getReference().multiResolve(false);
    final ResolveResult result = resolveResults.length > 0 ? resolveResults[0] : null;

    if (result == null) {
      return null;
    }

    return result.getElement();
  }

  @NotNull
  public static PsiElement getNavigationElement(DqlIdentificationVariable o) {
    // The element is its own navigation target; the state-field and association-field variants
    // below do the same.
    return o;
  }

  @NotNull
  public static PsiPolyVariantReference getReference(DqlSimpleStateField stateField) {
    return new DqlSimpleStateFieldReference(stateField);
  }

  @Nullable
  public static Object resolve(DqlSimpleStateField o) {
    final ResolveResult[] resolveResults = o.getReference().multiResolve(false);
    final ResolveResult result = resolveResults.length > 0 ? resolveResults[0] : null;

    if (result == null) {
      return null;
    }

    return result.getElement();
  }

  @NotNull
  public static PsiElement getNavigationElement(DqlSimpleStateField o) {
    return o;
  }

  @NotNull
  public static Collection<PhpClass> getClassTypes(DqlAliasIdentificationVariable variable) {
    // The alias's classes depend on which construct declares it. Each branch below handles one
    // parent kind and falls through if its lookups fail.
    final PsiElement parent = variable.getParent();
    if (parent instanceof DqlRangeVariableDeclaration) {
      PsiElement firstChild = parent.getFirstChild();

      // Takes the first child's first child, and continues only when that node is a fully
      // qualified name.
      PsiElement identifier = firstChild.getFirstChild();
      if (identifier instanceof DqlFullyQualifiedName) {
        final PhpClass resolve = ((DqlFullyQualifiedName)identifier).resolve();
        // resolve() may return null; an empty list is returned in that case.
        return resolve == null ? Collections.emptyList() : ContainerUtil.list(resolve);
      }
    }

    if (parent instanceof DqlJoinAssociationDeclaration) {
      // For a join, the last child of the parent's first child is checked; only a
      // collection-valued association field goes on to be resolved.
      PsiElement child = parent.getFirstChild().getLastChild();
      if (child instanceof DqlCollectionValuedAssociationFieldImpl) {
        final PsiReference reference = child.getReference();
        if (reference != null) {
          PsiElement resolve;
          resolve = reference.resolve();

          // Each of the resolved field's declared PHP types is looked up by FQN in the PHP index,
          // so a field with several types yields every matching class, and types with no match add
          // nothing.
          if (resolve instanceof Field) {
            PhpIndex phpIndex = PhpIndex.getInstance(resolve.getProject());
            PhpType phpType = ((Field)resolve).getType();

            Collection<PhpClass> toReturn = new ArrayList<>();
            for (String type : phpType.getTypes()) {
              toReturn.addAll(phpIndex.getAnyByFQN(type));
            }

            return toReturn;
          }
        }
      }
    }

    // DELETE and UPDATE clauses take the class from their schema name; a null schema name or
    // qualified name falls through to the empty result.
    if (parent instanceof DqlDeleteClause) {
      DqlAbstractSchemaName schemaName = ((DqlDeleteClause)parent).getAbstractSchemaName();
      if (schemaName != null) {
        DqlFullyQualifiedName fullyQualifiedName = schemaName.getFullyQualifiedName();
        if (fullyQualifiedName != null) {
          final PhpClass resolve = fullyQualifiedName.resolve();
          return resolve == null ? Collections.emptyList() : ContainerUtil.list(resolve);
        }
      }
    }

    if (parent instanceof DqlUpdateClause) {
      DqlAbstractSchemaName schemaName = ((DqlUpdateClause)parent).getAbstractSchemaName();
      if (schemaName != null) {
        DqlFullyQualifiedName fullyQualifiedName = schemaName.getFullyQualifiedName();
        if (fullyQualifiedName != null) {
          final PhpClass resolve = fullyQualifiedName.resolve();
          return resolve == null ? Collections.emptyList() : ContainerUtil.list(resolve);
        }
      }
    }

    // Any other parent, or a branch whose lookups failed, ends here, so the method never returns
    // null.
    return Collections.emptyList();
  }

  @NotNull
  public static PsiPolyVariantReference getReference(DqlCollectionValuedAssociationField stateField) {
    return new DqlCollectionValuedAssociationFieldReference(stateField);
  }

  @Nullable
  public static Object resolve(DqlCollectionValuedAssociationField o) {
    final ResolveResult[] resolveResults = o.getReference().multiResolve(false);
    final ResolveResult result = resolveResults.length > 0 ? resolveResults[0] : null;

    if (result == null) {
      return null;
    }

    return result.getElement();
  }

  @NotNull
  public static PsiElement getNavigationElement(DqlCollectionValuedAssociationField o) {
    return o;
  }

}
