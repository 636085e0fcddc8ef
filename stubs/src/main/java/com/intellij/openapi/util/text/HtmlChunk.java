// Stand-in for the host's HtmlChunk: HTML text built from raw text and elements.
package com.intellij.openapi.util.text;

public abstract class HtmlChunk {
  public static HtmlChunk raw(String html) {
    return new HtmlChunk() {
      @Override
      public String toString() {
        return html;
      }
    };
  }

  public static Element html() {
    return new Element("html", "");
  }

  public static Element div(String style) {
    return new Element("div", " style=\"" + StringUtil.escapeXmlEntities(style) + "\"");
  }

  public static Element tag(String tagName) {
    return new Element(tagName, "");
  }

  public static Element body() {
    return new Element("body", "");
  }

  public Element wrapWith(Element element) {
    return element.child(this);
  }

  public static class Element extends HtmlChunk {
    private final String tag;
    private final String attributes;
    private final String children;

    private Element(String tag, String attributes) {
      this(tag, attributes, "");
    }

    private Element(String tag, String attributes, String children) {
      this.tag = tag;
      this.attributes = attributes;
      this.children = children;
    }

    public Element addRaw(String html) {
      return child(raw(html));
    }

    public Element child(HtmlChunk chunk) {
      return new Element(tag, attributes, children + chunk);
    }

    @Override
    public String toString() {
      return "<" + tag + attributes + ">" + children + "</" + tag + ">";
    }
  }
}
