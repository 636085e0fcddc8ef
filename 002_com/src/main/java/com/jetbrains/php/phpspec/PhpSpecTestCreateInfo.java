package com.jetbrains.php.phpspec;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.SourceFolder;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.testFramework.PhpTestCreateInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A PhpSpec specification, created for a class by the new-spec action: the spec of {@code Acme\Foo} is
 * {@code spec\Acme\FooSpec}, in the folder of its namespace under the spec path of the suite that holds the source folder.
 */
public final class PhpSpecTestCreateInfo extends PhpTestCreateInfo {
  /**
   * The only instance; the descriptor hands it out and the constructor is private.
   */
  public static final PhpSpecTestCreateInfo INSTANCE = new PhpSpecTestCreateInfo();

  private PhpSpecTestCreateInfo() {
  }

  /** The stored suite whose spec path is the folder, lies in it or holds it. */
  private static @Nullable PhpSpecSettingsManager.PhpSpecSuiteConfiguration findSuite(@NotNull Project project, @Nullable VirtualFile folder) {
    if (folder == null) return null;
    for (PhpSpecSettingsManager.PhpSpecSuiteConfiguration suite : PhpSpecSettingsManager.getInstance(project).getExistedSuites()) {
      // Both directions match, and the non-strict check also matches a folder equal to the spec
      // path. When suites overlap, the first in stored order wins.
      if (FileUtil.isAncestor(folder.getPath(), suite.getFullPath(), false) || FileUtil.isAncestor(suite.getFullPath(), folder.getPath(), false)) {
        return suite;
      }
    }
    return null;
  }

  @Override
  public boolean isConfiguredFolder(@NotNull Project project, @Nullable VirtualFile folder) {
    return findSuite(project, folder) != null;
  }

  /** The spec's namespace: the suite's spec prefix before the namespace. */
  @Override
  public @NotNull String getNamespaceWithoutPrefix(@NotNull Project project, @NotNull String namespace, @NotNull String classNamespace,
                                                   @Nullable VirtualFile folder) {
    PhpSpecSettingsManager.PhpSpecSuiteConfiguration suite = findSuite(project, folder);
    if (suite == null) return namespace;
    // Example: prefix "spec" and namespace "Acme" give "spec\Acme". An empty namespace gives the
    // bare prefix, with no trailing backslash.
    return namespace.isEmpty() ? suite.getSpecPrefix() : suite.getSpecPrefix() + "\\" + namespace;
  }

  @Override
  public @Nullable String getTestDirectory(@NotNull Project project, @NotNull SourceFolder folder, @NotNull String namespace,
                                           @NotNull String classNamespace) {
    PhpSpecSettingsManager.PhpSpecSuiteConfiguration suite = findSuite(project, folder.getFile());
    // A folder that lies in no suite gets no test directory.
    if (suite == null) return null;
    // Example: spec path /p/spec and namespace Acme\Util give /p/spec/Acme/Util.
    return namespace.isEmpty() ? suite.getFullPath() : suite.getFullPath() + "/" + namespace.replace('\\', '/');
  }

  @Override
  public @NotNull String getTestClassName(@NotNull String className) {
    // Foo gives FooSpec.
    return className + "Spec";
  }
}
