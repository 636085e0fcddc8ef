// Stand-in for the host's PhpInterpreter: a named PHP home with its -d configuration options.
package com.jetbrains.php.config.interpreters;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PhpInterpreter {
  private String myName;
  private String myHome;
  private final List<ConfigurationOption> myConfigurationOptions = new ArrayList<>();

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  public @Nullable String getHome() {
    return myHome;
  }

  public void setHome(String home) {
    myHome = home;
  }

  /** The home of a local interpreter is its PHP executable. */
  public @Nullable String getPathToPhpExecutable() {
    return myHome;
  }

  public @NotNull List<ConfigurationOption> getConfigurationOptions() {
    return myConfigurationOptions;
  }

  public static class ConfigurationOption {
    private final String myName;
    private final String myValue;

    public ConfigurationOption(String name, String value) {
      myName = name;
      myValue = value;
    }

    public String getName() {
      return myName;
    }

    public String getValue() {
      return myValue;
    }
  }

  private PhpSdkAdditionalData myPhpSdkAdditionalData;

  public @Nullable PhpSdkAdditionalData getPhpSdkAdditionalData() {
    return myPhpSdkAdditionalData;
  }

  public void setPhpSdkAdditionalData(@Nullable PhpSdkAdditionalData data) {
    myPhpSdkAdditionalData = data;
  }

  // each interpreter is known by an id of its own from the start
  private String myId = java.util.UUID.randomUUID().toString();

  public String getId() {
    return myId;
  }

  public boolean isRemote() {
    return myPhpSdkAdditionalData instanceof com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
  }
}
