// Stand-in for the host's PhpTestFrameworkConfiguration: a framework's settings for one interpreter (none: a local one).
package com.jetbrains.php.testFramework;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpTestFrameworkConfiguration {
  private final @Nullable PhpTestFrameworkType myFrameworkType;
  private final @Nullable String myInterpreterId;
  private @Nullable String myExecutablePath;

  public PhpTestFrameworkConfiguration(@Nullable String interpreterId) {
    this(null, interpreterId);
  }

  public PhpTestFrameworkConfiguration(@Nullable PhpTestFrameworkType frameworkType, @Nullable String interpreterId) {
    myFrameworkType = frameworkType;
    myInterpreterId = interpreterId;
  }

  public boolean isLocal() {
    return myInterpreterId == null;
  }

  public @Nullable String getInterpreterId() {
    return myInterpreterId;
  }

  public PhpTestFrameworkType getFrameworkType() {
    return myFrameworkType;
  }

  public @Nullable String getExecutablePath() {
    return myExecutablePath;
  }

  public void setExecutablePath(@Nullable String executablePath) {
    myExecutablePath = executablePath;
  }

  /**
   * This setter and the next keep nothing in this stub, unlike the host's configuration, which
   * stores the configuration-file flag and path.
   */
  public void setUseConfigurationFile(boolean useConfigurationFile) {
  }

  public void setConfigurationFilePath(@Nullable String configurationFilePath) {
  }

  /** The framework's name, with the interpreter's id for a remote one. */
  public @NotNull String getPresentableName(@NotNull Project project) {
    String name = myFrameworkType == null ? "" : myFrameworkType.getDisplayName();
    return isLocal() ? name : name + " (" + myInterpreterId + ")";
  }
}
