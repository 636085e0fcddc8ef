// Stand-in for the host's ReferencesSearch: no index is loaded, so no reference is found.
package com.intellij.psi.search.searches;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.SearchScope;
import com.intellij.util.Query;
import org.jetbrains.annotations.NotNull;

import java.util.Collections;

public final class ReferencesSearch {
  public static final class SearchParameters {
    /**
     * Keeps none of its arguments, unlike the platform's, which passes them on to searchers.
     */
    public SearchParameters(@NotNull PsiElement element, @NotNull SearchScope scope, boolean ignoreAccessScope) {
    }
  }

  public static @NotNull Query<PsiReference> search(@NotNull SearchParameters parameters) {
    return Collections::emptyList;
  }

  public static @NotNull Query<PsiReference> search(@NotNull PsiElement element) {
    return Collections::emptyList;
  }
}
