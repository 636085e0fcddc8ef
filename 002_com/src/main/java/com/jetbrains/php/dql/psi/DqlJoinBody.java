/*
 * Tree node for one join: an association declaration or a range variable declaration, with an
 * optional condition; all three getters are nullable.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlJoinBody extends DqlElement {

  @Nullable
  DqlConditionalExpression getConditionalExpression();

  @Nullable
  DqlJoinAssociationDeclaration getJoinAssociationDeclaration();

  @Nullable
  DqlRangeVariableDeclaration getRangeVariableDeclaration();

}
