/*
 * Tree node for an order-by clause, exposing its items as a non-null list.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlOrderByClause extends DqlElement {

  @NotNull
  List<DqlOrderByItem> getOrderByItemList();

}
