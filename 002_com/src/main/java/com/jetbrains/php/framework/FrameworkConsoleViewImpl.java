/*
 * A console that marks the start of each command with a highlighted prefix and lets next/previous
 * occurrence navigation jump between those marks. printCommandStartSign prints the prefix and
 * records a range highlighter for it in myCommands, and calcNextOccurrence walks that list.
 * createConsoleActions puts myStopProcessAction first in the toolbar, so setStopProcessAction must
 * be called before it or the first slot holds null.
 */
package com.jetbrains.php.framework;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.impl.EditorHyperlinkSupport;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.ide.OccurenceNavigator;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.markup.HighlighterTargetArea;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.project.Project;
import com.intellij.util.Consumer;
import com.jetbrains.php.FrameworkBundle;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FrameworkConsoleViewImpl extends ConsoleViewImpl {
  /**
   * Markup layer used for the command prefix highlighters.
   */
  private static final int COMMANDS_LAYER = 5880;

  /**
   * The prefix text comes from the bundle message with an empty argument.
   */
  private static final String COMMAND_LINE_BEGINNING =
    FrameworkBundle.message("framework.console.command.line.prefix", "");


  /**
   * One highlighter per printed command start, in print order; this is the list that navigation
   * moves through.
   */
  private final List<RangeHighlighter> myCommands = new ArrayList<RangeHighlighter>();
  private AnAction myStopProcessAction;

  public FrameworkConsoleViewImpl(Project project, boolean viewer) {
    super(project, viewer);
  }

  public void printCommandStartSign() {
    foldImmediately();
    // The +1 skips the newline printed before the prefix, so only the prefix is highlighted. With
    // content size 100 and a 5-character prefix, the range is 101 to 106.
    int mark = getContentSize() + 1;
    print("\n" + COMMAND_LINE_BEGINNING, ConsoleViewContentType.SYSTEM_OUTPUT);
    final int newMark = getContentSize();
    foldImmediately();

    final TextAttributes textAttributes = ConsoleViewContentType.SYSTEM_OUTPUT.getAttributes();
    // The console's editor is taken from its own data context and must exist here.
    Editor editor = PlatformDataKeys.EDITOR.getData(this);
    assert editor != null;
    final RangeHighlighter highlighter = editor.getMarkupModel().addRangeHighlighter(mark,
                                                                                     newMark,
                                                                                     COMMANDS_LAYER,
                                                                                     textAttributes,
                                                                                     HighlighterTargetArea.EXACT_RANGE);
    myCommands.add(highlighter);
  }

  /**
   * Finds the next or previous recorded prefix according to delta, and the consumer scrolls to
   * that prefix's start offset.
   */
  protected OccurenceNavigator.OccurenceInfo calcNextOccurrence(int delta) {
    Editor editor = PlatformDataKeys.EDITOR.getData(this);
    assert editor != null;
    return EditorHyperlinkSupport.getNextOccurrence(editor, myCommands, delta, new Consumer<RangeHighlighter>() {
      public void consume(RangeHighlighter range) {
        scrollTo(range.getStartOffset());
      }
    });
  }

  public String getNextOccurenceActionName() {
    return FrameworkBundle.message("framework.next.action.name.to.next.command");
  }

  public String getPreviousOccurenceActionName() {
    return FrameworkBundle.message("framework.previous.action.name.to.previous.command");
  }

  public void setStopProcessAction(AnAction stopProcessAction) {
    myStopProcessAction = stopProcessAction;
  }

  @NotNull
  public AnAction[] createConsoleActions() {
    // The result holds the inherited actions shifted one slot right, with the stop action at index
    // 0.
    final AnAction[] oldActions = super.createConsoleActions();
    final AnAction[] newActions = new AnAction[oldActions.length + 1];
    newActions[0] = myStopProcessAction;
    System.arraycopy(oldActions, 0, newActions, 1, oldActions.length);
    return newActions;
  }

  /**
   * Appends a newline and prints with the given content type.
   */
  public void println(@NotNull final String text, @NotNull final ConsoleViewContentType contentType) {
    super.print(text + "\n", contentType);
  }
}
