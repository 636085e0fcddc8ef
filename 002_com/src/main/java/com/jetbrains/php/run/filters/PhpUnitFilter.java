/*
 * Matches a line that holds only an optional indent, a path without spaces, a colon and digits,
 * and returns a link from the path's first character to the last digit.
 */
package com.jetbrains.php.run.filters;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Links the failure locations PHPUnit prints on a line of their own, e.g. "/var/www/tests/FooTest.php:12".
 */
public class PhpUnitFilter extends PhpFilter {
  private static final Pattern LOCATION = Pattern.compile("^(\\s*)(\\S.*?):(\\d+)\\s*$");

  public PhpUnitFilter(@NotNull Project project, @Nullable PhpPathMapper pathMapper) {
    super(project, pathMapper);
  }

  @Override
  public @Nullable MyResult applyFilter(@NotNull String line) {
    Matcher m = LOCATION.matcher(line);
    if (!m.matches() || m.group(2).contains(" ")) return null;
    // For "  /t/FooTest.php:12" the range is 2 to 18 inclusive and the target line is 11.
    int start = m.group(1).length();
    // PHPUnit counts lines from 1.
    return new MyResult(m.group(2), Integer.parseInt(m.group(3)) - 1, start, m.end(3) - 1);
  }
}
