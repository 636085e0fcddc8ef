// Stand-in for the host's PhpCommandLinePathProcessor: how a command's paths reach the interpreter's side.
package com.jetbrains.php.config.commandLine;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;
import org.jetbrains.annotations.NotNull;

public interface PhpCommandLinePathProcessor {
  /** Local runs see the paths as they are. */
  PhpCommandLinePathProcessor LOCAL = project -> PhpPathMapper.create();

  @NotNull PhpPathMapper createPathMapper(@NotNull Project project);
}
