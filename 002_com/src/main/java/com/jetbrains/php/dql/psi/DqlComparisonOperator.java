/*
 * Comparison-operator node that declares no members of its own.
 */
package com.jetbrains.php.dql.psi;

public interface DqlComparisonOperator extends DqlElement {

}
