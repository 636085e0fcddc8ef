/*
 * Tree node for the field list of a partial object, returned as a non-null list.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlPartialFieldSet extends DqlElement {

  @NotNull
  List<DqlSimpleStateField> getSimpleStateFieldList();

}
