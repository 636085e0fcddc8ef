/*
 * Base for tasks that define exactly one property. The attribute marked as the name value is the
 * only property-defining attribute reported.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NameValue;

import java.util.Collections;
import java.util.List;

public abstract class PhingDomPropertyDefiningTask extends PhingDomPropertyDefiningElement {

  @NameValue
  public abstract GenericAttributeValue<String> getPropertyName();

  @Override
  protected List<GenericAttributeValue<String>> getPropertyDefiningAttributes() {
    return Collections.singletonList(getPropertyName());
  }

}
