// Stand-in for the host's ResolveCache: resolves each time, keeping nothing.
package com.intellij.psi.impl.source.resolve;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import org.jetbrains.annotations.NotNull;

public class ResolveCache {
  public interface PolyVariantResolver<T extends PsiPolyVariantReference> {
    ResolveResult @NotNull [] resolve(@NotNull T t, boolean incompleteCode);
  }

  /**
   * Each call makes a new instance, where the platform keeps one per project.
   */
  public static ResolveCache getInstance(@NotNull Project project) {
    return new ResolveCache();
  }

  public <T extends PsiPolyVariantReference> ResolveResult @NotNull [] resolveWithCaching(@NotNull T ref,
                                                                                         @NotNull PolyVariantResolver<T> resolver,
                                                                                         boolean needToPreventRecursion,
                                                                                         boolean incompleteCode) {
    // needToPreventRecursion has no effect here.
    return resolver.resolve(ref, incompleteCode);
  }
  private static final ResolveCache INSTANCE = new ResolveCache();
}
