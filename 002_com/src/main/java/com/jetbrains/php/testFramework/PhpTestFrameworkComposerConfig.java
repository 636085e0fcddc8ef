/*
 * Keeps one PHP test framework's settings in step with Composer: when Composer reports a version
 * for the framework package, it looks up the framework settings for Composer's interpreter,
 * locates the framework's configuration file near composer.json, and fills in an empty executable
 * path from the vendor directory. After such an update, it records the configuration file in the
 * settings and, if asked, adds a run configuration later on the UI thread. Subclasses supply the
 * default config file name and the run configuration type. Static helpers decide which Composer or
 * framework configs are in scope, depending on the
 * "php.multiple.testframework.configs.per.interpreter" registry key and the Composer
 * synchronization state.
 */
package com.jetbrains.php.testFramework;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectCoreUtil;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.GlobalSearchScopesCore;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PathUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.composer.ComposerConfigUtils;
import com.jetbrains.php.composer.ComposerDataService;
import com.jetbrains.php.composer.ComposerUtils;
import com.jetbrains.php.composer.actions.log.ComposerLogMessageBuilder;
import com.jetbrains.php.composer.actions.update.ComposerConfigFileListener;
import com.jetbrains.php.composer.configData.ComposerConfigClient;
import com.jetbrains.php.composer.configData.ComposerConfigManager;
import com.jetbrains.php.composer.configData.PackageComposerConfigClient;
import com.jetbrains.php.composer.lib.ComposerLibraryServiceFactory;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManagerImpl;
import com.jetbrains.php.testFramework.run.PhpTestRunConfiguration;
import com.jetbrains.php.testFramework.run.PhpTestRunnerSettings;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract Composer config client for a single framework type; instances are found among the
 * ComposerConfigClient extensions by getTestFrameworkComposerConfig and getTestExtensions.
 */
public abstract class PhpTestFrameworkComposerConfig extends PackageComposerConfigClient implements ComposerConfigFileListener {

  /**
   * Keys the settings lookups, the version cache clearing and the extension lookup by framework
   * type.
   */
  private final PhpTestFrameworkType myFrameworkType;

  public PhpTestFrameworkComposerConfig(@NotNull PhpTestFrameworkType frameworkType,
                                        @NotNull String frameworkPackage,
                                        @NotNull String relativePath) {
    super(frameworkPackage, relativePath);
    myFrameworkType = frameworkType;
  }

  @Override
  public boolean isAccept(@NotNull Project project, @NotNull VirtualFile virtualFile) {
    // Every project and file is accepted here; the real gating happens later in updateSettings
    // through isEnabledForComposerConfig.
    return true;
  }

  @Override
  public void consume(@Nullable String version, @NotNull Project project, @NotNull VirtualFile config) {
    // A null or empty version means there is nothing to configure, so settings stay untouched.
    if (StringUtil.isEmpty(version)) return;

    // Settings are keyed to the same interpreter that Composer itself is configured to run with.
    String interpreterId = ComposerDataService.getInstance(project).getComposerExecution().getInterpreterId();
    PhpInterpreter interpreter = PhpInterpretersManagerImpl.getInstance(project).findInterpreterById(interpreterId);
    updateSettings(project, interpreter, config);
  }

  @Override
  public void updateSettings(@NotNull Project project, @Nullable PhpInterpreter interpreter, @Nullable VirtualFile config) {
    // The interface entry point always asks for run configuration creation as well.
    updateSettings(project, interpreter, true, config);
  }

