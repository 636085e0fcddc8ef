/*
 * Project service that holds editors handed to registerEditor and releases any that are still held
 * when this project closes. An editor-factory listener scoped to the project drops editors from
 * the list as they are released elsewhere. On projectClosing, the service first unregisters the
 * framework tool window and then releases the rest.
 */
package com.jetbrains.php.framework.ui;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.event.EditorFactoryAdapter;
import com.intellij.openapi.editor.event.EditorFactoryEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.ProjectManagerListener;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.util.messages.MessageBusConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FrameworkEditorReleasingService {

  public static FrameworkEditorReleasingService getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, FrameworkEditorReleasingService.class);
  }

  private final List<Editor> myEditors;

  public FrameworkEditorReleasingService(@NotNull final Project project) {
    myEditors = new ArrayList<>();
    EditorFactoryAdapter listener = new EditorFactoryAdapter() {
      @Override
      public void editorReleased(@NotNull EditorFactoryEvent event) {
        // Keeps an editor released elsewhere from being released a second time on close.
        myEditors.remove(event.getEditor());
      }
    };
    EditorFactory.getInstance().addEditorFactoryListener(listener, project);

    MessageBusConnection connection = project.getMessageBus().connect();
    connection.subscribe(ProjectManager.TOPIC, new ProjectManagerListener() {
      @Override
      public void projectClosing(@NotNull Project eventProject) {
        // The topic reports every closing project, so events for other projects are ignored.
        if (project != eventProject) {
          return;
        }
        ToolWindowManager.getInstance(project).unregisterToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
        EditorFactory editorFactory = EditorFactory.getInstance();
        Iterator<Editor> iterator = myEditors.iterator();
        while (iterator.hasNext()) {
          Editor editor = iterator.next();
          // Removes the editor through the iterator before releasing it. If releaseEditor fires
          // editorReleased during the loop, that listener's remove then finds nothing and does not
          // modify the list under the iterator.
          iterator.remove();
          editorFactory.releaseEditor(editor);
        }
      }
    });
  }

  public void registerEditor(@NotNull Editor editor) {
    myEditors.add(editor);
  }
}
