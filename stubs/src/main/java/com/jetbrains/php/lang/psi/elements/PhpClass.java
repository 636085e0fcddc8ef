// Stand-in for the PHP plug-in's PhpClass: a class declaration.
package com.jetbrains.php.lang.psi.elements;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;

public interface PhpClass extends PhpPsiElement {
  @NotNull String getName();

  @NotNull Collection<Field> getFields();

  @Nullable Field findFieldByName(@Nullable CharSequence name, boolean findConstant);
}
