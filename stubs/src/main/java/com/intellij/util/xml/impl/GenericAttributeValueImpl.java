// Stand-in for the host's attribute value: the text of an attribute and its value through the getter's converter.
package com.intellij.util.xml.impl;

import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NamedEnum;

import java.lang.reflect.Method;

public final class GenericAttributeValueImpl<T> implements GenericAttributeValue<T> {
  private final DomInvocationHandler myOwner;
  private final String myName;
  private final Method myGetter;

  GenericAttributeValueImpl(DomInvocationHandler owner, String name, Method getter) {
    myOwner = owner;
    myName = name;
    myGetter = getter;
  }

  DomInvocationHandler getOwner() {
    return myOwner;
  }

  @Override
  public String getRawText() {
    return myOwner.getTag() == null ? null : myOwner.getTag().getAttributeValue(myName);
  }

  @Override
  public String getStringValue() {
    return getRawText();
  }

  /** Through the getter's @Convert converter, which also sees absent text; else by the value type. */
  @Override
  @SuppressWarnings("unchecked")
  public T getValue() {
    String text = getRawText();
    Convert convert = myGetter.getAnnotation(Convert.class);
    if (convert != null) {
      try {
        Converter<?> converter = convert.value().getDeclaredConstructor().newInstance();
        return (T)converter.fromString(text, new ConvertContext() {
          @Override
          public DomElement getInvocationElement() {
            return GenericAttributeValueImpl.this;
          }
        });
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    if (text == null) return null;
    Class<?> type = DomInvocationHandler.typeArgument(myGetter.getGenericReturnType());
    if (type == String.class) return (T)text;
    if (type == Boolean.class) return (T)("true".equalsIgnoreCase(text) ? Boolean.TRUE : "false".equalsIgnoreCase(text) ? Boolean.FALSE : null);
    if (type == Integer.class) {
      try {
        return (T)Integer.valueOf(text.trim());
      }
      catch (NumberFormatException e) {
        return null;
      }
    }
    for (Object constant : type.isEnum() ? type.getEnumConstants() : new Object[0]) {
      if (text.equals(constant instanceof NamedEnum named ? named.getValue() : ((Enum<?>)constant).name())) return (T)constant;
    }
    return null;
  }

  @Override
  public XmlTag getXmlTag() {
    return myOwner.getTag();
  }

  /** None: the stand-in PSI has no attribute elements. */
  @Override
  public XmlElement getXmlElement() {
    // The platform returns the attribute's XmlAttribute here when the file writes it.
    return null;
  }

  @Override
  public String getXmlElementName() {
    return myName;
  }

  @Override
  public String getXmlElementNamespace() {
    return "";
  }

  @Override
  public DomElement getParent() {
    return myOwner.getProxy();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <D extends DomElement> D getParentOfType(Class<D> requiredClass, boolean strict) {
    return !strict && requiredClass.isInstance(this) ? (D)this : (D)myOwner.parentOfType(requiredClass, false);
  }

  @Override
  public String toString() {
    return myName + "=" + getRawText();
  }
}