  /**
   * Returns the configuration only when an executable was found on disk and written into it;
   * returns null when syncing is disabled, when an executable path was already set, or when no
   * executable exists.
   */
  @Nullable
  public PhpTestFrameworkConfiguration updateSettings(@NotNull Project project, @Nullable PhpInterpreter interpreter,
                                                      boolean withRunConfig, @Nullable VirtualFile composerConfig) {
    PhpTestFrameworkConfiguration configuration = PhpTestFrameworkSettingsManager.getInstance(project)
      .getConfigByInterpreter(myFrameworkType, interpreter, composerConfig);
    // The lookup uses the filename index and the VFS, so it runs inside a read action.
    VirtualFile configFile = ReadAction.compute(() -> findConfigurationFile(project, composerConfig));
    if (withRunConfig) {
      updateConfigurations(project, configFile, composerConfig);
    }
    // Only fills gaps: an existing configuration with a non-empty executable path is never
    // overwritten.
    if (isEnabledForComposerConfig(project, composerConfig, myFrameworkType) &&
        (configuration == null || StringUtil.isEmpty(configuration.getExecutablePath()))) {
      String executable = findFromComposerVendor(project, composerConfig);
      if (!StringUtil.isEmpty(executable) && FileUtil.exists(executable)) {
        PhpTestFrameworkConfiguration newConfig =
          PhpTestFrameworkSettingsManager.getInstance(project).getOrCreateByInterpreter(myFrameworkType, interpreter, composerConfig);
        // A remote interpreter's path refers to the remote host and is kept as is; a local path
        // gets OS separators, e.g. vendor/bin/tool becomes vendor\bin\tool on Windows.
        String systemIndependentName =
          interpreter != null && interpreter.isRemote() ? executable : PathUtil.toSystemDependentName(executable);
        newConfig.setExecutablePath(systemIndependentName);
        // Run configurations are changed later on the UI thread, reusing the configuration file
        // found earlier in this call.
        ApplicationManager.getApplication().invokeLater(() ->
            updateRunConfigurations(project, newConfig, configFile, withRunConfig));
        notify(project, newConfig);
        return newConfig;
      }
    }
    return null;
  }

  /**
   * Hook called before the executable lookup and only when withRunConfig is true; the default does
   * nothing.
   */
  protected void updateConfigurations(@NotNull Project project, @Nullable VirtualFile configFile,
                                      @Nullable VirtualFile composerConfig) {
  }

  @Override
  public void composerConfigInitialized() {
  }

  @Override
  public void composerJsonChanged() {
  }

  @Override
  public void composerLockChanged(@NotNull Project project, boolean mayBeInDumbMode) {
    // A changed lock file may mean a different installed version, so this framework's cached
    // version is dropped.
    PhpTestFrameworkVersionCache.clearCache(project, myFrameworkType);
  }

  /**
   * With the registry key off and a config given, only the project's main composer.json qualifies,
   * whatever the sync state; otherwise Composer synchronization must be on and enabled for this
   * framework type.
   */
  protected static boolean isEnabledForComposerConfig(@NotNull Project project, @Nullable VirtualFile composerConfig,
                                                      @NotNull PhpTestFrameworkType frameworkType) {
    if (!Registry.is("php.multiple.testframework.configs.per.interpreter") && composerConfig != null) {
      return composerConfig.equals(ComposerConfigManager.getInstance(project).getMainConfig());
    }
    return ComposerDataService.getInstance(project).getSynchronizationState() ==
           ComposerDataService.SynchronizationState.SYNCHRONIZE &&
           ComposerDataService.getInstance(project).isTestFrameworkSyncEnabled(frameworkType);
  }

  /**
   * With the registry key on every file qualifies; otherwise the file must belong to the same
   * Composer config as the main one, and a null file is rejected.
   */
  protected static boolean isEnabledForTestFrameworkConfig(@NotNull Project project, @Nullable VirtualFile testFrameworkConfig) {
    if (Registry.is("php.multiple.testframework.configs.per.interpreter")) return true;

    if (testFrameworkConfig == null) return false;

    ComposerConfigManager composerConfigManager = ComposerConfigManager.getInstance(project);
    return Objects.equals(composerConfigManager.getConfig(testFrameworkConfig), composerConfigManager.getMainConfig());
  }

  /**
   * With at most one Composer config in the project, any path counts as controlled; otherwise the
   * path must resolve to a file owned by the given config.
   */
  protected static boolean isControlledByComposer(@NotNull Project project, @NotNull String path, @Nullable VirtualFile composerConfig) {
    if (composerConfig == null) return false;

    ComposerConfigManager composerConfigManager = ComposerConfigManager.getInstance(project);

    if (composerConfigManager.getAllConfigs().size() <= 1) return true;

    VirtualFile file = ComposerUtils.refreshAndFindFileByPath(path);
    return file != null && Objects.equals(composerConfigManager.getConfig(file), composerConfig);
  }

