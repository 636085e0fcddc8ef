// Stand-in for the host's HighlightSeverity.
package com.intellij.lang.annotation;

public final class HighlightSeverity {
  public static final HighlightSeverity INFORMATION = new HighlightSeverity("INFORMATION");
  public static final HighlightSeverity WEAK_WARNING = new HighlightSeverity("WEAK WARNING");
  public static final HighlightSeverity WARNING = new HighlightSeverity("WARNING");
  public static final HighlightSeverity ERROR = new HighlightSeverity("ERROR");

  public final String myName;

  private HighlightSeverity(String name) {
    myName = name;
  }

  @Override
  public String toString() {
    return myName;
  }
}
