package com.jetbrains.php.phpspec;

import com.jetbrains.php.testFramework.PhpTestCreateInfo;

/**
 * A PhpSpec specification, created for a class by the new-spec action.
 */
public final class PhpSpecTestCreateInfo extends PhpTestCreateInfo {
  public static final PhpSpecTestCreateInfo INSTANCE = new PhpSpecTestCreateInfo();

  private PhpSpecTestCreateInfo() {
  }
}
