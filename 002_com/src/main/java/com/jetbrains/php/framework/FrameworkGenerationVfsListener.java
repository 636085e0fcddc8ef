/*
 * Collects files that appear during an asynchronous virtual file system refresh and then offers to
 * add them to version control. performVfsRefreshNotifyingVcs creates a listener, clears it and
 * registers it, and then starts a recursive asynchronous refresh of the given roots. When the
 * refresh finishes, the caller's runnable runs first and finishCollection second. finishCollection
 * unregisters the listener and passes the gathered files to the VCS confirmation on a pooled
 * thread.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.newvfs.RefreshQueue;
import com.intellij.vcsUtil.VcsFileUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FrameworkGenerationVfsListener implements VirtualFileListener {
  private final VirtualFileManager myVirtualFileManager;

  private final List<VirtualFile> myCreatedFiles;

  private final Project myProject;

  private FrameworkGenerationVfsListener(Project project) {
    myVirtualFileManager = VirtualFileManager.getInstance();
    myCreatedFiles = new ArrayList<VirtualFile>();
    myProject = project;
  }

  @Override
  public void fileCreated(@NotNull VirtualFileEvent event) {
    // Only creations detected by the refresh are kept; files the IDE creates itself through the
    // file system API are ignored.
    if (event.isFromRefresh()) {
      myCreatedFiles.add(event.getFile());
    }
  }

  private void connect() {
    myCreatedFiles.clear();
    // Registering with the project as parent disposable removes the listener if the project is
    // disposed before the refresh completes.
    myVirtualFileManager.addVirtualFileListener(this, myProject);
  }

  private void finishCollection() {
    // The listener is removed before the list is handed off, so no further events add to it while
    // another thread reads it.
    myVirtualFileManager.removeVirtualFileListener(this);
    // invoke not on AWT thread
    ApplicationManager.getApplication().executeOnPooledThread(() -> VcsFileUtil.addFilesToVcsWithConfirmation(myProject, myCreatedFiles));
  }

  public static void performVfsRefreshNotifyingVcs(final Project project,
                                                   final Runnable afterRefreshRunnable,
                                                   final ModalityState modalityState,
                                                   final VirtualFile... refreshingRoots) {
    final FrameworkGenerationVfsListener fileListener = new FrameworkGenerationVfsListener(project);

    Runnable patchedAfterRefreshRunnable;
    // A null runnable is allowed; collection is still finished after the refresh.
    if (afterRefreshRunnable == null) {
      patchedAfterRefreshRunnable = () -> fileListener.finishCollection();
    }
    else {
      patchedAfterRefreshRunnable = () -> {
        afterRefreshRunnable.run();
        fileListener.finishCollection();
      };
    }
    // Connecting must precede the refresh call, or creation events reported early by the refresh
    // would be missed.
    fileListener.connect();
    // The first two flags request an asynchronous and recursive refresh, so the callback runs
    // later and covers whole subtrees of the roots.
    RefreshQueue.getInstance().refresh(true, true, patchedAfterRefreshRunnable, modalityState, refreshingRoots);
  }
}
