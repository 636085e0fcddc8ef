// Stand-in for the PHP plug-in's PhpExecutableMacro: the PHP executable of the project's interpreter.
package com.jetbrains.php.macro;

import com.intellij.ide.macro.Macro;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.Nullable;

public class PhpExecutableMacro extends Macro {
  @Override
  public String getName() {
    return "PhpExecutable";
  }

  /** No PHP interpreter is configured in the stand-in host, so there is no command. */
  public static @Nullable String getPhpCommand(Project project) {
    return null;
  }
}
