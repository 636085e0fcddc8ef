// Stand-in for the host's YAMLDocument.
package org.jetbrains.yaml.psi;

import org.jetbrains.annotations.Nullable;

public interface YAMLDocument extends YAMLPsiElement {
  @Nullable YAMLValue getTopLevelValue();
}
