// Stand-in for the host's MutableCollectionComboBoxModel: a list model that grows, the first item selected.
package com.intellij.ui;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.List;

public class MutableCollectionComboBoxModel<T> extends CollectionComboBoxModel<T> {
  public MutableCollectionComboBoxModel(@NotNull List<T> items) {
    super(items, items.isEmpty() ? null : items.get(0));
  }

  public void addAll(int index, @NotNull Collection<? extends T> items) {
    addAllAt(index, items);
  }
}
