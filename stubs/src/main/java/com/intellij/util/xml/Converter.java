// Stand-in for the host's Converter: between the text of a DOM value and the value.
package com.intellij.util.xml;

public abstract class Converter<T> {
  public abstract T fromString(String s, ConvertContext context);

  public abstract String toString(T t, ConvertContext context);
}
