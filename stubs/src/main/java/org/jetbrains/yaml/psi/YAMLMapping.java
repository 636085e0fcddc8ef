// Stand-in for the host's YAMLMapping.
package org.jetbrains.yaml.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;

public interface YAMLMapping extends YAMLValue {
  @NotNull Collection<YAMLKeyValue> getKeyValues();

  default @Nullable YAMLKeyValue getKeyValueByKey(@NotNull String keyText) {
    return getKeyValues().stream().filter(k -> keyText.equals(k.getKeyText())).findFirst().orElse(null);
  }
}
