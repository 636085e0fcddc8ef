// Stand-in for the host's DomUtil.
package com.intellij.util.xml;

import com.intellij.util.xml.impl.DomInvocationHandler;

import java.util.List;

public final class DomUtil {
  private DomUtil() {
  }

  /** The children the file gives: the written attributes, then the known sub-tags in file order. */
  public static List<DomElement> getDefinedChildren(DomElement parent, boolean tags, boolean attributes) {
    return DomInvocationHandler.getHandler(parent).getDefinedChildren(tags, attributes);
  }
}
