// Stand-in for the host's PhpClass.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;

public interface PhpClass extends PhpNamedElement {
  PhpClass[] EMPTY_ARRAY = new PhpClass[0];
  Condition<PsiElement> INSTANCEOF = e -> e instanceof PhpClass;

  Method[] getOwnMethods();

  Field[] getOwnFields();

  @Override
  @NotNull String getName();

  @NotNull Collection<Field> getFields();

  @Nullable Method getConstructor();

  /** The constructor the class declares itself, not one it inherits. */
  @Nullable Method getOwnConstructor();

  boolean isTrait();

  @Nullable Field findFieldByName(@Nullable CharSequence name, boolean findConstant);

  @Nullable Method findMethodByName(@Nullable CharSequence name);

  /** A field or (findConstant) a constant the class itself declares. */
  default @Nullable Field findOwnFieldByName(@Nullable CharSequence name, boolean findConstant) {
    for (Field field : getOwnFields()) {
      if (name != null && field.isConstant() == findConstant && field.getName().contentEquals(name)) return field;
    }
    return null;
  }

  /**
   * Always null here; the PHP plug-in resolves the extended class.
   */
  default @Nullable PhpClass getSuperClass() {
    return null;
  }

  /**
   * Always empty here; the plug-in resolves implemented interfaces.
   */
  default PhpClass @NotNull [] getImplementedInterfaces() {
    return EMPTY_ARRAY;
  }
}
