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

  public @NotNull String getName() {
    return myName;
  }

  public @NotNull PathMappingSettings getMappings() {
    return myMappings;
  }
}
