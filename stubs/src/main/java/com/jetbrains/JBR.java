// Stand-in for the runtime's JBR: the runtime's own extensions, none of which a plain JDK supports.
package com.jetbrains;

public final class JBR {
  private JBR() {
  }

  public static FontMetricsAccessor getFontMetricsAccessor() {
    throw new UnsupportedOperationException("FontMetricsAccessor is not supported by this runtime");
  }
}
