package com.jetbrains.php.phpspec;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The PhpSpec suites of a project, as read from phpspec.yml (or set by hand).
 */
@State(name = "PhpSpec", storages = @Storage("php.xml"))
public class PhpSpecSettingsManager implements PersistentStateComponent<PhpSpecSettingsManager.SettingsState> {
  private final Project myProject;
  /**
   * The state the platform serializes. loadState swaps in a whole new object instead of copying
   * into this one.
   */
  private SettingsState myState = new SettingsState();

  public PhpSpecSettingsManager(@NotNull Project project) {
    myProject = project;
  }

  public static @NotNull PhpSpecSettingsManager getInstance(@NotNull Project project) {
    return project.getService(PhpSpecSettingsManager.class);
  }

  /**
   * The stored suites, or the default suite while none is stored.
   */
  public @NotNull List<PhpSpecSuiteConfiguration> getSuites() {
    // An empty stored list means the default suite, so storing no suites never makes this list
    // empty on a project with a base path.
    return myState.suites.isEmpty() ? getDefaultSuites() : getExistedSuites();
  }

  public @NotNull List<PhpSpecSuiteConfiguration> getExistedSuites() {
    // A read-only view of the current list. updateSuites and loadState replace that list, so a
    // view taken earlier keeps the old suites.
    return Collections.unmodifiableList(myState.suites);
  }

  /**
   * One suite at the project's directory, or none for a project without one.
   */
  public @NotNull List<PhpSpecSuiteConfiguration> getDefaultSuites() {
    String basePath = myProject.getBasePath();
    // The default suite has an empty spec path, so its full path is the project's base path.
    return basePath == null ? Collections.emptyList() : Collections.singletonList(new PhpSpecSuiteConfiguration(basePath));
  }

  public void updateSuites(@NotNull List<PhpSpecSuiteConfiguration> suites) {
    // Copied, so later changes to the caller's list do not reach the stored state.
    myState.suites = new ArrayList<>(suites);
  }

  @Override
  public @NotNull SettingsState getState() {
    // The live state, not a copy; changes made to it are what gets saved.
    return myState;
  }

  @Override
  public void loadState(@NotNull SettingsState state) {
    myState = state;
  }

  public static class SettingsState {
    /**
     * A public field with a default value, so the serializer can write and read it.
     */
    public List<PhpSpecSuiteConfiguration> suites = new ArrayList<>();
  }

  /**
   * A suite: the directory of its phpspec.yml, the spec path under it (phpspec's default ".") and
   * the prefix of spec namespaces (default "spec").
   */
  public static class PhpSpecSuiteConfiguration {
    private String myDirectory;
    private String myNamespace = "";
    private String mySpecPath = "";
    private String mySpecPrefix = PhpSpecInfoComponent.DEFAULT_PREFIX;

    public PhpSpecSuiteConfiguration() {
      // A no-argument constructor for the serializer; the directory starts empty until setPath
      // fills it.
      this("");
    }

    public PhpSpecSuiteConfiguration(@NotNull String directory) {
      myDirectory = directory;
    }

    public @NotNull String getPath() {
      return myDirectory;
    }

    public void setPath(@NotNull String directory) {
      myDirectory = directory;
    }

    public @NotNull String getNamespace() {
      return myNamespace;
    }

    public void setNamespace(@Nullable String namespace) {
      myNamespace = StringUtil.notNullize(namespace);
    }

    public @NotNull String getSpecPath() {
      return mySpecPath;
    }

    public void setSpecPath(@Nullable String specPath) {
      mySpecPath = StringUtil.notNullize(specPath);
    }

    public @NotNull String getSpecPrefix() {
      return mySpecPrefix;
    }

    /** An empty prefix falls back to phpspec's default "spec". */
    public void setSpecPrefix(@Nullable String specPrefix) {
      mySpecPrefix = StringUtil.isEmpty(specPrefix) ? PhpSpecInfoComponent.DEFAULT_PREFIX : specPrefix;
    }

    /**
     * The directory the specs lie in: the spec path resolved against the suite's directory.
     */
    public @NotNull String getFullPath() {
      // An empty spec path means the suite's directory itself, returned as stored without being
      // canonicalized.
      if (mySpecPath.isEmpty()) return myDirectory;
      // An absolute spec path ignores the suite's directory.
      if (FileUtil.isAbsolute(mySpecPath)) return FileUtil.toSystemIndependentName(mySpecPath);
      // ".." and "." are resolved. For example, "/work/app" with "../specs" gives "/work/specs".
      return FileUtil.toCanonicalPath(FileUtil.toSystemIndependentName(myDirectory) + "/" + mySpecPath);
    }
  }
}
