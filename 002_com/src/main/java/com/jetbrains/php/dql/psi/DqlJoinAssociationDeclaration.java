/*
 * Tree node for a join through an association: a required path expression with an optional alias
 * and an optional index-by clause.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DqlJoinAssociationDeclaration extends DqlElement {

  @Nullable
  DqlAliasIdentificationVariable getAliasIdentificationVariable();

  @Nullable
  DqlIndexBy getIndexBy();

  @NotNull
  DqlJoinAssociationPathExpression getJoinAssociationPathExpression();

}
