package com.jetbrains.php.phing.dom;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A definition (typedef or an ad hoc definition) whose name becomes a new tag of the build file.
 */
public interface PhingTagDefiningNamedElement {
  /**
   * Never null; the attribute's value may still be absent or empty.
   */
  @NotNull
  GenericAttributeValue<String> getName();

  /**
   * Why the definition cannot be used, or null when it can.
   */
  @Nullable
  String getErrorMessage();

  /**
   * True when the new tag is a task, false when it is a type.
   */
  boolean isTaskDefining();
}
