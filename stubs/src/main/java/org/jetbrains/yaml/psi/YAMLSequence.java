// Stand-in for the host's YAMLSequence.
package org.jetbrains.yaml.psi;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface YAMLSequence extends YAMLValue {
  @NotNull List<YAMLSequenceItem> getItems();
}
