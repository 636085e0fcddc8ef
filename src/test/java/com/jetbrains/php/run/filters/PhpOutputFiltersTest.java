/*
 * Tests two line filters on literal console lines: Xdebug call stack frames and PHPUnit failure
 * locations. Each filter returns a result with a path, a zero-based line and an inclusive
 * highlight range, or null when the line is not a location.
 */
package com.jetbrains.php.run.filters;

import com.intellij.openapi.project.impl.ProjectImpl;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpOutputFiltersTest {
  private final ProjectImpl project = new ProjectImpl("test", null);

  @Test
  void xdebugFramesLinkTheirFileAndLine() {
    XdebugCallStackFilter filter = new XdebugCallStackFilter(project, null);
    String line = "PHP   2. foo() /var/www/index.php:7";
    PhpFilter.MyResult result = filter.applyFilter(line);
    assertEquals("/var/www/index.php", result.getPath());
    assertEquals(6, result.getLine());
    // The highlight end is inclusive, hence the + 1 in substring. The range covers both the path
    // and the line number.
    assertEquals("/var/www/index.php:7", line.substring(result.getHighlightStart(), result.getHighlightEnd() + 1));
    assertEquals(0, filter.applyFilter("    0.0001     393128   1. {main}() /var/www/index.php:0").getLine());
    // A warning in "on line N" form is not a stack frame.
    assertNull(filter.applyFilter("PHP Warning:  foo in /var/www/index.php on line 7"));
  }

  @Test
  void phpUnitLocationLinesOnly() {
    PhpUnitFilter filter = new PhpUnitFilter(project, null);
    PhpFilter.MyResult result = filter.applyFilter("  /app/tests/FooTest.php:12");
    assertEquals("/app/tests/FooTest.php", result.getPath());
    assertEquals(11, result.getLine());
    // The highlight starts after the two leading spaces.
    assertEquals(2, result.getHighlightStart());
    // A colon alone in text does not make a location.
    assertNull(filter.applyFilter("Failed asserting that 1 is 2: see"));
    assertNull(filter.applyFilter("OK (3 tests, 3 assertions)"));
  }
}
