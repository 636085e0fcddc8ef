// Stand-in for the host's PhpClass.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;

public interface PhpClass extends PhpNamedElement {
  PhpClass[] EMPTY_ARRAY = new PhpClass[0];
  Condition<PsiElement> INSTANCEOF = e -> e instanceof PhpClass;

  Method[] getOwnMethods();

  Field[] getOwnFields();
}
