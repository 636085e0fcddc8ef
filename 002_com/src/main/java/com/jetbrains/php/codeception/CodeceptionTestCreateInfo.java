package com.jetbrains.php.codeception;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.SourceFolder;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.testFramework.PhpTestCreateInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A test Codeception creates in one suite: it goes to the suite's folder under the tests directory of the configuration
 * that holds the source folder, in the suite's namespace (or the configuration's, when the suite names none).
 */
abstract class CodeceptionTestCreateInfo extends PhpTestCreateInfo {
  private final String mySuite;

  CodeceptionTestCreateInfo(@NotNull String suite) {
    mySuite = suite;
  }

  /** The stored configuration whose tests directory is the folder, lies in it or holds it. */
  private static @Nullable CodeceptionSettingsManager.Configuration findConfiguration(@NotNull Project project, @Nullable VirtualFile folder) {
    if (folder == null) return null;
    for (CodeceptionSettingsManager.Configuration configuration : CodeceptionSettingsManager.getInstance(project).getExistedConfigurations()) {
      // Either direction matches, and equal paths match too, since the check is not strict; the
      // first stored match wins.
      if (FileUtil.isAncestor(folder.getPath(), configuration.getPath(), false) || FileUtil.isAncestor(configuration.getPath(), folder.getPath(), false)) {
        return configuration;
      }
    }
    return null;
  }

  @Override
  public boolean isConfiguredFolder(@NotNull Project project, @Nullable VirtualFile folder) {
    return findConfiguration(project, folder) != null;
  }

  /** The suite's namespace takes the place of the class's; what [namespace] adds below the class's namespace stays. */
  @Override
  public @NotNull String getNamespaceWithoutPrefix(@NotNull Project project, @NotNull String namespace, @NotNull String classNamespace,
                                                   @Nullable VirtualFile folder) {
    CodeceptionSettingsManager.Configuration configuration = findConfiguration(project, folder);
    if (configuration == null) return namespace;
    String suiteNamespace = configuration.getSuiteNamespace(mySuite);
    // An empty or missing suite namespace falls back to the configuration's namespace.
    if (StringUtil.isEmpty(suiteNamespace)) suiteNamespace = configuration.getNamespace();
    // With neither namespace set, the namespace passes through unchanged.
    if (suiteNamespace.isEmpty()) return namespace;
    // The namespace "App\Models\User" with the class namespace "App\Models" leaves "User", so the
    // suite "Tests\Unit" gives "Tests\Unit\User".
    String rest = StringUtil.trimStart(StringUtil.trimStart(namespace, classNamespace), "\\");
    return rest.isEmpty() ? suiteNamespace : suiteNamespace + "\\" + rest;
  }

  @Override
  public @Nullable String getTestDirectory(@NotNull Project project, @NotNull SourceFolder folder, @NotNull String namespace,
                                           @NotNull String classNamespace) {
    CodeceptionSettingsManager.Configuration configuration = findConfiguration(project, folder.getFile());
    // The suite's folder under the configuration's path: "/p" and "unit" give "/p/unit".
    return configuration == null ? null : CodeceptionSettingsManager.Configuration.concatPaths(configuration.getPath(), mySuite);
  }
}
