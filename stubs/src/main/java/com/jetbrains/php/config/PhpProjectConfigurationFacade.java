// Stand-in for the host's PhpProjectConfigurationFacade: a project's PHP settings.
package com.jetbrains.php.config;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Settings are kept in memory only, one facade per project in a weak map, where the host's facade
 * is a project service that saves them with the project.
 */
public class PhpProjectConfigurationFacade {
  public static final String PHP_EXECUTABLE = System.getProperty("os.name").startsWith("Windows") ? "php.exe" : "php";

  private static final java.util.Map<Project, PhpProjectConfigurationFacade> ourInstances = new java.util.WeakHashMap<>();
  private final ProjectConfiguration myConfiguration = new ProjectConfiguration();

  public static synchronized @NotNull PhpProjectConfigurationFacade getInstance(@NotNull Project project) {
    return ourInstances.computeIfAbsent(project, p -> new PhpProjectConfigurationFacade());
  }

  public @NotNull ProjectConfiguration getProjectConfiguration() {
    return myConfiguration;
  }

  public @Nullable com.jetbrains.php.config.interpreters.PhpInterpreter getInterpreter() {
    return com.jetbrains.php.config.interpreters.PhpInterpretersManager.getInstance().findInterpreter(myConfiguration.getInterpreterName());
  }

  /** The debugger extension the interpreter reported; no interpreter is run here, so none is known. */
  public @Nullable com.jetbrains.php.debug.PhpDebugExtension getInterpreterDebugExtension() {
    return null;
  }

  public @NotNull PhpLanguageLevel getLanguageLevel() {
    return myConfiguration.getLanguageLevel();
  }

  public static class ProjectConfiguration {
    private String myInterpreterName;
    private PhpLanguageLevel myLanguageLevel = PhpLanguageLevel.DEFAULT;

    public @NotNull PhpLanguageLevel getLanguageLevel() {
      return myLanguageLevel;
    }

    public void setLanguageLevel(@NotNull PhpLanguageLevel languageLevel) {
      myLanguageLevel = languageLevel;
    }

    public @Nullable String getInterpreterName() {
      return myInterpreterName;
    }

    public void setInterpreterName(@Nullable String interpreterName) {
      myInterpreterName = interpreterName;
    }
  }

  private final java.util.List<com.jetbrains.php.config.servers.PhpServer> myServers = new java.util.ArrayList<>();

  public @NotNull java.util.List<com.jetbrains.php.config.servers.PhpServer> getServers() {
    return myServers;
  }

  public @Nullable com.jetbrains.php.config.servers.PhpServer findServer(@Nullable String name) {
    for (com.jetbrains.php.config.servers.PhpServer server : myServers) {
      if (server.getName().equals(name)) return server;
    }
    return null;
  }

  public interface StateChangedListener {
    com.intellij.util.messages.Topic<StateChangedListener> TOPIC = new com.intellij.util.messages.Topic<>("PHP configuration changed", StateChangedListener.class);

    void stateChanged();
  }

  private java.util.List<String> myIncludePath = java.util.List.of();

  public @NotNull java.util.List<String> getIncludePath() {
    return myIncludePath;
  }

  public void setIncludePath(@NotNull java.util.List<String> includePath) {
    myIncludePath = java.util.List.copyOf(includePath);
  }
}
