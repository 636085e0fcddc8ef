// Stand-in for the host's PasteProvider: pastes what was copied or cut into a context.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import org.jetbrains.annotations.NotNull;

public interface PasteProvider {
  void performPaste(@NotNull DataContext dataContext);
}
