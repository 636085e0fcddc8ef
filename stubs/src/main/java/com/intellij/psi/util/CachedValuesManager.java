// Stand-in for the host's CachedValuesManager: nothing tracks changes here, so each value is computed afresh.
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public final class CachedValuesManager {
  private static final CachedValuesManager ourInstance = new CachedValuesManager();

  public static <T> T getCachedValue(@NotNull PsiElement psi, @NotNull CachedValueProvider<T> provider) {
    CachedValueProvider.Result<T> result = provider.compute();
    return result == null ? null : result.getValue();
  }

  /**
   * The project is ignored and one manager serves all, while the host keeps one manager per
   * project.
   */
  public static @NotNull CachedValuesManager getManager(@NotNull Project project) {
    return ourInstance;
  }

  /**
   * trackValue is ignored here.
   */
  public <T> @NotNull CachedValue<T> createCachedValue(@NotNull CachedValueProvider<T> provider, boolean trackValue) {
    return new CachedValue<>() {
      @Override
      public T getValue() {
        CachedValueProvider.Result<T> result = provider.compute();
        return result == null ? null : result.getValue();
      }

      @Override
      public CachedValueProvider<T> getValueProvider() {
        return provider;
      }
    };
  }
}
