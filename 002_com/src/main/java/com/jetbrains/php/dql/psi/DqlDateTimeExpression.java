/*
 * Date-time expression node with two nullable children, a date-time primary and a subselect.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlDateTimeExpression extends DqlElement {

  @Nullable
  DqlDateTimePrimary getDateTimePrimary();

  @Nullable
  DqlSubselect getSubselect();

}
