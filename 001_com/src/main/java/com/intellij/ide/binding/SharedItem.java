package com.intellij.ide.binding;

// A subscription tip entry: its name and where it leads.
public class SharedItem {
  private final String name;
  private final String path;

  /**
   * Both values are stored as given; neither is checked.
   */
  public SharedItem(String name, String path) {
    this.name = name;
    this.path = path;
  }
}
