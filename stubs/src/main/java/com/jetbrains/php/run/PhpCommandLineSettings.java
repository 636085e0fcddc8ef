// Stand-in for the host's PhpCommandLineSettings: interpreter options, working folder and environment of a run.
package com.jetbrains.php.run;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhpCommandLineSettings {
  private String myParameters;
  private String myWorkingDirectory;
  private Map<String, String> myEnvs = new LinkedHashMap<>();
  private boolean myPassParentEnvs = true;

  public @Nullable String getParameters() {
    return myParameters;
  }

  public void setParameters(@Nullable String parameters) {
    myParameters = parameters;
  }

  public @Nullable String getWorkingDirectory() {
    return myWorkingDirectory;
  }

  public void setWorkingDirectory(@Nullable String workingDirectory) {
    myWorkingDirectory = workingDirectory;
  }

  public @NotNull Map<String, String> getEnvs() {
    return myEnvs;
  }

  public void setEnvs(@NotNull Map<String, String> envs) {
    myEnvs = envs;
  }

  public boolean isPassParentEnvs() {
    return myPassParentEnvs;
  }

  public void setPassParentEnvs(boolean passParentEnvs) {
    myPassParentEnvs = passParentEnvs;
  }
}
