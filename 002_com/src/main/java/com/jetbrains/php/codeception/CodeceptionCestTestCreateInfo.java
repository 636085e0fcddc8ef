package com.jetbrains.php.codeception;

import com.jetbrains.php.testFramework.PhpTestCreateInfo;

/**
 * Codeception's cest test, created for a class by the new-test action.
 */
public final class CodeceptionCestTestCreateInfo extends PhpTestCreateInfo {
  public static final CodeceptionCestTestCreateInfo INSTANCE = new CodeceptionCestTestCreateInfo();

  private CodeceptionCestTestCreateInfo() {
  }
}
