/*
 * Shows a framework command-line console either as a floating popup holding an editor field or
 * inside a tool window, depending on a global setting read from FrameworkDataService. Every entry
 * point goes through applyConsoleSettings: the action, the all-projects refresh and the popup's
 * own pin button. That method first carries over any text typed in the previous popup and then
 * disposes it. The current popup is kept in the project's user data so a later call can find it,
 * read it and dispose it. It is also stored on its editor document under a public key.
 */
package com.jetbrains.php.framework;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.popup.ComponentPopupBuilder;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.InplaceButton;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.ui.FrameworkUiUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkRunConsoleAction extends AnAction implements DumbAware {
  private static final Logger LOG = Logger.getInstance(FrameworkRunConsoleAction.class);

  @NonNls private static final String DIMENSION_KEY = "FrameworkRunConsoleActionPopup";

  /**
   * Key under which the popup is stored on its text field's document, so code that holds only the
   * document can reach the owning popup.
   */
  public static final Key<JBPopup> FRAMEWORK_COMMAND_POPUP_IN_DOCUMENT_KEY = Key.create("FRAMEWORK_COMMAND_POPUP_IN_DOCUMENT_KEY");
  /**
   * Holds the project's current popup, if any. It is set when a popup is built and cleared by
   * disposeOldPopup, so each project has at most one popup.
   */
  private static final Key<JBPopup> FRAMEWORK_COMMAND_POPUP_IN_PROJECT_KEY = Key.create("FRAMEWORK_COMMAND_POPUP_IN_PROJECT_KEY");

  @Override
  public void update(AnActionEvent e) {
    Project project = e.getData(CommonDataKeys.PROJECT);
    // The action is disabled when there is no project in context and for the default project
    // template.
    e.getPresentation().setEnabled(project != null && !project.isDefault());
  }

  @Override
  public void actionPerformed(AnActionEvent event) {
    Project project = event.getData(CommonDataKeys.PROJECT);
    LOG.assertTrue(project != null);
    // No preset text, forced visibility and select-all, so a reopened popup keeps the previous
    // popup's text and highlights it.
    applyConsoleSettings(project, null, true, true);
  }

  public static void applyConsoleSettingsToAllProjects() {
    for (Project project : ProjectManager.getInstance().getOpenProjects()) {
      // With both flags false, the current placement is re-applied without forcing anything. In
      // popup mode an open popup is closed and not rebuilt. In tool-window mode a missing tool
      // window is not registered.
      applyConsoleSettings(project, null, false, false);
    }
  }

  public static void applyConsoleSettings(@NotNull final Project project, @Nullable String consoleText, final boolean forceConsoleVisibility, boolean selectAll) {
    // When the caller passes no text, the text is taken from the live popup's field. The popup
    // stored that field with addUserData, so it is looked up by the EditorTextField class.
    if (consoleText == null) {
      final JBPopup oldPopup = project.getUserData(FRAMEWORK_COMMAND_POPUP_IN_PROJECT_KEY);
      if (oldPopup != null && !oldPopup.isDisposed()) {
        EditorTextField textField = oldPopup.getUserData(EditorTextField.class);
        if (textField != null) {
          consoleText = StringUtil.notNullize(textField.getText());
        }
      }
    }
    // The text must be read before this disposal, because the disposed popup's field is lost
    // afterwards.
    disposeOldPopup(project);

    if (!FrameworkDataService.isConsoleInToolWindow()) {
      if (forceConsoleVisibility) {
        final EditorTextField textComponent = FrameworkUiUtils.createEditorField(project, FrameworkCommandHistoryList.getInstance(project));
        final Dimension preferredSize = textComponent.getPreferredSize();
        // Only the width is fixed, at 300; the preferred height is kept. It is also the minimum
        // size, so resizing cannot shrink the field below it.
        preferredSize.width = 300;
        textComponent.setPreferredSize(preferredSize);
        textComponent.setMinimumSize(preferredSize);
        if (consoleText != null) {
          textComponent.setText(consoleText);
        }
        if (selectAll) {
          textComponent.selectAll();
          Editor editor = textComponent.getEditor();
          if (editor != null) {
            // After selecting everything, the caret moves to the end of the text. For "app:run"
            // the caret lands at offset 7.
            editor.getCaretModel().moveToOffset(StringUtil.notNullize(textComponent.getText()).length());
          }
        }
        final ComponentPopupBuilder builder = JBPopupFactory.getInstance().createComponentPopupBuilder(textComponent, textComponent);
        // The popup does not close on an outside click. Its size and position are remembered per
        // project under DIMENSION_KEY.
        final JBPopup popup = builder
          .setCancelOnClickOutside(false)
          .setBelongsToGlobalPopupStack(false)
          .setRequestFocus(true)
          .setResizable(true)
          .setMovable(true)
          .setDimensionServiceKey(project, DIMENSION_KEY, true)
          .setCommandButton(
            new InplaceButton(FrameworkBundle.message("framework.console.fix.button.tip"), AllIcons.General.Floating, new ActionListener() {
              @Override
              public void actionPerformed(ActionEvent e) {
                // The mode is switched before re-entering, so the recursive call disposes this
                // popup and moves its text into the tool window without selecting it.
                FrameworkDataService.setConsoleInToolWindow(true);
                String oldText = textComponent.getText();
                applyConsoleSettings(project, StringUtil.notNullize(oldText), true, false);
              }
            })
          )
          .setTitle(FrameworkBundle.message("framework.commands.form.messages.title.command.line.tools")).addUserData(textComponent).createPopup();

        textComponent.getDocument().putUserData(FRAMEWORK_COMMAND_POPUP_IN_DOCUMENT_KEY, popup);
        project.putUserData(FRAMEWORK_COMMAND_POPUP_IN_PROJECT_KEY, popup);

        // When the project is disposed, whichever popup is current at that moment is disposed as
        // well.
        Disposer.register(project, new Disposable() {
          @Override
          public void dispose() {
            disposeOldPopup(project);
          }
        });

        popup.showCenteredInCurrentWindow(project);
      }

      final ToolWindow toolWindow = ToolWindowManager.getInstance(project).getToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
      if (toolWindow == null) return;

      final FrameworkToolWindowComponent toolWindowComponent =
        FrameworkToolWindowComponent.getToolWindowComponent(toolWindow.getContentManager());
      // In popup mode the tool window's own input field is hidden, so only one input is visible.
      toolWindowComponent.setTextFieldVisible(false);
    }
    else {
      ToolWindow toolWindow = ToolWindowManager.getInstance(project).getToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
      if (toolWindow == null) {
        // The tool window is registered only when visibility is forced; otherwise there is nothing
        // to update.
        if (forceConsoleVisibility) {
          toolWindow = FrameworkUiUtils.getOrRegisterToolWindow(project);
        }
        else {
          return;
        }
      }

      final FrameworkToolWindowComponent toolWindowComponent =
        FrameworkToolWindowComponent.getToolWindowComponent(toolWindow.getContentManager());
      toolWindowComponent.setTextFieldVisible(true);
      if (consoleText != null) {
        toolWindowComponent.setText(consoleText);
      }
      if (selectAll) {
        toolWindowComponent.selectAllAndMoveCaret();
      }

      // Focus is requested in the callback, which runs after the window is activated, so it is not
      // lost to the activation.
      toolWindow.activate(() -> toolWindowComponent.requestFocusInEditor(project), true);
    }
  }

  /**
   * The key is cleared even when the stored popup was already disposed, which drops stale
   * references.
   */
  private static void disposeOldPopup(Project project) {
    final JBPopup oldPopup = project.getUserData(FRAMEWORK_COMMAND_POPUP_IN_PROJECT_KEY);
    if (oldPopup != null) {
      if (!oldPopup.isDisposed()) {
        Disposer.dispose(oldPopup);
      }
      project.putUserData(FRAMEWORK_COMMAND_POPUP_IN_PROJECT_KEY, null);
    }
  }

  /**
   * In tool-window mode the component's editor cache is cleared. In popup mode the popup is
   * disposed, which discards its text.
   */
  public static void clearInputEditorCache(Project project) {
    if (FrameworkDataService.isConsoleInToolWindow()) {
      ToolWindow toolWindow = ToolWindowManager.getInstance(project).getToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
      if (toolWindow == null) return;

      FrameworkToolWindowComponent toolWindowComponent
        = FrameworkToolWindowComponent.getToolWindowComponent(toolWindow.getContentManager());
      toolWindowComponent.cleaEditorCache();
    }
    else {
      disposeOldPopup(project);
    }
  }
}
