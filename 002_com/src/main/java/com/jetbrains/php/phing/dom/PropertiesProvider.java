package com.jetbrains.php.phing.dom;

import com.intellij.psi.PsiElement;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An element that defines Phing properties: their names, values and where each is declared.
 */
public interface PropertiesProvider {
  /**
   * Names may repeat. getPropertyValue answers for every name this iterator yields.
   */
  @NotNull
  Iterator<String> getNamesIterator();

  /**
   * Null when this provider does not define the property.
   */
  @Nullable
  String getPropertyValue(String propertyName);

  /**
   * Null for a property this provider does not define.
   */
  @Nullable
  PsiElement getNavigationElement(String propertyName);
}
