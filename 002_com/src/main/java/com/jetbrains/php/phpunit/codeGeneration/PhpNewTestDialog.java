package com.jetbrains.php.phpunit.codeGeneration;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.SourceFolder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDirectory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The dialog that creates a test for a PHP class; here the helpers that place the test: the source folders a test may go
 * to and the namespace it gets.
 */
public final class PhpNewTestDialog {
  private PhpNewTestDialog() {
  }

  /** The source folders of all the project's modules, in module order. */
  public static @NotNull List<SourceFolder> getSourceFolders(@NotNull Project project) {
    List<SourceFolder> folders = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      for (ContentEntry entry : ModuleRootManager.getInstance(module).getContentEntries()) {
        // Folders from every content entry are flattened into one list; a module with no entries
        // adds nothing.
        Collections.addAll(folders, entry.getSourceFolders());
      }
    }
    return folders;
  }

  /** The test's namespace: the test folder's namespace prefix, then the class's namespace below its own root. */
  public static @NotNull String getNamespaceWithTestPrefix(@NotNull Project project, @NotNull String folderPrefix,
                                                           @NotNull PsiDirectory fromDirectory, @NotNull String namespaceWithoutPrefix) {
    // Example: "\Tests\" becomes "Tests".
    String prefix = StringUtil.trimEnd(StringUtil.trimStart(folderPrefix, "\\"), "\\");
    String namespace = StringUtil.trimStart(namespaceWithoutPrefix, "\\");
    if (prefix.isEmpty()) return namespace;
    // Example: prefix Tests and namespace Acme give Tests\Acme. When either is empty the other
    // stands alone, with no stray backslash.
    return namespace.isEmpty() ? prefix : prefix + "\\" + namespace;
  }
}
