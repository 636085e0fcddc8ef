package com.jetbrains.codec;

// Decides which bean properties are written to XML.
public interface PropertyFilter {
  /**
   * Return false to leave the property out of the XML.
   */
  boolean accept(BeanProperty property);
}
