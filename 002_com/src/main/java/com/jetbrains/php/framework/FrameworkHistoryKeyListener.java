/*
 * Lets a console input editor step through command history with the Up and Down arrows, replacing
 * the document text with the previous or next entry. Before the first step, the text currently
 * typed is handed to the history list. Navigation is suppressed while a completion lookup is open,
 * or when Ctrl and Alt are both held. Executed commands are recorded through
 * addNewExecutedCommand.
 */
package com.jetbrains.php.framework;

import com.intellij.codeInsight.lookup.LookupManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Key;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.jetbrains.annotations.Nullable;

public class FrameworkHistoryKeyListener extends KeyAdapter {
  /**
   * Both modifiers together reserve the arrows for another use; holding only one of them still
   * navigates.
   */
  private static final int SCROLL_OUTPUT_MASK = KeyEvent.ALT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK;
  public static final Key<FrameworkHistoryKeyListener> HISTORY_LISTENER_KEY = new Key<FrameworkHistoryKeyListener>("frameworkHistoryKeyListener");

  private final Editor myEditor;
  private final FrameworkCommandHistoryList myCommands;

  public FrameworkHistoryKeyListener(Editor editor, FrameworkCommandHistoryList commands) {
    myEditor = editor;
    myCommands = commands;
  }

  @Override
  public void keyReleased(KeyEvent e) {
    // no history navigation while a lookup is shown
    if (LookupManager.getActiveLookup(myEditor) != null) {
      return;
    }

    boolean isArrow = KeyEvent.VK_DOWN == e.getKeyCode() || KeyEvent.VK_UP == e.getKeyCode();
    // For example, Ctrl+Up moves through history, while Ctrl+Alt+Up leaves the input untouched.
    boolean isStrictArrow = isArrow && (e.getModifiersEx() & SCROLL_OUTPUT_MASK) != SCROLL_OUTPUT_MASK;
    if (isStrictArrow) {
      if (myCommands.needsInitialString()) {
        // The typed text is captured once, only when the history list asks for it.
        myCommands.setInitialString(myEditor.getDocument().getText());
      }
      String newCommand = KeyEvent.VK_UP == e.getKeyCode() ? myCommands.getPrevious() : myCommands.getNext();
      setText(newCommand, myEditor);
    }
  }

  private static void setText(final String newCommand, final Editor editor) {
    final Application application = ApplicationManager.getApplication();
    // Replacing document text requires a write action.
    application.runWriteAction(() -> {
      editor.getDocument().setText(newCommand);
      CaretModel caretModel = editor.getCaretModel();
      // The caret goes to the end of the first line, ready for editing the recalled command.
      caretModel.moveToOffset(editor.getDocument().getLineEndOffset(0));
    });
  }

  public void addNewExecutedCommand(final String command, @Nullable final FrameworkDescription framework) {
    myCommands.add(command, framework);
  }
}
