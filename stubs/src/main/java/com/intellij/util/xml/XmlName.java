// Stand-in for the host's XmlName: a local name with its namespace.
package com.intellij.util.xml;

import java.util.Objects;

public final class XmlName {
  private final String myLocalName;
  private final String myNamespaceKey;

  public XmlName(String localName, String namespaceKey) {
    myLocalName = localName;
    myNamespaceKey = namespaceKey;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof XmlName n && myLocalName.equals(n.myLocalName) && Objects.equals(myNamespaceKey, n.myNamespaceKey);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myLocalName, myNamespaceKey);
  }
}
