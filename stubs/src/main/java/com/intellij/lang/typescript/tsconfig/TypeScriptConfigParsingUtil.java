// Stand-in for the host's TypeScriptConfigParsingUtil.
package com.intellij.lang.typescript.tsconfig;

import com.intellij.json.psi.JsonObject;
import com.intellij.json.psi.JsonProperty;
import com.intellij.json.psi.JsonStringLiteral;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptConfigParsingUtil {
  public static @Nullable JsonObject getObjectOfProperty(@Nullable JsonObject object, @NotNull String name) {
    JsonProperty property = object == null ? null : object.findProperty(name);
    return property != null && property.getValue() instanceof JsonObject value ? value : null;
  }

  public static @Nullable String getStringOption(@Nullable JsonObject object, @NotNull String name) {
    JsonProperty property = object == null ? null : object.findProperty(name);
    return property != null && property.getValue() instanceof JsonStringLiteral value ? value.getValue() : null;
  }
}
