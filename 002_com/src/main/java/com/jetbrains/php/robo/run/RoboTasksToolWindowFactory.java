/*
 * Shows the Robo tasks tool window: at creation it looks through the files open in the editor for
 * a class that passes RoboRunConfigurationProducer.isRoboTaskClass. It builds a RoboTasksViewer
 * for the first such class and adds that viewer's component as the window's only content. The
 * window starts unavailable and is placed on the left side.
 */
package com.jetbrains.php.robo.run;

import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowFactory;
import com.intellij.psi.PsiManager;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.Objects;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoboTasksToolWindowFactory implements ToolWindowFactory {
  @Override
  public void createToolWindowContent(final @NotNull Project project, final @NotNull ToolWindow toolWindow) {
    PhpClass roboClass = findRoboClassFromOpenedFiles(project);
    // If no open file holds a matching class, the window is left with no content.
    if (roboClass == null) {
      return;
    }

    RoboTasksViewer roboTaskViewer = new RoboTasksViewer(project, roboClass, toolWindow);
    ContentManager contentManager = toolWindow.getContentManager();
    Content content = contentManager.getFactory().createContent(roboTaskViewer.getContent(), null, false);
    contentManager.addContent(content);
  }

  @Override
  public boolean shouldBeAvailable(@NotNull Project project) {
    // The window starts hidden; it appears only once something calls setAvailable(true) on it.
    return false;
  }

  @Override
  public @Nullable ToolWindowAnchor getAnchor() {
    return ToolWindowAnchor.LEFT;
  }

  public static @Nullable PhpClass findRoboClassFromOpenedFiles(final @NotNull Project project) {
    // Invalid files are skipped, and select drops both non-PHP files and null results from
    // findFile. Files are checked in the order the editor returns them, and the first one
    // containing a matching class wins; the result is null when none does.
    return StreamEx.of(FileEditorManager.getInstance(project).getOpenFiles())
      .filter(VirtualFile::isValid)
      .map(v -> PsiManager.getInstance(project).findFile(v))
      .select(PhpFile.class)
      .map(f -> PhpPsiUtil.findClass(f, c -> RoboRunConfigurationProducer.isRoboTaskClass(c)))
      .findFirst(Objects::nonNull)
      .orElse(null);
  }
}
