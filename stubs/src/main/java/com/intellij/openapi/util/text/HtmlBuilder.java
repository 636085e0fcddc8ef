// Stand-in for the host's HtmlBuilder: HTML chunks appended in order.
package com.intellij.openapi.util.text;

public final class HtmlBuilder {
  private final StringBuilder html = new StringBuilder();

  public HtmlBuilder append(HtmlChunk chunk) {
    html.append(chunk);
    return this;
  }

  public HtmlChunk.Element wrapWith(HtmlChunk.Element element) {
    return element.child(HtmlChunk.raw(html.toString()));
  }

  @Override
  public String toString() {
    return html.toString();
  }
}
