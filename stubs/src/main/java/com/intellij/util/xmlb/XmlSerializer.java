// Stand-in for the host's XmlSerializer: a bean's string properties as option elements.
package com.intellij.util.xmlb;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

public final class XmlSerializer {
  public static void serializeInto(@NotNull Object bean, @NotNull Element element) {
    for (PropertyDescriptor property : properties(bean.getClass())) {
      try {
        Object value = property.getReadMethod().invoke(bean);
        if (value != null) element.addContent(new Element("option").setAttribute("name", property.getName()).setAttribute("value", (String)value));
      }
      catch (IllegalAccessException | InvocationTargetException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  public static <T> @NotNull T deserialize(@NotNull Element element, @NotNull Class<T> beanClass) {
    try {
      T bean = beanClass.getDeclaredConstructor().newInstance();
      for (PropertyDescriptor property : properties(beanClass)) {
        for (Object child : element.getChildren("option")) {
          Element option = (Element)child;
          if (property.getName().equals(option.getAttributeValue("name"))) property.getWriteMethod().invoke(bean, option.getAttributeValue("value"));
        }
      }
      return bean;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static PropertyDescriptor[] properties(Class<?> beanClass) {
    try {
      BeanInfo info = Introspector.getBeanInfo(beanClass, Object.class);
      // Only String properties with both a getter and a setter are kept, while the platform
      // serializer also writes public fields and other types such as numbers, booleans and
      // collections.
      return java.util.Arrays.stream(info.getPropertyDescriptors())
        .filter(p -> p.getPropertyType() == String.class && p.getReadMethod() != null && p.getWriteMethod() != null)
        .toArray(PropertyDescriptor[]::new);
    }
    catch (IntrospectionException e) {
      throw new IllegalStateException(e);
    }
  }
}
