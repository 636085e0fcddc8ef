package com.jetbrains.php.codeception;

/**
 * Codeception's unit test, created for a class by the new-test action in the unit suite.
 */
public final class CodeceptionUnitTestCreateInfo extends CodeceptionTestCreateInfo {
  public static final CodeceptionUnitTestCreateInfo INSTANCE = new CodeceptionUnitTestCreateInfo();

  private CodeceptionUnitTestCreateInfo() {
    // The suite name "unit" picks the folder and the suite namespace.
    super("unit");
  }
}
