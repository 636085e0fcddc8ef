// Stand-in for the PHP plug-in's PhpClass: a class declaration.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.NotNull;

public interface PhpClass extends PhpPsiElement {
  @NotNull String getName();
}
