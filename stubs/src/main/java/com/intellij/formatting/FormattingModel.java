// Stand-in for the host's FormattingModel.
package com.intellij.formatting;

import org.jetbrains.annotations.NotNull;

public interface FormattingModel {
  @NotNull Block getRootBlock();
}
