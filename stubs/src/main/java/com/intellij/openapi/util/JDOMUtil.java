// Stand-in for the host's JDOMUtil: XML text to a JDOM element.
package com.intellij.openapi.util;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.StringReader;

public final class JDOMUtil {
  private JDOMUtil() {
  }

  public static @NotNull Element load(@NotNull CharSequence text) throws JDOMException, IOException {
    return new SAXBuilder().build(new StringReader(text.toString())).getRootElement();
  }
}
