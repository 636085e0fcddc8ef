/*
 * Maps a token element with key and value attributes; both wrappers are non-null, but their
 * getValue returns null when the attribute is missing.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomToken extends PhingDomElement {
  @Attribute("key")
  @NotNull
  public abstract GenericAttributeValue<String> getKey();

  @Attribute("value")
  @NotNull
  public abstract GenericAttributeValue<String> getValue();
}
