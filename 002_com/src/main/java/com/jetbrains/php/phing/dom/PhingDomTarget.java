/*
 * Models a target element of a Phing build file. It covers the name, if/unless conditions,
 * description, a depends list resolved by a dedicated converter, and a hidden flag read by the
 * false-based boolean converter. Because the class also extends the task interface, task child
 * elements can be read directly from a target.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NameValue;
import com.jetbrains.php.phing.dom.gen.PhingDomTasks;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"AbstractClassNeverImplemented"})
public abstract class PhingDomTarget extends PhingDomElement implements PhingDomTasks {

  @Attribute("name")
  @NameValue
  @NotNull
  public abstract GenericAttributeValue<String> getName();

  @Attribute("if")
  @NotNull
  public abstract GenericAttributeValue<String> getIf();

  @Attribute("unless")
  @NotNull
  public abstract GenericAttributeValue<String> getUnless();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();

  @Attribute("depends")
  @Convert(PhingDomTargetDependsListConverter.class)
  public abstract GenericAttributeValue<TargetResolver.Result> getDependsList();

  @Attribute("hidden")
  @Convert(PhingBooleanConverterDefaultFalse.class)
  @NotNull
  public abstract GenericAttributeValue<Boolean> getHidden();

}
