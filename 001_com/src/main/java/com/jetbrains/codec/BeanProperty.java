/*
 * Holds a bean property's name, type and its read and write accessors as reflected Methods, fixed
 * at construction. Every getter returns its field unchanged and ignores the key argument.
 */
package com.jetbrains.codec;

import java.lang.reflect.Method;

// One property of a bean: its name, type and accessor methods.
public class BeanProperty {
  private final String name;
  private final Class<?> type;
  private final Method readMethod;
  private final Method writeMethod;

  public BeanProperty(long key, String name, Class<?> type, Method readMethod, Method writeMethod) {
    this.name = name;
    this.type = type;
    this.readMethod = readMethod;
    this.writeMethod = writeMethod;
  }

  public String getName(long key) { return name; }

  public Class<?> getType(long key) { return type; }

  public Method getReadMethod(long key) { return readMethod; }

  public Method getWriteMethod(long key) { return writeMethod; }
}
