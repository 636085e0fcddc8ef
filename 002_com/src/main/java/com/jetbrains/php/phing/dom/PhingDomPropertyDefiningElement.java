package com.jetbrains.php.phing.dom;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A task that sets properties when the build runs: the ones named by its property-defining
 * attributes, then its implicit ones. Their values are known only at run time, so a defined
 * property has an empty value here.
 */
public abstract class PhingDomPropertyDefiningElement extends PhingDomElement implements PropertiesProvider {

  /**
   * Subclasses override these two; by default an element defines no property.
   */
  protected List<GenericAttributeValue<String>> getPropertyDefiningAttributes() {
    return Collections.emptyList();
  }

  protected List<String> getImplicitPropertyNames() {
    return Collections.emptyList();
  }

  @Override
  @NotNull
  public Iterator<String> getNamesIterator() {
    final List<String> names = new ArrayList<String>();
    for (GenericAttributeValue<String> attribute : getPropertyDefiningAttributes()) {
      // An absent or empty attribute defines nothing.
      if (!StringUtil.isEmpty(attribute.getStringValue())) {
        names.add(attribute.getStringValue());
      }
    }
    // Implicit names come after the attribute names and are added unchecked. A name given both
    // ways appears twice.
    names.addAll(getImplicitPropertyNames());
    return names.iterator();
  }

  @Override
  @Nullable
  public String getPropertyValue(String propertyName) {
    // The whole name list is rebuilt on every lookup.
    for (Iterator<String> it = getNamesIterator(); it.hasNext(); ) {
      if (it.next().equals(propertyName)) {
        // An empty string, not null, means defined with a value unknown until run time. Null would
        // tell callers the property is not defined here.
        return "";
      }
    }
    return null;
  }

  /**
   * A defined property navigates to this element's tag.
   */
  @Override
  @Nullable
  public PsiElement getNavigationElement(String propertyName) {
    // Null for a property this element does not define.
    return getPropertyValue(propertyName) != null ? getXmlElement() : null;
  }
}
