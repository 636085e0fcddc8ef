// Stand-in for the host's NamedLibraryElement: a library of a module as the project view shows it.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.openapi.roots.OrderEntry;

public final class NamedLibraryElement {
  private final OrderEntry myEntry;

  public NamedLibraryElement(OrderEntry entry) {
    myEntry = entry;
  }

  public OrderEntry getOrderEntry() {
    return myEntry;
  }
}
