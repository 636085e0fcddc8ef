/*
 * Tree node for a group-by clause, exposing its items as a non-null list.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlGroupByClause extends DqlElement {

  @NotNull
  List<DqlGroupByItem> getGroupByItemList();

}
