// Stand-in for the PHP plug-in's PhpExecutableMacro: the PHP executable of the project's interpreter.
package com.jetbrains.php.macro;

import com.intellij.ide.macro.Macro;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import org.jetbrains.annotations.Nullable;

public class PhpExecutableMacro extends Macro {
  @Override
  public String getName() {
    return "PhpExecutable";
  }

  /** The PHP executable of the project's configured interpreter; none when no interpreter is configured. */
  public static @Nullable String getPhpCommand(Project project) {
    PhpInterpreter interpreter = PhpProjectConfigurationFacade.getInstance(project).getInterpreter();
    return interpreter == null ? null : interpreter.getPathToPhpExecutable();
  }
}
