// Stand-in for the host's PhpUnitCoverageRunner: reads PHPUnit's coverage data.
package com.jetbrains.php.phpunit.coverage;

import com.intellij.coverage.CoverageRunner;

public class PhpUnitCoverageRunner extends CoverageRunner {
}
