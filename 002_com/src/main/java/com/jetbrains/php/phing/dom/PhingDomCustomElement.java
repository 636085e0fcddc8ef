/*
 * Base for custom Phing DOM elements that builds one XmlName from the element's tag name and
 * namespace, then reuses it.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.util.xml.XmlName;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomCustomElement extends PhingDomElement {
  @NotNull
  public final XmlName getXmlName() {
    // Filled on the first call and never reset, so every later call returns that same object.
    if (myXmlName == null) {
      myXmlName = new XmlName(getXmlElementName(), getXmlElementNamespace());
    }
    return myXmlName;
  }

  private XmlName myXmlName;
}
