/*
 * Keeps the Robo tasks tool window's availability in step with whether any class under the
 * project's content roots extends \Robo\Tasks. There are three triggers: any PSI change, VFS
 * events on content files, and the end of indexing. Each trigger calls
 * queueReloadRoboTaskToolWindow, which debounces through a pooled-thread alarm. The reload then
 * runs a non-blocking read action in smart mode and sets the window's availability on the UI
 * thread. Disposing the service cancels pending alarm requests and detaches the PSI listener.
 */
package com.jetbrains.php.robo.run;

import com.intellij.ide.lightEdit.LightEdit;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiTreeAnyChangeAbstractAdapter;
import com.intellij.psi.util.CachedValue;
import com.intellij.util.Alarm;
import com.intellij.util.concurrency.NonUrgentExecutor;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.Collection;
import java.util.List;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Service(Service.Level.PROJECT)
public final class RoboTasksToolWindowUpdateService implements Disposable {
  /**
   * Cache key passed to PhpIndex so repeated lookups of the \Robo\Tasks classes reuse one cached
   * value.
   */
  private static final @NotNull Key<CachedValue<Collection<PhpClass>>> ROBO_TASKS = Key.create("php.robo.tasks");
  /**
   * Parented to this service, so the alarm is disposed together with it.
   */
  private final Alarm myAlarm = new Alarm(Alarm.ThreadToUse.POOLED_THREAD, this);
  private final Project myProject;
  private final MyPsiTreeChangeListener myListener = new MyPsiTreeChangeListener();

  public RoboTasksToolWindowUpdateService(Project project) {
    myProject = project;
    PsiManager.getInstance(project).addPsiTreeChangeListener(myListener, this);
  }

  private void queueReloadRoboTaskToolWindow() {
    // Projects opened in LightEdit mode have no tool window to update.
    if (LightEdit.owns(myProject)) return;
    // Dropping earlier requests collapses a burst of changes into one reload, run 10 ms after the
    // last change.
    myAlarm.cancelAllRequests();
    if (!myAlarm.isDisposed()) {
      myAlarm.addRequest(this::reloadRoboTaskToolWindow, 10);
    }
  }

  private void reloadRoboTaskToolWindow() {
    // The check runs as a non-blocking read action only when indexes are ready, and is abandoned
    // once the service is disposed. Only the boolean result is carried to the UI thread under the
    // non-modal state.
    ReadAction.nonBlocking(this::isRoboTaskClassExists)
      .finishOnUiThread(ModalityState.nonModal(), isRoboTaskClassExists -> {
        // The window may not be registered in this project, so a missing window is ignored.
        final ToolWindow toolWindow = ToolWindowManager.getInstance(myProject).getToolWindow("Robo tasks");
        if (toolWindow != null) {
          toolWindow.setAvailable(isRoboTaskClassExists);
        }
      })
      .inSmartMode(myProject).expireWith(this).submit(NonUrgentExecutor.getInstance());
  }

  private boolean isRoboTaskClassExists() {
    final var index = PhpIndex.getInstance(myProject);
    // Content roots are fetched lazily, only if at least one \Robo\Tasks class is indexed.
    VirtualFile[] roots = null;
    for (PhpClass aClass : index.getLibClassesCached("\\Robo\\Tasks", ROBO_TASKS)) {
      if (roots == null) {
        roots = ProjectRootManager.getInstance(myProject).getContentRoots();
      }
      // Returns true on the first \Robo\Tasks class that has any subclass declared in a content
      // root; with no such class the result is false.
      if (isSubclassInSourceRootsExists(index, aClass, roots)) {
        return true;
      }
    }
    return false;
  }

  private static boolean isSubclassInSourceRootsExists(PhpIndex index, PhpClass aClass, VirtualFile[] finalRoots) {
    return index.subclassExists(aClass, c -> isFromSourceRoot(finalRoots, c));
  }

  @Override
  public void dispose() {
    myAlarm.cancelAllRequests();
    PsiManager.getInstance(myProject).removePsiTreeChangeListener(myListener);
  }

  private static boolean isFromSourceRoot(VirtualFile[] roots, PhpClass c) {
    // The strict ancestor check requires the class's file to lie below a root, not to be the root
    // itself.
    return ContainerUtil.exists(roots, root -> VfsUtilCore.isAncestor(root, c.getContainingFile().getVirtualFile(), true));
  }

  private class MyPsiTreeChangeListener extends PsiTreeAnyChangeAbstractAdapter {

    @Override
    protected void onChange(@Nullable final PsiFile file) {
      queueReloadRoboTaskToolWindow();
    }
  }

  public static class RoboBulkFileListener implements BulkFileListener {

    private final Project myProject;

    public RoboBulkFileListener(final @NotNull Project project) {
      myProject = project;
    }

    @Override
    public void after(@NotNull List<? extends @NotNull VFileEvent> events) {
      // Events that arrive before the project is initialized or after it is disposed are ignored.
      if (myProject.isDisposed() || !myProject.isInitialized()) return;
      final ProjectFileIndex projectFileIndex = ProjectRootManager.getInstance(myProject).getFileIndex();
      // Some events carry no file, so these are dropped; one event on a content file is enough to
      // schedule a reload.
      final boolean belongsToCurrentProject = StreamEx.of(events)
        .map(e -> e.getFile())
        .nonNull()
        .anyMatch(projectFileIndex::isInContent);
      if (belongsToCurrentProject) {
        myProject.getService(RoboTasksToolWindowUpdateService.class).queueReloadRoboTaskToolWindow();
      }
    }
  }

  public static class RoboDumbModeListener implements DumbService.DumbModeListener {
    private final Project myProject;

    public RoboDumbModeListener(final @NotNull Project project) {
      myProject = project;
    }

    @Override
    public void exitDumbMode() {
      final RoboTasksToolWindowUpdateService service = myProject.getService(RoboTasksToolWindowUpdateService.class);
      service.queueReloadRoboTaskToolWindow();
    }
  }
}
