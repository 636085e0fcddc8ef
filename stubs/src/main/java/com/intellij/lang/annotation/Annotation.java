// Stand-in for the host's Annotation.
package com.intellij.lang.annotation;

import com.intellij.openapi.util.TextRange;

public class Annotation {
  /**
   * None of the arguments are kept, unlike the platform's Annotation.
   */
  public Annotation(TextRange range, HighlightSeverity severity, String message) {
  }

  public void setNeedsUpdateOnTyping(boolean b) {
  }
}
