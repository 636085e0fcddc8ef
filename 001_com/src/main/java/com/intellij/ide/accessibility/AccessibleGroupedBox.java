package com.intellij.ide.accessibility;

import com.intellij.accessibility.AccessibilityUtils;

import javax.accessibility.AccessibleRole;
import javax.swing.Box;

/**
 * Accessible context for a GroupedBox.
 */
class AccessibleGroupedBox extends Box.AccessibleBox {
  AccessibleGroupedBox(GroupedBox box) {
    // Box.AccessibleBox is an inner class, so it needs the owning box as its enclosing instance
    box.super();
  }

  @Override
  public AccessibleRole getAccessibleRole() {
    // Reports the grouped-elements role instead of the default Box filler role, so assistive tools
    // treat the box as a group.
    return AccessibilityUtils.GROUPED_ELEMENTS;
  }
}
