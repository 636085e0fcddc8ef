package com.intellij.ide.binding;

import javax.swing.Icon;

// A link a licence dialog card shows: its text, icon and target.
public class ExternalLink {
  private final String text;
  private final Icon icon;
  private final String target;

  /**
   * The values are stored as given; none is checked for null.
   */
  public ExternalLink(String text, Icon icon, long key, String target) {
    this.text = text;
    this.icon = icon;
    this.target = target;
  }
}
