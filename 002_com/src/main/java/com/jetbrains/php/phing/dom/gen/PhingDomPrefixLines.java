package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

/**
 * &lt;prefixlines/&gt; filter class.
 * <p>
 * This inserts a specified prefix before every not empty lines from specified file. Empty lines will be removed.
 */
@SuppressWarnings("ALL")
public abstract class PhingDomPrefixLines extends PhingDomElement {

  /**
   * Name of prefix to insert.
   */
  @Attribute("prefix")
  @NotNull
  public abstract GenericAttributeValue<String> getPrefix();
}
