// Stand-in for the host's SplitAction: the key that forbids splitting a file's tab.
package com.intellij.ide.actions;

import com.intellij.openapi.util.Key;

public final class SplitAction {
  public static final Key<Boolean> FORBID_TAB_SPLIT = Key.create("FORBID_TAB_SPLIT");
}
