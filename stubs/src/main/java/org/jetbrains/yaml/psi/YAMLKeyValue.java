// Stand-in for the host's YAMLKeyValue.
package org.jetbrains.yaml.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface YAMLKeyValue extends YAMLPsiElement {
  @NotNull String getKeyText();

  @Nullable YAMLValue getValue();

  /** The value's text without quotes; empty when the value is no scalar. */
  default @NotNull String getValueText() {
    return getValue() instanceof YAMLScalar scalar ? scalar.getTextValue() : getValue() != null ? getValue().getText() : "";
  }
}
