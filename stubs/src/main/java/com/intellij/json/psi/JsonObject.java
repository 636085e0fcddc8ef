// Stand-in for the host's JsonObject.
package com.intellij.json.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JsonObject extends JsonValue {
  @Nullable JsonProperty findProperty(@NotNull String name);
}
