// Stand-in for the host's CollectionComboBoxModel: a combo box model over a list.
package com.intellij.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import java.util.Collection;
import java.util.List;

public class CollectionComboBoxModel<T> extends AbstractListModel<T> implements ComboBoxModel<T> {
  protected final List<T> myItems;
  private Object mySelection;

  public CollectionComboBoxModel(@NotNull List<T> items, @Nullable T selection) {
    myItems = items;
    mySelection = selection;
  }

  @Override
  public int getSize() {
    return myItems.size();
  }

  @Override
  public T getElementAt(int index) {
    return myItems.get(index);
  }

  @Override
  public void setSelectedItem(@Nullable Object item) {
    // No change event fires here, unlike the host's model, so a combo box showing this model is
    // not told of the new selection.
    mySelection = item;
  }

  @Override
  public @Nullable Object getSelectedItem() {
    return mySelection;
  }

  protected void addAllAt(int index, @NotNull Collection<? extends T> items) {
    myItems.addAll(index, items);
    if (!items.isEmpty()) fireIntervalAdded(this, index, index + items.size() - 1);
  }
}
