// Stand-in for the host's RunConfigurationInterpreterProvider.
package com.jetbrains.php.run;

import com.jetbrains.php.config.interpreters.PhpInterpreter;
import org.jetbrains.annotations.Nullable;

public interface RunConfigurationInterpreterProvider {
  @Nullable PhpInterpreter getInterpreter();
}
