// Stand-in for the host's PhpNewTestAction: creates a test for a class with a framework's create info.
package com.jetbrains.php.phpunit.codeGeneration;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.roots.SourceFolder;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiManager;
import com.jetbrains.php.testFramework.PhpTestCreateInfo;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PhpNewTestAction extends AnAction {
  private static final Pattern NAMESPACE = Pattern.compile("^\\s*namespace\\s+([\\w\\\\]+)\\s*[;{]", Pattern.MULTILINE);

  protected PhpNewTestAction(@NotNull Supplier<String> text, @NotNull Supplier<String> description, @Nullable Icon icon) {
    super(text.get(), description.get(), icon);
  }

  protected abstract @Nullable PhpTestCreateInfo getDefaultTestCreateInfo(@NotNull Project project, @Nullable VirtualFile locationContext);

  /**
   * Creates the test of the selected file's class in the first test source folder (the project's folder when there is none)
   * for which the create info names a directory, with the namespace the create info gives it.
   */
  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    Project project = e.getProject();
    VirtualFile file = e.getData(CommonDataKeys.VIRTUAL_FILE);
    PhpTestCreateInfo info = project == null || file == null ? null : getDefaultTestCreateInfo(project, file);
    if (info == null) return;
    try {
      Matcher matcher = NAMESPACE.matcher(new String(file.contentsToByteArray(), StandardCharsets.UTF_8));
      String classNamespace = matcher.find() ? matcher.group(1) : "";
      List<SourceFolder> folders = new ArrayList<>(kotlin.sequences.SequencesKt.toList(PhpTestDirectoryByPsrProviderKt.getSortedTestFolders(project, info)));
      VirtualFile projectDir = ProjectUtil.guessProjectDir(project);
      if (folders.isEmpty() && projectDir != null) folders.add(new ProjectFolder(projectDir));
      PsiDirectory fromDirectory = PsiManager.getInstance(project).findDirectory(file.getParent());
      for (SourceFolder folder : folders) {
        String namespace = PhpNewTestDialog.getNamespaceWithTestPrefix(project, folder.getPackagePrefix(), fromDirectory,
                                                                       info.getNamespaceWithoutPrefix(project, classNamespace, classNamespace, folder.getFile()));
        String directory = info.getTestDirectory(project, folder, namespace, classNamespace);
        if (directory == null) continue;
        String name = info.getTestClassName(file.getName().replaceFirst("\\.[^.]*$", ""));
        Path test = Files.createDirectories(Path.of(directory)).resolve(name + ".php");
        Files.writeString(test, "<?php\n\n" + (namespace.isEmpty() ? "" : "namespace " + namespace + ";\n\n") + "class " + name + "\n{\n}\n");
        LocalFileSystem.getInstance().refreshAndFindFileByPath(test.toString());
        return;
      }
    }
    catch (IOException ex) {
      throw new UncheckedIOException(ex);
    }
  }

  /** The project's folder, standing as a test source root when the project has none. */
  private record ProjectFolder(@NotNull VirtualFile file) implements SourceFolder {
    @Override
    public @NotNull VirtualFile getFile() {
      return file;
    }

    @Override
    public boolean isTestSource() {
      return true;
    }

    @Override
    public @NotNull String getPackagePrefix() {
      return "";
    }
  }
}
