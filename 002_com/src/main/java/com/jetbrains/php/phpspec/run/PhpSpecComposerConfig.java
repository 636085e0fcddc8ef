/*
 * Keeps the PhpSpec suites stored in PhpSpecSettingsManager in step with a project's composer.json
 * and phpspec config file. On an update request, suites are recomputed in a non-blocking read
 * action on the composer executor and written back on the UI thread. Suites owned by the same
 * composer.json are replaced and all others are kept. New suites come from the config file when it
 * yields any; otherwise a single default suite is built at the composer or project directory,
 * subject to what composer.json allows. getTestRoots reports the stored suites' full paths.
 */
package com.jetbrains.php.phpspec.run;

import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.concurrency.ThreadingAssertions;
import com.intellij.util.concurrency.annotations.RequiresReadLock;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.composer.ComposerDataService;
import com.jetbrains.php.composer.ComposerUtils;
import com.jetbrains.php.phpspec.PhpSpecFrameworkType;
import com.jetbrains.php.phpspec.PhpSpecInfoComponent;
import com.jetbrains.php.phpspec.PhpSpecSettingsManager;
import com.jetbrains.php.testFramework.PhpTestFrameworkComposerConfig;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PhpSpecComposerConfig extends PhpTestFrameworkComposerConfig {
  private static final String PACKAGE = "phpspec/phpspec";
  private static final String RELATIVE_PATH = "phpspec/phpspec/bin/phpspec";
  private static final String PHPSPEC_YML = "phpspec.yml";

  PhpSpecComposerConfig() {
    super(PhpSpecFrameworkType.getInstance(), PACKAGE, RELATIVE_PATH);
  }

  @Override
  protected @NotNull String getDefaultConfigName() {
    return PHPSPEC_YML;
  }

  @Override
  protected @NotNull ConfigurationType getConfigurationType() {
    return PhpSpecRunConfigurationType.getInstance();
  }

  @Override
  protected void updateConfigurations(@NotNull Project project,
                                      @Nullable VirtualFile configFile,
                                      @Nullable VirtualFile composerConfig) {

    // The computation expires with the project's ComposerDataService. A null result, which means
    // no base directory was found, leaves the stored suites untouched.
    ReadAction.nonBlocking(() -> getUpdatedConfigurations(project, configFile, composerConfig))
      .expireWith(ComposerDataService.getInstance(project))
      .finishOnUiThread(ModalityState.nonModal(), configs -> {
        if (configs != null) {
          PhpSpecSettingsManager.getInstance(project).updateSuites(configs);
        }
      })
      .submit(ComposerUtils.COMPOSER_CONFIG_EXECUTOR);
  }

  @RequiresReadLock
  @Nullable
  private static List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> getUpdatedConfigurations(
    @NotNull Project project, @Nullable VirtualFile configFile,
    @Nullable VirtualFile composerConfig) {
    // This is a soft check: it reports a missing read lock rather than stopping the call.
    ThreadingAssertions.softAssertReadAccess();

    VirtualFile composerDir = composerConfig != null ? composerConfig.getParent() : null;
    // Without composer.json the guessed project directory serves as the base. If neither exists,
    // no update is made.
    VirtualFile baseDir = composerDir != null ? composerDir : ProjectUtil.guessProjectDir(project);
    if (baseDir == null) {
      return null;
    }

    PhpSpecSettingsManager specSettingsManager = PhpSpecSettingsManager.getInstance(project);
    List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> oldConfigurations = specSettingsManager.getExistedSuites();

    // Dropping suites owned by this composer.json makes repeated updates for the same file replace
    // its suites instead of adding them again. With no composer.json, every existing suite is kept
    // and the new ones are appended.
    if (composerConfig != null) {
      // Remove old configurations for current composer.json
      oldConfigurations = ContainerUtil.filter(oldConfigurations,
                                               c -> !composerConfig.equals(
                                                 getComposerConfig(project, c.getFullPath())));
    }

    List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> newConfigurations =
      getPhpSpecSuiteConfigurations(project, configFile, composerConfig, baseDir);

    return ContainerUtil.concat(oldConfigurations, newConfigurations);
  }

  private static @NotNull List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> getPhpSpecSuiteConfigurations(
    @NotNull Project project,
    @Nullable VirtualFile configFile,
    @Nullable VirtualFile composerConfig,
    VirtualFile baseDir) {
    // Suites are read from the config file only when one is given; otherwise the list starts
    // empty.
    List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> fromConfig = configFile != null
                                                                        ? PhpSpecInfoComponent.getSpecSuites(
                                                                          project, configFile.getPath())
                                                                        : Collections.emptyList();
    // When this check holds, suites not controlled by the given composer.json are dropped.
    if (isEnabledForTestFrameworkConfig(project, configFile)) {
      // Use only configurations that are controlled by current composer.json
      fromConfig = ContainerUtil.filter(fromConfig, c -> isControlledByComposer(project, c.getFullPath(), composerConfig));
    }

    // A list emptied by filtering counts the same as having no config file and leads to the
    // default suite.
    if (!fromConfig.isEmpty()) {
      return fromConfig;
    }

    return getDefaultConfigs(project, composerConfig, baseDir);
  }

  /**
   * Builds one suite rooted at baseDir. With composer.json given, that suite survives only if
   * composer allows the default test root at its path, so the result can be empty.
   */
  private static @NotNull List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> getDefaultConfigs(
    @NotNull Project project,
    @Nullable VirtualFile composerConfig,
    VirtualFile baseDir) {
    // Fall back to the default configuration
    List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> defaultConfigs =
      Collections.singletonList(new PhpSpecSettingsManager.PhpSpecSuiteConfiguration(baseDir.getPath()));

    if (composerConfig != null) {
      // Test roots must be allowed by composer.json
      defaultConfigs =
        ContainerUtil.filter(defaultConfigs, config -> isDefaultTestRootAllowedByComposer(project, composerConfig, config.getPath()));
    }

    return defaultConfigs;
  }

  @Override
  public @NotNull Collection<String> getTestRoots(@NotNull Project project) {
    // Paths come from the manager's current suites, so they reflect the last update applied on the
    // UI thread.
    return ContainerUtil
      .map(PhpSpecSettingsManager.getInstance(project).getSuites(), PhpSpecSettingsManager.PhpSpecSuiteConfiguration::getFullPath);
  }
}
