/*
 * Models a trycatch task as a property-defining task with a single try, catch and finally child.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTag;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomTryCatchTask extends PhingDomPropertyDefiningTask {
  /**
   * Binds the inherited property-name getter to the property attribute, so the defined property
   * comes from that attribute.
   */
  @Override
  @Attribute("property")
  @NotNull
  public abstract GenericAttributeValue<String> getPropertyName();

  /**
   * Each of these three child getters is declared non-null and addresses one named sub-tag.
   */
  @SubTag("try")
  @NotNull
  public abstract PhingDomTry getTry();

  @SubTag("catch")
  @NotNull
  public abstract PhingDomCatch getCatch();

  @SubTag("finally")
  @NotNull
  public abstract PhingDomFinally getFinally();
}
