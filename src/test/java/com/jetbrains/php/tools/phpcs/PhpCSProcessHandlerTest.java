/*
 * Tests how PHP_CodeSniffer output is handled: which lines count as messages, where output is cut
 * once the per-file cap is reached, and how overflow is reported. The sniffer is run through a
 * generated POSIX shell script named phpcs. The script prints a FILE header and a requested number
 * of numbered ERROR lines. A last test checks that annotating removes the temporary file copy.
 */
package com.jetbrains.php.tools.phpcs;

import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.serviceContainer.ComponentManagerImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class PhpCSProcessHandlerTest {
  @Test
  void countsOnlyMessageLinesAndCapsTheOutput() throws Exception {
    // The handler needs a real process; "true" exits at once, and waitFor at the end reaps it.
    Process process = new ProcessBuilder("true").start();
    PhpCSProcessHandler handler = new PhpCSProcessHandler(process, "phpcs");
    // Only stdout lines of the form "number | TYPE | text" count as messages. The FILE header, the
    // continuation line with a blank number and the stderr line are not counted, so the count is
    // 1.
    handler.notifyTextAvailable("FILE: /tmp/a.php\n", ProcessOutputTypes.STDOUT);
    handler.notifyTextAvailable("  3 | ERROR | Missing file doc comment\n", ProcessOutputTypes.STDOUT);
    handler.notifyTextAvailable("    |       | continued\n", ProcessOutputTypes.STDOUT);
    handler.notifyTextAvailable(" 12 | ERROR | on stderr\n", ProcessOutputTypes.STDERR);
    assertEquals(1, handler.getMessageCount());
    // -1 means the cap has not been reached.
    assertEquals(-1, handler.getFailureLine());

    for (int line = 4; line < 4 + PhpCSProcessHandler.MAX_MESSAGES_PER_FILE; line++) {
      handler.notifyTextAvailable(line + " | WARNING | w\n", ProcessOutputTypes.STDOUT);
    }
    assertEquals(201, handler.getMessageCount());
    // the 200th message was on line 202; only 199 message lines and the two others were kept
    assertEquals(202, handler.getFailureLine());
    // Splitting on newlines counts the kept output lines.
    assertEquals(201, handler.getOutput().toString().split("\n").length);
    process.waitFor();
  }

  @Test
  void snifferOutputIsCollectedAndOverflowReported(@TempDir Path dir) throws Exception {
    // The script echoes "FILE: $1" and then $2 error lines numbered from 1, so the second argument
    // sets how many messages appear.
    Path script = dir.resolve("phpcs");
    Files.writeString(script, "#!/bin/sh\necho \"FILE: $1\"\ni=1\nwhile [ $i -le $2 ]; do echo \" $i | ERROR | m$i\"; i=$((i+1)); done\n");
    // The script must be executable; this needs a POSIX file system.
    Files.setPosixFilePermissions(script, PosixFilePermissions.fromString("rwx------"));

    // Two messages stay under the cap, and the output comes back without a trailing newline.
    assertEquals("FILE: a.php\n 1 | ERROR | m1\n 2 | ERROR | m2", PhpCSAnnotatorProxy.runSniffer(script.toString(), "a.php", "2"));

    // 203 messages exceed the cap, so the last output line is the overflow report rather than a
    // message.
    String output = PhpCSAnnotatorProxy.runSniffer(script.toString(), "a.php", "203");
    assertEquals("200|INTERNAL_ERR|Too many PHP Code Sniffer messages (over 200). There are 4 more.",
                 output.substring(output.lastIndexOf('\n') + 1));
  }

  @Test
  void annotatingDeletesTheTemporaryCopy(@TempDir Path dir) throws Exception {
    Path script = dir.resolve("phpcs");
    Files.writeString(script, "#!/bin/sh\necho \" 1 | ERROR | m\"\n");
    Files.setPosixFilePermissions(script, PosixFilePermissions.fromString("rwx------"));
    // PhpCSLocalConfiguration is registered on the application container so getInstance can create
    // it; the sniffer path is then set to the script.
    String name = PhpCSLocalConfiguration.class.getName();
    ((ComponentManagerImpl)ApplicationManager.getApplication()).registerService(name, name);
    PhpCSLocalConfiguration.getInstance().setPhpCodeSnifferPath(script.toString());
    File copy = Files.writeString(dir.resolve("copy.php"), "<?php\n").toFile();

    // The script ignores its arguments and prints one message with a leading space, which the
    // returned text lacks.
    assertEquals("1 | ERROR | m", new PhpCSAnnotatorProxy().doAnnotate(new PhpCSAnnotatorInfo(null, copy, new PhpCSValidationInspection(), null)));
    assertFalse(copy.exists());
  }
}
