// Stand-in for the host's YAMLScalar.
package org.jetbrains.yaml.psi;

import org.jetbrains.annotations.NotNull;

public interface YAMLScalar extends YAMLValue {
  /** The value without quotes and escapes. */
  @NotNull String getTextValue();
}
