package com.jetbrains.php.run.filters;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Links the frames of an Xdebug call stack, e.g. "PHP   2. foo() /var/www/index.php:7" or
 * "    0.0002     393128   2. foo() /var/www/index.php:7".
 */
public class XdebugCallStackFilter extends PhpFilter {
  /**
   * Two frame forms: a "PHP" prefix, or time and memory columns, then the frame number with a dot.
   * The path is the last token before ":line".
   */
  private static final Pattern FRAME = Pattern.compile("^(?:PHP\\s+|\\s*[\\d.]+\\s+\\d+\\s+)\\d+\\.\\s.*\\s(\\S+):(\\d+)\\s*$");

  public XdebugCallStackFilter(@NotNull Project project, @Nullable PhpPathMapper pathMapper) {
    super(project, pathMapper);
  }

  @Override
  public @Nullable MyResult applyFilter(@NotNull String line) {
    Matcher m = FRAME.matcher(line);
    if (!m.matches()) return null;
    // Xdebug counts lines from 1; the {main} frame is printed with line 0.
    return new MyResult(m.group(1), Math.max(Integer.parseInt(m.group(2)) - 1, 0), m.start(1), m.end(2) - 1);
  }
}
