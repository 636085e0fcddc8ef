// Stand-in for the host's DeleteProvider: deletes what a context has selected.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import org.jetbrains.annotations.NotNull;

public interface DeleteProvider {
  void deleteElement(@NotNull DataContext dataContext);

  boolean canDeleteElement(@NotNull DataContext dataContext);
}
