package com.jetbrains.php.actions;

import com.intellij.ide.IdeView;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.templates.CreateFromTemplateDataProvider;
import com.jetbrains.php.templates.PhpBaseTemplatesUtil;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates a PHP file in the chosen directory from the template the data provider names.
 */
public abstract class NewPhpBaseAction extends AnAction {
  protected NewPhpBaseAction(@NotNull String text, @NotNull String description) {
    super(text, description, null);
  }

  /** Asks for the template data; null when the user cancels. */
  protected abstract @Nullable CreateFromTemplateDataProvider getDataProvider(@NotNull Project project, @NotNull PsiDirectory dir);

  protected abstract @NotNull String getActionName();

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    final Project project = e.getProject();
    final IdeView view = e.getData(LangDataKeys.IDE_VIEW);
    // The view may ask the user to choose a directory; when none is chosen, nothing happens.
    final PsiDirectory dir = view == null ? null : view.getOrChooseDirectory();
    if (project == null || dir == null) return;
    final CreateFromTemplateDataProvider provider = getDataProvider(project, dir);
    if (provider == null) return;
    try {
      // the folders the path names are made, and the file goes in the last one
      final String path = provider.getFilePath();
      // With the path "a/b/C.php", a/b is created under dir and C.php goes in it; without a slash
      // the file goes straight into dir.
      final int slash = path.lastIndexOf('/');
      final PsiDirectory target = slash < 0 ? dir : PsiManager.getInstance(project).findDirectory(
        VfsUtil.createDirectoryIfMissing(dir.getVirtualFile(), path.substring(0, slash)));
      final PsiFile file = PhpBaseTemplatesUtil.createPhpFileFromInternalTemplate(
        project, target, provider.getTemplateName(), provider.getProperties(target), path.substring(slash + 1));
      // Only a file that was created is added to the target directory.
      if (file != null) target.add(file);
    }
    catch (IOException ex) {
      // An I/O failure while making the folders is rethrown unchecked, prefixed with the action's
      // name.
      throw new RuntimeException(getActionName() + ": " + ex.getMessage(), ex);
    }
  }

  /** The error for a relative file path that is empty, has an empty part, or names an existing file; null when it is valid. */
  public static @Nullable String isValidFilePath(@NotNull String path, @NotNull PsiDirectory dir) {
    // a blank name with the extension added ("" gives ".php") is no name either
    final String name = path.substring(path.lastIndexOf('/') + 1);
    // "&&" binds tighter than "||": a blank path, or a last part such as ".php" with no second
    // dot, is refused, while ".x.php" passes.
    if (path.isBlank() || name.startsWith(".") && name.indexOf('.', 1) < 0) return PhpBundle.message("actions.new.php.file.name.empty");
    // A limit of -1 keeps trailing empty parts, so "a/" and "a//b" are refused as well.
    for (String part : path.split("/", -1)) {
      if (part.isBlank()) return PhpBundle.message("actions.new.php.file.name.invalid", path);
    }
    // A path that names an existing folder is refused as well.
    final VirtualFile existing = dir.getVirtualFile().findFileByRelativePath(path);
    return existing == null ? null : PhpBundle.message("actions.new.php.file.exists", path);
  }
}
