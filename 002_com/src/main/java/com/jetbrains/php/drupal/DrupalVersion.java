package com.jetbrains.php.drupal;

/**
 * The Drupal core versions the support knows; the number names the module templates.
 */
public enum DrupalVersion {
  /**
   * The version comes from getNumber, not the ordinal. For example, SIX is 6.
   */
  SIX(6), SEVEN(7), EIGHT(8), NINE(9);

  private final int myNumber;

  DrupalVersion(int number) {
    myNumber = number;
  }

  public int getNumber() {
    return myNumber;
  }
}
