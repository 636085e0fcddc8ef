// Stand-in for the host's GenericAttributeValue.
package com.intellij.util.xml;

public interface GenericAttributeValue<T> extends GenericDomValue<T> {
}