  /**
   * True only if the test root belongs to this composer.json and either synchronization is off, or
   * it is on and composer.json has no "autoload-dev" section.
   */
  protected static boolean isDefaultTestRootAllowedByComposer(@NotNull Project project, @NotNull VirtualFile composerConfig,
                                                              @NotNull String defaultTestRootPath) {
    VirtualFile composerConfigByTestRoot = getComposerConfig(project, defaultTestRootPath);
    ComposerDataService.SynchronizationState synchronizationState = ComposerDataService.getInstance(project).getSynchronizationState();
    return composerConfig.equals(composerConfigByTestRoot) &&
           (synchronizationState == ComposerDataService.SynchronizationState.DONT_SYNCHRONIZE ||
            synchronizationState == ComposerDataService.SynchronizationState.SYNCHRONIZE &&
            !ComposerConfigUtils.containsSection(composerConfig, "autoload-dev"));
  }

  /**
   * Returns null when the path cannot be found in the VFS, or whatever owning config the manager
   * reports for the file.
   */
  protected static VirtualFile getComposerConfig(@NotNull Project project, @NotNull String path) {
    VirtualFile file = ComposerUtils.refreshAndFindFileByPath(path);
    if (file == null) {
      return null;
    }
    return ComposerConfigManager.getInstance(project).getConfig(file);
  }

  protected void updateRunConfigurations(@NotNull Project project, @NotNull PhpTestFrameworkConfiguration configuration,
                                         @Nullable VirtualFile configFile, boolean withRunConfig) {
    // Without a configuration file there is nothing to point settings or run configurations at.
    if (configFile == null) return;

    updateByConfigurationFile(project, configuration, configFile);

    // The settings still receive the configuration file path when run configuration creation is
    // not requested.
    if (!withRunConfig) return;

    // A run configuration is built from exactly one factory, so types with none or several are
    // skipped.
    ConfigurationFactory[] factories = getConfigurationType().getConfigurationFactories();
    // Groups of factories are not supported.
    if (factories == null || factories.length != 1) return;

    RunManager runManager = RunManager.getInstance(project);
    // With the registry key on, names follow the framework configuration so that several per
    // interpreter stay distinct; otherwise the config file name is used.
    String runConfigName = Registry.is("php.multiple.testframework.configs.per.interpreter")
                           ? configuration.getPresentableName(project) : configFile.getName();
    RunnerAndConfigurationSettings settings = runManager.createConfiguration(runConfigName, factories[0]);
    // The cast expects the subclass's configuration type to produce PhpTestRunConfiguration
    // instances.
    PhpTestRunnerSettings testRunnerSettings = ((PhpTestRunConfiguration)settings.getConfiguration()).getSettings().getRunnerSettings();
    testRunnerSettings.setScope(PhpTestRunnerSettings.Scope.ConfigurationFile);
    testRunnerSettings.setUseAlternativeConfigurationFile(true);
    testRunnerSettings.setConfigurationFilePath(configFile.getPath());
    runManager.addConfiguration(settings);
  }

  @Nullable
  protected VirtualFile findConfigurationFile(@NotNull Project project, @Nullable VirtualFile composerConfig) {
    // Searches the composer.json directory first, excluding its vendor directory, and falls back
    // to the project directory.
    VirtualFile composerDir = composerConfig != null ? composerConfig.getParent() : null;
    if (composerDir != null) {
      VirtualFile vendorDir = ComposerLibraryServiceFactory.getInstance(project, composerConfig).getVendorDir();
      if (vendorDir == null) {
        // When the library service reports no vendor directory, a "vendor" folder beside
        // composer.json is used if present.
        vendorDir = VfsUtil.findRelativeFile(composerDir, FileUtil.toCanonicalPath("vendor"));
      }
      VirtualFile file = findConfigurationFile(project, composerDir, composerConfig, vendorDir);
      if (file != null) {
        return file;
      }
    }

    VirtualFile projectDir = ProjectUtil.guessProjectDir(project);
    // The fallback passes a null Composer config, so only files not owned by any Composer config
    // pass the ownership filter.
    return projectDir != null ? findConfigurationFile(project, projectDir, null, null) : null;
  }

