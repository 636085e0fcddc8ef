package com.jetbrains.php.codeception;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Codeception test roots of a project: one configuration for each codeception.yml read (or set
 * by hand), each with its tests directory, namespace and suite namespaces.
 */
@State(name = "Codeception", storages = @Storage("php.xml"))
public class CodeceptionSettingsManager implements PersistentStateComponent<CodeceptionSettingsManager.SettingsState> {
  private final Project myProject;
  private SettingsState myState = new SettingsState();

  public CodeceptionSettingsManager(@NotNull Project project) {
    myProject = project;
  }

  public static @NotNull CodeceptionSettingsManager getInstance(@NotNull Project project) {
    return project.getService(CodeceptionSettingsManager.class);
  }

  /**
   * The stored configurations, or the defaults while none is stored.
   */
  public @NotNull List<Configuration> getConfigurations() {
    // A stored empty list also falls back to the defaults, so it cannot be told apart from nothing
    // stored.
    return myState.configurations.isEmpty() ? getDefaultConfigurations() : getExistedConfigurations();
  }

  /**
   * The stored configurations only; empty while none is stored.
   */
  public @NotNull List<Configuration> getExistedConfigurations() {
    // A read-only view of the current list; because updateConfigurations swaps in a new list, an
    // earlier view keeps the old entries.
    return Collections.unmodifiableList(myState.configurations);
  }

  /**
   * One configuration at the project's directory, or none for a project without one.
   */
  public @NotNull List<Configuration> getDefaultConfigurations() {
    String basePath = myProject.getBasePath();
    // A project without a base path gets no default configuration.
    return basePath == null ? Collections.emptyList() : Collections.singletonList(new Configuration(basePath));
  }

  public void updateConfigurations(@NotNull List<Configuration> configurations) {
    // Copied, so later changes to the caller's list do not reach the stored state.
    myState.configurations = new ArrayList<>(configurations);
  }

  @Override
  public @NotNull SettingsState getState() {
    return myState;
  }

  @Override
  public void loadState(@NotNull SettingsState state) {
    // The loaded state is taken over as it is, without a copy.
    myState = state;
  }

  public static class SettingsState {
    public List<Configuration> configurations = new ArrayList<>();
  }

  public static class Configuration {
    private String myPath;
    private String myNamespace = "";
    private Map<String, String> mySuiteNamespaces = new LinkedHashMap<>();

    /**
     * A no-argument constructor for the state serializer; the path starts out empty.
     */
    public Configuration() {
      this("");
    }

    public Configuration(@NotNull String path) {
      myPath = path;
    }

    public @NotNull String getPath() {
      return myPath;
    }

    public void setPath(@NotNull String path) {
      myPath = path;
    }

    public @NotNull String getNamespace() {
      return myNamespace;
    }

    public void setNamespace(@Nullable String namespace) {
      // Null is stored as "", so getNamespace never returns null.
      myNamespace = StringUtil.notNullize(namespace);
    }

    public @Nullable String getSuiteNamespace(@NotNull String suiteName) {
      return mySuiteNamespaces.get(suiteName);
    }

    public void setSuiteNamespace(@NotNull String suiteName, @Nullable String namespace) {
      // A null namespace is kept under the suite's key, and getSuiteNamespace then returns null,
      // just as for an unknown suite.
      mySuiteNamespaces.put(suiteName, namespace);
    }

    public Map<String, String> getSuiteNamespaces() {
      return mySuiteNamespaces;
    }

    public void setSuiteNamespaces(Map<String, String> suiteNamespaces) {
      mySuiteNamespaces = suiteNamespaces;
    }

    /**
     * Resolves {@code path} against the directory {@code base}: an absolute path stands as it is, a
     * relative one ("tests", "./tests", "../app") is joined to the base and made canonical.
     */
    public static @NotNull String concatPaths(@NotNull String base, @NotNull String path) {
      // An empty path gives back the base unchanged, without making it canonical.
      if (path.isEmpty()) return base;
      // With an empty base, a relative path stays relative.
      if (FileUtil.isAbsolute(path) || base.isEmpty()) return FileUtil.toSystemIndependentName(path);
      // With the base "/p", "./tests" gives "/p/tests" and "../app" gives "/app".
      return FileUtil.toCanonicalPath(FileUtil.toSystemIndependentName(base) + "/" + FileUtil.toSystemIndependentName(path));
    }
  }
}
