// Stand-in for the host's JsonElementGenerator: no JSON parser is loaded, so no element is made from text.
package com.intellij.json.psi;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class JsonElementGenerator {
  public JsonElementGenerator(@NotNull Project project) {
  }

  public @NotNull JsonProperty createProperty(@NotNull String name, @NotNull String value) {
    throw new UnsupportedOperationException("No JSON support is loaded");
  }
}
