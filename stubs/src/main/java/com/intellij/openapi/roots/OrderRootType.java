// Stand-in for the host's OrderRootType: the kinds of a library's roots.
package com.intellij.openapi.roots;

public final class OrderRootType {
  public static final OrderRootType CLASSES = new OrderRootType();
  public static final OrderRootType SOURCES = new OrderRootType();

  private OrderRootType() {
  }
}
