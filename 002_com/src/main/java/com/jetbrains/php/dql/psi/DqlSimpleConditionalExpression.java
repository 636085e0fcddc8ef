/*
 * Simple condition node in the DQL tree, with one nullable accessor for each kind of predicate,
 * such as between, in, like, exists or a null comparison.
 */
package com.jetbrains.php.dql.psi;

import org.jetbrains.annotations.Nullable;

public interface DqlSimpleConditionalExpression extends DqlElement {

  /**
   * The annotations allow every accessor to return null, so callers must check each result before
   * using it.
   */
  @Nullable
  DqlArithmeticExpression getArithmeticExpression();

  @Nullable
  DqlBetweenExpression getBetweenExpression();

  @Nullable
  DqlCollectionMemberExpression getCollectionMemberExpression();

  @Nullable
  DqlComparisonExpression getComparisonExpression();

  @Nullable
  DqlEmptyCollectionComparisonExpression getEmptyCollectionComparisonExpression();

  @Nullable
  DqlExistsExpression getExistsExpression();

  @Nullable
  DqlInExpression getInExpression();

  @Nullable
  DqlInstanceOfExpression getInstanceOfExpression();

  @Nullable
  DqlLikeExpression getLikeExpression();

  @Nullable
  DqlNullComparisonExpression getNullComparisonExpression();

}
