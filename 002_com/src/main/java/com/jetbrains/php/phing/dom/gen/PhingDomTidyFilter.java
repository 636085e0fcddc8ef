/*
 * Models a Phing tidy filter element for the IntelliJ DOM framework, which implements each
 * abstract getter from its annotation, exposing the encoding and configParameters attributes and
 * the repeated config child tags.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomTidyFilter extends PhingDomElement {
  @Attribute("encoding")
  @NotNull
  public abstract GenericAttributeValue<String> getEncoding();

  @Attribute("configParameters")
  @NotNull
  public abstract GenericAttributeValue<String> getConfigParameters();

  @SubTagList("config")
  @NotNull
  public abstract List<PhingDomParameter> getConfigs();

  /**
   * Appends a new config child tag and returns its element.
   */
  public abstract PhingDomParameter addConfig();
}
