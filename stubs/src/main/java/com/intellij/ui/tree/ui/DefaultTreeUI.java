// Stand-in for the host's DefaultTreeUI: only the key of its auto-expand filter.
package com.intellij.ui.tree.ui;

import com.intellij.openapi.util.Key;

import java.util.function.Function;

public final class DefaultTreeUI {
  /** Which nodes the tree may expand on its own. */
  public static final Key<Function<Object, Boolean>> AUTO_EXPAND_FILTER = Key.create("DefaultTreeUI.AUTO_EXPAND_FILTER");
}
