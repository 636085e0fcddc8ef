/*
 * Models a token source element whose classname attribute and nested param tags configure it, and
 * which can instead point at another element through refid, as a PhingDomRefIdProvidingElement.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomTokenSource extends PhingDomElement implements PhingDomRefIdProvidingElement {
  @Attribute("classname")
  @NotNull
  public abstract GenericAttributeValue<String> getClassname();

  @SubTagList("param")
  @NotNull
  public abstract List<PhingDomParameter> getParams();

  /**
   * Appends a new param child tag to the list returned by getParams.
   */
  public abstract PhingDomParameter addParam();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();

  /**
   * PhingDomRefIdConverter turns the refid text into the referenced PhingDomElement, so getValue
   * yields that element rather than the raw id string.
   */
  @Attribute("refid")
  @Convert(PhingDomRefIdConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PhingDomElement> getRefid();
}
