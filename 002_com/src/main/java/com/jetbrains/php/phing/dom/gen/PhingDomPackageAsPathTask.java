/*
 * Models a task that defines one property: getPropertyName is remapped to the name attribute,
 * while package and description stay plain strings.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPackageAsPathTask extends PhingDomPropertyDefiningTask {

  @Attribute("package")
  @NotNull
  public abstract GenericAttributeValue<String> getPackage();

  /**
   * Because this overrides the base getter, any call to getPropertyName on this task reads name.
   */
  @Override
  @Attribute("name")
  @NotNull
  public abstract GenericAttributeValue<String> getPropertyName();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();



}
