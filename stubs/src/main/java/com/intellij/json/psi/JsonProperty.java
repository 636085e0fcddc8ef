// Stand-in for the host's JsonProperty.
package com.intellij.json.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JsonProperty extends JsonElement {
  @NotNull String getName();

  @Nullable JsonValue getValue();
}
