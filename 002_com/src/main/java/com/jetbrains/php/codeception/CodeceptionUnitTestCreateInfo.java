package com.jetbrains.php.codeception;

import com.jetbrains.php.testFramework.PhpTestCreateInfo;

/**
 * Codeception's unit test, created for a class by the new-test action.
 */
public final class CodeceptionUnitTestCreateInfo extends PhpTestCreateInfo {
  public static final CodeceptionUnitTestCreateInfo INSTANCE = new CodeceptionUnitTestCreateInfo();

  private CodeceptionUnitTestCreateInfo() {
  }
}
