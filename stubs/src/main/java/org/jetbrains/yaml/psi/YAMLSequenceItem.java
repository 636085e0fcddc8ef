// Stand-in for the host's YAMLSequenceItem.
package org.jetbrains.yaml.psi;

import org.jetbrains.annotations.Nullable;

public interface YAMLSequenceItem extends YAMLPsiElement {
  @Nullable YAMLValue getValue();
}
