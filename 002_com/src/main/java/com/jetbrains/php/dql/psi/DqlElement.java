/*
 * Marker base type that the query-language node interfaces extend; it adds no members of its own.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.PsiElement;

public interface DqlElement extends PsiElement {
}
