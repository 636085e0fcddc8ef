// Stand-in for the host's Annotation.
package com.intellij.lang.annotation;

import com.intellij.openapi.util.TextRange;

public class Annotation {
  private final TextRange myRange;
  private final HighlightSeverity mySeverity;
  private final String myMessage;
  private boolean myNeedsUpdateOnTyping;

  public Annotation(TextRange range, HighlightSeverity severity, String message) {
    myRange = range;
    mySeverity = severity;
    myMessage = message;
  }

  public void setNeedsUpdateOnTyping(boolean b) {
    myNeedsUpdateOnTyping = b;
  }
}
