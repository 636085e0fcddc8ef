// Stand-in for the host's PhpServer: a named web server with its path mappings.
package com.jetbrains.php.config.servers;

import com.intellij.util.PathMappingSettings;
import org.jetbrains.annotations.NotNull;

public class PhpServer {
  private final String myName;
  private final PathMappingSettings myMappings = new PathMappingSettings();

  public PhpServer(@NotNull String name) {
    myName = name;
  }

  private String myDebuggerId = "Xdebug";

  public @NotNull String getDebuggerId() {
    return myDebuggerId;
  }

  public void setDebuggerId(@NotNull String debuggerId) {
    myDebuggerId = debuggerId;
  }

  public @NotNull String getName() {
    return myName;
  }

  public @NotNull PathMappingSettings getMappings() {
    return myMappings;
  }
}
