// Stand-in for the host's CopyProvider: copies what a context has selected.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import org.jetbrains.annotations.NotNull;

public interface CopyProvider {
  void performCopy(@NotNull DataContext dataContext);
}
