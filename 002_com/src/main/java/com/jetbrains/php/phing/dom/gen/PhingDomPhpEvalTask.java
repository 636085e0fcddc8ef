/*
 * DOM model of a Phing task element that evaluates a PHP function, class or expression, with
 * nested param children. Because it is a property-defining task, the name of the property it
 * defines is read from the returnProperty attribute.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public abstract class PhingDomPhpEvalTask extends PhingDomPropertyDefiningTask {

  @Attribute("function")
  @NotNull
  public abstract GenericAttributeValue<String> getFunction();


  /**
   * Named getClassElement because Object.getClass is final and cannot be declared here.
   */
  @Attribute("class")
  @NotNull
  public abstract GenericAttributeValue<String> getClassElement();


  @Override
  @Attribute("returnProperty")
  @NotNull
  public abstract GenericAttributeValue<String> getPropertyName();


  @Attribute("expression")
  @NotNull
  public abstract GenericAttributeValue<String> getExpression();


  @SubTagList("param")
  @NotNull
  public abstract List<PhingDomParameter> getParams();


  /**
   * Appends a new param child element, which then appears in getParams.
   */
  public abstract PhingDomParameter addParam();


  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();
}
