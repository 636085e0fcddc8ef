// Stand-in for the host's XmlSerializerUtil: copies the public fields of a bean.
package com.intellij.util.xmlb;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class XmlSerializerUtil {
  public static <T> void copyBean(@NotNull T from, @NotNull T to) {
    for (Field field : from.getClass().getFields()) {
      if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
      try {
        // Only public fields are copied, where the host also copies bean properties.
        field.set(to, field.get(from));
      }
      catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
