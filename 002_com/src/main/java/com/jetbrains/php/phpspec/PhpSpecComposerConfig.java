/*
 * Describes PhpSpec as a Composer-installed test framework, handing its framework type, package
 * and runner path to the shared base configuration.
 */
package com.jetbrains.php.phpspec;

import com.jetbrains.php.testFramework.PhpTestFrameworkComposerConfig;

public class PhpSpecComposerConfig extends PhpTestFrameworkComposerConfig {
  private static final String PACKAGE = "phpspec/phpspec";
  /**
   * Resolves to phpspec/phpspec/bin/phpspec, the runner path inside the package.
   */
  private static final String RELATIVE_PATH = PACKAGE + "/bin/phpspec";

  public PhpSpecComposerConfig() {
    super(PhpSpecFrameworkType.getInstance(), PACKAGE, RELATIVE_PATH);
  }
}
