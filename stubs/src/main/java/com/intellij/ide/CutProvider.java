// Stand-in for the host's CutProvider: cuts what a context has selected.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import org.jetbrains.annotations.NotNull;

public interface CutProvider {
  void performCut(@NotNull DataContext dataContext);

  boolean isCutEnabled(@NotNull DataContext dataContext);
}
