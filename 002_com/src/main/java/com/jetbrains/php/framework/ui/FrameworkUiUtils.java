package com.jetbrains.php.framework.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.fileTypes.PlainTextFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.content.ContentFactory;
import com.jetbrains.php.framework.FrameworkCommandHistoryList;
import com.jetbrains.php.framework.FrameworkHistoryKeyListener;
import com.jetbrains.php.framework.FrameworkToolWindowComponent;
import com.jetbrains.php.framework.completion.FrameworkCompletionContributor;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * The console's tool window and its command input field.
 */
public final class FrameworkUiUtils {
  @NonNls public static final String TOOL_WINDOW_ID = "Command Line Tools Console";

  private FrameworkUiUtils() {
  }

  /** The project's console tool window, registered with its component on first use. */
  @NotNull
  public static ToolWindow getOrRegisterToolWindow(@NotNull Project project) {
    ToolWindowManager manager = ToolWindowManager.getInstance(project);
    ToolWindow toolWindow = manager.getToolWindow(TOOL_WINDOW_ID);
    // The first call per project registers the window. Later calls return it with its existing
    // content, so the component is built once.
    if (toolWindow == null) {
      // false means the content cannot be closed by the user.
      toolWindow = manager.registerToolWindow(TOOL_WINDOW_ID, false, ToolWindowAnchor.BOTTOM);
      FrameworkToolWindowComponent component = new FrameworkToolWindowComponent(project);
      // The tab has an empty name and is not lockable.
      toolWindow.getContentManager().addContent(ContentFactory.getInstance().createContent(component, "", false));
    }
    return toolWindow;
  }

  /**
   * A command input field: its document knows the field (so completion, typing and Enter handlers
   * act on it), and its editor, once created, walks the history with the arrow keys.
   */
  @NotNull
  public static EditorTextField createEditorField(@NotNull Project project, @NotNull FrameworkCommandHistoryList history) {
    Document document = EditorFactory.getInstance().createDocument("");
    EditorTextField field = new EditorTextField(document, project, PlainTextFileType.INSTANCE);
    // Set before any editor exists, so handlers that look the field up from the document find it
    // from the first keystroke.
    document.putUserData(FrameworkCompletionContributor.EDITOR_TEXT_FIELD_KEY, field);
    // Runs for each editor the field creates, so a recreated editor gets its own history listener.
    field.addSettingsProvider(editor -> {
      FrameworkHistoryKeyListener listener = new FrameworkHistoryKeyListener(editor, history);
      // Also kept on the editor under HISTORY_LISTENER_KEY, so it can be found from the editor.
      editor.putUserData(FrameworkHistoryKeyListener.HISTORY_LISTENER_KEY, listener);
      editor.getContentComponent().addKeyListener(listener);
      FrameworkEditorReleasingService.getInstance(project).registerEditor(editor);
    });
    return field;
  }
}
