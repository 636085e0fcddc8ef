/*
 * Keeps the Codeception configurations in the project settings in step with Composer. When a
 * Composer config changes, the list is recomputed off the UI thread and then written back to
 * CodeceptionSettingsManager. The new list keeps the existing configurations that do not belong to
 * the given composer.json. It adds the configurations read from the given Codeception config file,
 * or else a single default configuration rooted at the composer.json directory or at the guessed
 * project directory. Test roots are then read back as the paths of the stored configurations.
 */
package com.jetbrains.php.codeception;

import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.codeception.run.CodeceptionRunConfigurationType;
import com.jetbrains.php.composer.ComposerDataService;
import com.jetbrains.php.composer.ComposerUtils;
import com.jetbrains.php.testFramework.PhpTestFrameworkComposerConfig;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CodeceptionComposerConfig extends PhpTestFrameworkComposerConfig {

  private static final String PACKAGE = "codeception/codeception";
  private static final String RELATIVE_PATH = "codeception/codeception/codecept";

  public CodeceptionComposerConfig() {
    super(CodeceptionFrameworkType.getInstance(), PACKAGE, RELATIVE_PATH);
  }

  @Override
  protected @NotNull String getDefaultConfigName() {
    return "codeception.yml";
  }

  @Override
  protected @NotNull ConfigurationType getConfigurationType() {
    return CodeceptionRunConfigurationType.getInstance();
  }

  @Override
  protected void updateConfigurations(@NotNull Project project, @Nullable VirtualFile configFile, @Nullable VirtualFile composerConfig) {
    // The list is computed in a non-blocking read action on the Composer executor. It expires
    // together with the project's ComposerDataService and is applied on the UI thread in a
    // non-modal state; a null result leaves the settings untouched.
    ReadAction.nonBlocking(() -> getUpdatedConfigurations(project, configFile, composerConfig))
      .expireWith(ComposerDataService.getInstance(project))
      .finishOnUiThread(ModalityState.nonModal(), c -> {
        if (c != null) {
          CodeceptionSettingsManager.getInstance(project).updateConfigurations(c);
        }
      })
      .submit(ComposerUtils.COMPOSER_CONFIG_EXECUTOR);
  }

  private static @Nullable List<CodeceptionSettingsManager.Configuration> getUpdatedConfigurations(@NotNull Project project,
                                                                                                   @Nullable VirtualFile configFile,
                                                                                                   @Nullable VirtualFile composerConfig) {
    VirtualFile composerDir = composerConfig != null ? composerConfig.getParent() : null;
    // The base directory is the folder holding composer.json, so /app/composer.json gives /app;
    // without a composer file the guessed project directory is used, and if that is also null the
    // whole update is skipped.
    VirtualFile baseDir = composerDir != null ? composerDir : ProjectUtil.guessProjectDir(project);
    if (baseDir == null) {
      return null;
    }

    List<CodeceptionSettingsManager.Configuration> oldConfigurations = CodeceptionSettingsManager.getInstance(project).getExistedConfigurations();
    if (composerConfig != null) {
      // Drops the old configurations whose resolved Composer config is this same composer.json, so
      // a rerun replaces them instead of adding them twice. Configurations tied to other composer
      // files, or any configuration when composerConfig is null, stay in the list.
      oldConfigurations = ContainerUtil.filter(oldConfigurations, c -> !composerConfig.equals(getComposerConfig(project, c.getPath())));
    }

    List<CodeceptionSettingsManager.Configuration> newConfigs = getConfigurations(project, configFile, composerConfig, baseDir);
    // Old entries come first and new ones follow; the two lists are joined as they are, with no
    // removal of duplicates.
    return ContainerUtil.concat(oldConfigurations, newConfigs);
  }

  private static @NotNull List<CodeceptionSettingsManager.Configuration> getConfigurations(@NotNull Project project,
                                                                                           @Nullable VirtualFile configFile,
                                                                                           @Nullable VirtualFile composerConfig,
                                                                                           VirtualFile baseDir) {
    List<CodeceptionSettingsManager.Configuration> fromConfig = configFile != null
                                                                ? CodeceptionInfoComponent.getConfigurations(project, configFile.getPath())
                                                                : Collections.emptyList();
    // When the test framework config enables this, only configurations whose path is controlled by
    // this composer file are kept from the config file.
    if (isEnabledForTestFrameworkConfig(project, configFile)) {
      fromConfig = ContainerUtil.filter(fromConfig, c -> isControlledByComposer(project, c.getPath(), composerConfig));
    }
    // With no config file, or with every entry filtered out, the result falls back to the default
    // configuration.
    return !fromConfig.isEmpty() ? fromConfig : getDefaultConfigs(project, composerConfig, baseDir);
  }

  private static @NotNull List<CodeceptionSettingsManager.Configuration> getDefaultConfigs(@NotNull Project project,
                                                                                           @Nullable VirtualFile composerConfig,
                                                                                           VirtualFile baseDir) {
    // Starts from one configuration at the base directory path. If a composer file is given and
    // does not allow a default test root there, the list becomes empty.
    List<CodeceptionSettingsManager.Configuration> defaultConfigs = Collections.singletonList(new CodeceptionSettingsManager.Configuration(baseDir.getPath()));
    if (composerConfig != null) {
      defaultConfigs = ContainerUtil.filter(defaultConfigs,
                                            config -> isDefaultTestRootAllowedByComposer(project, composerConfig, config.getPath()));
    }
    return defaultConfigs;
  }

  @Override
  public @NotNull Collection<String> getTestRoots(@NotNull Project project) {
    // Uses getConfigurations(), the current settings, rather than the existing-configurations list
    // that updates read from.
    return ContainerUtil.map(CodeceptionSettingsManager.getInstance(project).getConfigurations(),
                             CodeceptionSettingsManager.Configuration::getPath);
  }
}