  /**
   * Priority: the plain name directly in baseDir, then the ".dist" name directly in baseDir, then
   * the plain name with the shortest path, then the ".dist" name with the shortest path; e.g.
   * /p/sub/NAME beats /p/sub/deep/NAME because its path is shorter.
   */
  @Nullable
  private VirtualFile findConfigurationFile(@NotNull Project project, @NotNull VirtualFile baseDir,
                                            @Nullable VirtualFile composerConfig, @Nullable VirtualFile vendorDir) {
    Collection<VirtualFile> configs = findConfigurationFiles(project, getDefaultConfigName(), baseDir, composerConfig, vendorDir);
    VirtualFile configInBaseDir = ContainerUtil.find(configs, c -> baseDir.equals(c.getParent()));
    if (configInBaseDir != null) {
      return configInBaseDir;
    }
    Collection<VirtualFile> distConfigs = findConfigurationFiles(project, getDefaultConfigName() + ".dist", baseDir, composerConfig, vendorDir);
    VirtualFile distConfigInBaseDir = ContainerUtil.find(distConfigs, c -> baseDir.equals(c.getParent()));
    if (distConfigInBaseDir != null) {
      return distConfigInBaseDir;
    }

    if (!configs.isEmpty()) {
      // we expect the most probable location of configuration file as the one which is closest to the root
      return configs.stream().min(Comparator.comparingInt(c -> c.getPath().length())).get();
    }
    else if (!distConfigs.isEmpty()) {
      return distConfigs.stream().min(Comparator.comparingInt(c -> c.getPath().length())).get();
    }

    return null;
  }

  private static Collection<VirtualFile> findConfigurationFiles(@NotNull Project project,
                                                                @NotNull String configName,
                                                                @NotNull VirtualFile baseDir,
                                                                @Nullable VirtualFile composerConfig,
                                                                @Nullable VirtualFile vendorDir) {
    // The scope covers baseDir and all its subdirectories.
    GlobalSearchScope scope = GlobalSearchScopesCore.directoryScope(project, baseDir, true);
    ComposerConfigManager composerConfigManager = ComposerConfigManager.getInstance(project);
    Collection<VirtualFile> configs = FilenameIndex.getVirtualFilesByName(configName, scope);
    // Keeps only files that are not project or workspace files, are owned by exactly the given
    // Composer config, and lie strictly inside no vendor directory.
    return configs.stream()
      .filter(f -> !ProjectCoreUtil.isProjectOrWorkspaceFile(f))
      .filter(f -> Objects.equals(composerConfigManager.getConfig(f), composerConfig))
      .filter(f -> vendorDir == null || !VfsUtilCore.isAncestor(vendorDir, f, true))
      .toList();
  }

  protected void updateByConfigurationFile(@NotNull Project project, @NotNull PhpTestFrameworkConfiguration configuration,
                                           @NotNull VirtualFile file) {
    // Switches the framework to use the file and stores its VFS path.
    configuration.setUseConfigurationFile(true);
    configuration.setConfigurationFilePath(file.getPath());
  }

  @NotNull
  public Collection<String> getTestRoots(@NotNull Project project) {
    // By default a framework reports no test roots; subclasses may override this.
    return Collections.emptyList();
  }

  /**
   * The file name searched for; the same name with ".dist" appended is tried as a fallback.
   */
  @NotNull
  protected abstract String getDefaultConfigName();

  /**
   * Supplies the factories used to build the run configuration in updateRunConfigurations.
   */
  @NotNull
  protected abstract ConfigurationType getConfigurationType();

  protected void notify(@NotNull Project project, @NotNull PhpTestFrameworkConfiguration newConfig) {
    // Logs the update under the test frameworks category, using the framework's display name.
    notify(project, newConfig.getFrameworkType().getDisplayName(), ComposerLogMessageBuilder.Settings.TEST_FRAMEWORKS);
  }

  /**
   * Returns the first registered client whose framework type matches by identity, or null when
   * none is registered.
   */
  @Nullable
  public static PhpTestFrameworkComposerConfig getTestFrameworkComposerConfig(PhpTestFrameworkType frameworkType) {
    for (ComposerConfigClient client : EP_NAME.getExtensions()) {
      PhpTestFrameworkComposerConfig config = ObjectUtils.tryCast(client, PhpTestFrameworkComposerConfig.class);
      if (config != null) {
        if (config.myFrameworkType == frameworkType) return config;
      }
    }
    return null;
  }

  @NotNull
  public static Collection<PhpTestFrameworkComposerConfig> getTestExtensions() {
    // Collects every Composer config client extension that is a test framework client.
    return ContainerUtil.filterIsInstance(ComposerConfigClient.EP_NAME.getExtensions(), PhpTestFrameworkComposerConfig.class);
  }

  @Nullable
  @Override
  public ComposerLogMessageBuilder.Settings getSettings() {
    // Places this client's log messages under the test frameworks category.
    return ComposerLogMessageBuilder.Settings.TEST_FRAMEWORKS;
  }

  @NotNull
  public PhpTestFrameworkType getFrameworkType() {
    return myFrameworkType;
  }
}
