/*
 * Generic PSI wrapper for Twig tree nodes; createElement falls back to it, and block tags extend
 * it.
 */
package com.jetbrains.twig.elements;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

public class TwigCompositeElement extends ASTWrapperPsiElement {
  public TwigCompositeElement(@NotNull ASTNode node) {
    super(node);
  }
}
