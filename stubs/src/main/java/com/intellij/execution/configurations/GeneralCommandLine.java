// Stand-in for the host's GeneralCommandLine: an executable, its parameters, folder and environment.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.util.UserDataHolderBase;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeneralCommandLine extends UserDataHolderBase {
  private String myExePath;
  private File myWorkDirectory;
  private final ParametersList myParameters = new ParametersList();
  private final Map<String, String> myEnvironment = new LinkedHashMap<>();
  private boolean myPassParentEnvironment = true;

  public GeneralCommandLine() {
  }

  public GeneralCommandLine(@NotNull List<String> command) {
    if (!command.isEmpty()) {
      myExePath = command.get(0);
      addParameters(command.subList(1, command.size()));
    }
  }

  public void setExePath(@NotNull String exePath) {
    myExePath = exePath;
  }

  public String getExePath() {
    return myExePath;
  }

  public void setWorkDirectory(@Nullable String path) {
    myWorkDirectory = path == null ? null : new File(path);
  }

  public @Nullable File getWorkDirectory() {
    return myWorkDirectory;
  }

  public void addParameter(@NotNull String parameter) {
    myParameters.add(parameter);
  }

  public void addParameters(String @NotNull ... parameters) {
    addParameters(Arrays.asList(parameters));
  }

  public void addParameters(@NotNull List<String> parameters) {
    for (String parameter : parameters) myParameters.add(parameter);
  }

  public @NotNull ParametersList getParametersList() {
    return myParameters;
  }

  public void setEnvParams(@Nullable Map<String, String> envs) {
    myEnvironment.clear();
    if (envs != null) myEnvironment.putAll(envs);
  }

  public @NotNull Map<String, String> getEnvironment() {
    return myEnvironment;
  }

  public void setPassParentEnvs(boolean passParentEnvs) {
    myPassParentEnvironment = passParentEnvs;
  }

  public boolean isPassParentEnvironment() {
    return myPassParentEnvironment;
  }

  public @NotNull List<String> getCommandLineList() {
    List<String> result = new ArrayList<>();
    result.add(myExePath);
    result.addAll(myParameters.getList());
    return result;
  }

  /**
   * Joins with single spaces and adds no quotes, so a parameter that holds a blank reads as two
   * words, unlike GeneralCommandLine, which quotes such parameters.
   */
  public @NotNull String getCommandLineString() {
    return String.join(" ", getCommandLineList());
  }

  public @NotNull Process createProcess() throws ExecutionException {
    ProcessBuilder builder = new ProcessBuilder(getCommandLineList()).directory(myWorkDirectory);
    if (!myPassParentEnvironment) builder.environment().clear();
    builder.environment().putAll(myEnvironment);
    try {
      return builder.start();
    }
    catch (IOException e) {
      throw new ExecutionException(e.getMessage());
    }
  }

  public @NotNull List<String> getCommandLineList(@Nullable String exeName) {
    List<String> result = new ArrayList<>();
    result.add(exeName != null ? exeName : myExePath);
    result.addAll(myParameters.getList());
    return result;
  }
}
