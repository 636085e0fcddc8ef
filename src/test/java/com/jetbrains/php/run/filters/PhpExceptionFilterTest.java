/*
 * Tests two behaviours of the console filters. The exception filter gives no link when no class
 * resolves. PhpFilter turns a per-line result into a console range. Both use a bare project and a
 * path mapper for a server named local.
 */
package com.jetbrains.php.run.filters;

import com.intellij.execution.filters.Filter;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.config.servers.PhpServer;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;
import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpExceptionFilterTest {
  private final ProjectImpl project = new ProjectImpl("test", null);
  private final PhpPathMapper mapper = PhpPathMapper.create(new PhpServer("local"));

  @Test
  void unknownClassesGiveNoLink() {
    PhpExceptionFilter filter = new PhpExceptionFilter(project, mapper);
    // Nothing is indexed, so no candidate resolves to a throwable class.
    assertNull(filter.applyFilter("RuntimeException: boom in /var/www/index.php:3", 100));
    // A fatal-error line that names no file also yields nothing.
    assertNull(filter.applyFilter("PHP Fatal error:  Uncaught Exception: boom", 100));
    // A line without the delimiter yields nothing.
    assertNull(filter.applyFilter("no delimiter here", 100));
  }

  @Test
  void inclusiveRangeBecomesConsoleRange() {
    PhpFilter filter = new PhpFilter(project, mapper) {
      @Override
      public MyResult applyFilter(@NotNull String line) {
        // The highlight runs from character 0 to character 2 inclusive, covering Foo.
        return line.startsWith("Foo") ? new MyResult("Foo", -1, 0, 2) : null;
      }
    };
    // The line ends the console text of 50 chars: its first char is at 50 - 10.
    Filter.Result result = filter.applyFilter("Foo: error", 50);
    assertEquals(40, result.getHighlightStartOffset());
    // The end offset is 40 + 2 + 1 = 43, because the inclusive end becomes an exclusive console
    // offset.
    assertEquals(43, result.getHighlightEndOffset());
    // A null line result gives a null console result.
    assertNull(filter.applyFilter("Bar: error", 50));
  }
}
