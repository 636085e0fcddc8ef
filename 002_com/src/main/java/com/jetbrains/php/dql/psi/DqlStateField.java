/*
 * State field node made of a required simple state field and a possibly empty list of embedded
 * class state fields.
 */
package com.jetbrains.php.dql.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DqlStateField extends DqlElement {

  @NotNull
  List<DqlEmbeddedClassStateField> getEmbeddedClassStateFieldList();

  @NotNull
  DqlSimpleStateField getSimpleStateField();

}
