// Stand-in for the host's JDOMUtil: XML text to a JDOM element or document, and back.
package com.intellij.openapi.util;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

public final class JDOMUtil {
  private JDOMUtil() {
  }

  public static @NotNull Element load(@NotNull CharSequence text) throws JDOMException, IOException {
    return new SAXBuilder().build(new StringReader(text.toString())).getRootElement();
  }

  public static @NotNull Document loadDocument(@NotNull CharSequence text) throws JDOMException, IOException {
    return new SAXBuilder().build(new StringReader(text.toString()));
  }

  public static @NotNull Document loadDocument(@NotNull InputStream stream) throws JDOMException, IOException {
    try (stream) {
      return new SAXBuilder().build(stream);
    }
  }

  public static @NotNull String writeDocument(@NotNull Document document, @NotNull String lineSeparator) {
    return new XMLOutputter(Format.getPrettyFormat().setLineSeparator(lineSeparator)).outputString(document);
  }
}
