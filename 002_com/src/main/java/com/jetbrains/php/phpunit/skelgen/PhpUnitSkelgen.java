package com.jetbrains.php.phpunit.skelgen;

import com.intellij.openapi.util.SystemInfo;

/**
 * PHPUnit's skeleton generator, run from the bin directory its settings name.
 */
public final class PhpUnitSkelgen {
  /** Composer installs a .bat wrapper on Windows, so the script's name depends on the host OS. */
  public static final String FILE_NAME = "phpunit-skelgen" + (SystemInfo.isWindows ? ".bat" : "");

  /**
   * A holder of the script name only; it is never instantiated.
   */
  private PhpUnitSkelgen() {
  }
}
