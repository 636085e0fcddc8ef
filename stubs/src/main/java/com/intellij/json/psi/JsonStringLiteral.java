// Stand-in for the host's JsonStringLiteral.
package com.intellij.json.psi;

import org.jetbrains.annotations.NotNull;

public interface JsonStringLiteral extends JsonValue {
  @NotNull String getValue();
}
