/*
 * Checks three things: the Robo tasks service can be registered and fetched from a project, its
 * dumb-mode and bulk-file listeners run when built with that project, and the service can be
 * disposed. The project base directory is the system temp directory, and the file event reports
 * that same path.
 */
package com.jetbrains.php.robo.run;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class RoboTasksToolWindowUpdateServiceTest {
  @Test
  void listenersReachTheProjectServiceAndItDisposes() {
    ProjectImpl project = new ProjectImpl("robo", System.getProperty("java.io.tmpdir"));
    String name = RoboTasksToolWindowUpdateService.class.getName();
    project.registerService(name, name);
    RoboTasksToolWindowUpdateService service = project.getService(RoboTasksToolWindowUpdateService.class);
    assertNotNull(service);
    // Leaving dumb mode must run without error on a project that has the service registered.
    new RoboTasksToolWindowUpdateService.RoboDumbModeListener(project).exitDumbMode();
    // The event path equals the project base directory, so the change falls under the project.
    new RoboTasksToolWindowUpdateService.RoboBulkFileListener(project).after(List.of(new VFileEvent() {
      @Override
      public String getPath() {
        return System.getProperty("java.io.tmpdir");
      }
    }));
    Disposer.dispose(service);
    // After Disposer.dispose the service is reported as disposed.
    assertTrue(Disposer.isDisposed(service));
  }
}
