/*
 * Resolves an alias use to its declarations by finding the nearest enclosing select, delete or
 * update statement, visiting it for alias declarations and keeping each one whose text equals the
 * use's text. Matching is exact and case-sensitive, and all matches are returned, so a duplicated
 * alias yields several results.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.dql.psi.DqlAliasIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlDeleteStatement;
import com.jetbrains.php.dql.psi.DqlElement;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlSelectStatement;
import com.jetbrains.php.dql.psi.DqlUpdateStatement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DqlAliasReference extends PsiPolyVariantReferenceBase<DqlIdentificationVariable> {
  private final DqlIdentificationVariable myVar;

  public DqlAliasReference(DqlIdentificationVariable var) {
    super(var);
    myVar = var;
  }

  @NotNull
  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // getParentOfType looks only at ancestors; if the alias is not inside one of these statements,
    // nothing is visited and an empty array is returned.
    DqlElement e = PsiTreeUtil.getParentOfType(myVar, DqlSelectStatement.class, DqlDeleteStatement.class, DqlUpdateStatement.class);
    List<ResolveResult> results = new ArrayList<ResolveResult>();
    if (e != null) {
      e.accept(new DqlRecursiveVisitor() {
        @Override
        public void visitAliasIdentificationVariable(@NotNull DqlAliasIdentificationVariable var) {
          // For example, a use written u matches a declaration u but not U.
          if (var.getText().equals(myVar.getText())) {
            results.add(new PsiElementResolveResult(var));
          }
        }
      });
    }
    return results.toArray(ResolveResult.EMPTY_ARRAY);
  }
}
