/*
 * Offers command-name completion only in editors whose document carries an EditorTextField under
 * EDITOR_TEXT_FIELD_KEY, and does nothing in any other editor. Before completion, beforeCompletion
 * saves edited descriptions. It then writes the current parse errors to the validation console, if
 * one exists, and raises a notification whose link opens the tool window on those errors.
 * fillCompletionVariants adds every enabled command from FrameworkDataService, matched against the
 * whole document text before the caret. Choosing an item replaces any earlier parameter hint popup
 * with a new one. The popup is stored in the document under COMPLETION_INFO_POPUP_KEY, together
 * with its label and command, and destroyInfoPopup reads that entry to close it.
 */
package com.jetbrains.php.framework;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.codeInsight.hint.HintUtil;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.VisualPosition;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.psi.PsiFile;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.php.FrameworkBundle;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;
import javax.swing.event.HyperlinkEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkCompletionContributor extends CompletionContributor {

  /**
   * Marks a Document as belonging to a command-line EditorTextField; getEditorTextField reads it,
   * and getInfoPopupPosition uses the field as the popup's anchor.
   */
  public static final Key<EditorTextField> EDITOR_TEXT_FIELD_KEY = Key.create("EDITOR_TEXT_FIELD_KEY");
  /**
   * Holds the current hint popup, its label and its command. showInfoPopup sets it, and both
   * destroyInfoPopup and the no-parameter case of showInfoPopup reset it to null.
   */
  public static final Key<Trinity<JBPopup, JLabel, FrameworkCommand>> COMPLETION_INFO_POPUP_KEY = Key.create("COMPLETION_INFO_POPUP");

  @Override
  public void beforeCompletion(@NotNull CompletionInitializationContext context) {
    // In unit test mode nothing is saved, printed or notified.
    if (!ApplicationManager.getApplication().isUnitTestMode()) {
      final EditorTextField editorTextField = getEditorTextField(context.getEditor());
      if (editorTextField != null) {
        final Project project = context.getProject();
        final FrameworkDataService frameworkDataService = FrameworkDataService.getInstance(project);

        frameworkDataService.saveEditedDescriptions();
        final List<Pair<String, VirtualFile>> errorMessages = frameworkDataService.getErrorMessages();

        final ToolWindow toolWindow = ToolWindowManager.getInstance(project).getToolWindow(FrameworkEditorActionHandler.TOOL_WINDOW_ID);

        // The console is refreshed only when the tool window is already registered. An empty error
        // list still clears it, because the early return comes after this step.
        if (toolWindow != null) {
          final FrameworkToolWindowComponent toolWindowComponent = FrameworkToolWindowComponent.getToolWindowComponent(toolWindow.getContentManager());
          ConsoleView errorConsoleView = toolWindowComponent.getValidateConsoleView();
          setTextToErrorConsoleIfExists(errorConsoleView, errorMessages);
        }

        if (errorMessages.isEmpty()) return;

        // Unlike the step above, the link registers the tool window and creates the validation
        // console if needed, so clicking it always ends with the errors shown.
        NotificationListener listener = new NotificationListener() {
          @Override
          public void hyperlinkUpdate(@NotNull Notification notification, @NotNull HyperlinkEvent event) {
            final ToolWindow toolWindow = FrameworkEditorActionHandler.getOrRegisterToolWindow(project);
            final FrameworkToolWindowComponent toolWindowComponent  = FrameworkToolWindowComponent.getToolWindowComponent(toolWindow.getContentManager());
            final ConsoleView newErrorConsoleView = toolWindowComponent.getOrCreateValidationConsole(project);

            setTextToErrorConsoleIfExists(newErrorConsoleView, errorMessages);
            // Offset 0 brings the first error line into view.
            newErrorConsoleView.scrollTo(0);

            toolWindow.activate(null);
            toolWindowComponent.showValidationTab();
          }
        };

        // Title and subtitle use the same message key.
        Notification errorNotification = new Notification(
          FrameworkBundle.message("framework.tool.window.message.title.command.line.tool"),
          FrameworkBundle.message("framework.tool.window.message.title.command.line.tool"),
          FrameworkBundle.message("framework.parse.error.message"),
          NotificationType.ERROR, listener
        );
        Notifications.Bus.notify(errorNotification, project);
      }
    }
  }

  @Nullable
  static EditorTextField getEditorTextField(@NotNull Editor editor) {
    return editor.getDocument().getUserData(EDITOR_TEXT_FIELD_KEY);
  }

  /**
   * A null console is ignored. Otherwise the console is cleared and one line is written per error
   * as "fileName: message", with the file name as a hyperlink; the pair ("bad tag", a file named
   * commands.xml) prints "commands.xml: bad tag".
   */
  private static void setTextToErrorConsoleIfExists(@Nullable ConsoleView errorConsoleView,
                                                     List<Pair<String, VirtualFile>> errorMessages) {
    if (errorConsoleView == null) return;

    errorConsoleView.clear();
    for (final Pair<String, VirtualFile> errorMessageData : errorMessages) {
      errorConsoleView.printHyperlink(errorMessageData.getSecond().getName(), new HyperlinkInfo() {
        @Override
        public void navigate(Project project) {
          final FileEditorManager fileEditorManager = FileEditorManager.getInstance(project);

          // Passing false opens the file without moving focus to its editor.
          fileEditorManager.openFile(errorMessageData.getSecond(), false);
        }
      });
      errorConsoleView.print(": " + errorMessageData.getFirst() + "\n", ConsoleViewContentType.NORMAL_OUTPUT);
    }
  }

  @Override
  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    final Editor editor = parameters.getLookup().getEditor();
    EditorTextField textField = getEditorTextField(editor);
    // Editors not marked with EDITOR_TEXT_FIELD_KEY are left to the other contributors.
    if (textField == null) {
      return;
    }

    final Document document = editor.getDocument();
    PsiFile file = parameters.getOriginalFile();
    // The prefix is all document text before the caret, spaces included, not just the current
    // word. With "cache cl" typed and the caret at offset 8, the prefix is "cache cl".
    final CompletionResultSet resultSet = result.withPrefixMatcher(document.getText().substring(0, parameters.getOffset()));

    FrameworkDataService frameworkDataService = FrameworkDataService.getInstance(file.getProject());
    final PrefixMatcher prefixMatcher = resultSet.getPrefixMatcher();
    boolean matched = false;

    for (FrameworkCommand command : frameworkDataService.getCommands()) {
      if (command.isEnabled()) {
        FrameworkCommandLookupElement element = new FrameworkCommandLookupElement(command, file);
        resultSet.addElement(element);
        // Every enabled command is added and the result set filters by prefix; matched only
        // records whether at least one of them fits.
        matched = matched || prefixMatcher.prefixMatches(element);
      }
    }
    // Other contributors are stopped only when some command matched, so a non-matching prefix
    // still lets them add items.
    if (matched) {
      result.stopHere();
    }
  }

  /**
   * One lookup item per command. It shows the parameter list as grey tail text and opens the
   * parameter hint popup once inserted.
   */
  static class FrameworkCommandLookupElement extends LookupElement {

    private final FrameworkCommand myCommand;
    private final String myPatternText;
    private final PsiFile myPsiFile;

    FrameworkCommandLookupElement(FrameworkCommand command, @NotNull PsiFile psiFile) {
      myCommand = command;
      // Plain text without HTML; currentParameter 0 never equals the 1-based counter, so nothing
      // would be marked bold anyway.
      myPatternText = getOptionsDescription(command, false, 0);
      myPsiFile = psiFile;
    }

    @NotNull
    public PsiFile getPsiFile() {
      return myPsiFile;
    }

    /**
     * Returns the aliased text, followed by a space when the command takes parameters so the caret
     * lands where the first argument goes. A parameterless command with null text raises
     * IllegalStateException.
     */
    @NotNull
    public String getLookupString() {
      if (myCommand.getParameters().isEmpty()) {
        final String text = myCommand.getAliasedBasicText();
        if (text != null) {
          return text;
        }
      }
      else {
        final String text = myCommand.getAliasedBasicText() + ' ';
        if (text != null) {
          return text;
        }
      }
      throw new IllegalStateException();
    }

    @Override
    public void renderElement(LookupElementPresentation presentation) {
      presentation.setItemText(myCommand.getAliasedBasicText());
      presentation.setTailText(myPatternText, true);
    }

    @Override
    public void handleInsert(InsertionContext context) {
      final Editor editor = context.getEditor();
      destroyInfoPopup(editor);
      showInfoPopup(editor, myCommand);
    }
  }

  /**
   * Parameterless commands and unit test mode get no popup, and the key is reset so no stale popup
   * stays recorded. Otherwise the label shows the parameter list with the first parameter in bold.
   */
  public static void showInfoPopup(Editor editor, FrameworkCommand command) {
    if (command.getParameters().isEmpty() || ApplicationManager.getApplication().isUnitTestMode()) {
      editor.getDocument().putUserData(COMPLETION_INFO_POPUP_KEY, null);
      return;
    }
    final JLabel renderer = new JLabel(getOptionsDescription(command, true, 1));
    renderer.setFont(UIUtil.getLabelFont());
    renderer.setBackground(HintUtil.INFORMATION_COLOR);
    renderer.setOpaque(true);
    // Gray line frame with 5 pixels of horizontal padding inside it.
    renderer.setBorder(BorderFactory.createCompoundBorder(
                       LineBorder.createGrayLineBorder(),
                       BorderFactory.createEmptyBorder(0, 5, 0, 5)));

    final JBPopupFactory popupFactory = JBPopupFactory.getInstance();
    final JBPopup infoPopup = popupFactory.createComponentPopupBuilder(renderer, renderer)
                                          .createPopup();
    // The preferred height decides how far above the field the popup is placed.
    final Dimension size = renderer.getPreferredSize();

    // The popup's own border is removed, leaving the label's border as the only frame.
    infoPopup.getContent().setBorder(null);
    final RelativePoint relativePoint = getInfoPopupPosition(editor, size);

    infoPopup.show(relativePoint);
    editor.getDocument().putUserData(COMPLETION_INFO_POPUP_KEY, Trinity.create(infoPopup, renderer, command));
  }

  /**
   * Each parameter is written as " name", plus "[=default]" when it has a default. With enableHtml
   * the text is wrapped in html/body and the parameter at 1-based position currentParameter is
   * bold. For app and env with default dev and currentParameter 2, the result is "<html><body>
   * app<b> env[=dev]</b></body></html>".
   */
  public static String getOptionsDescription(FrameworkCommand command, boolean enableHtml, int currentParameter) {
    final StringBuilder sb = new StringBuilder();
    int i = 1;
    if (enableHtml) {
      sb.append("<html><body>");
    }
    for (FrameworkCommand.Parameter parameter : command.getParameters()) {
      if (enableHtml && i == currentParameter) {
        sb.append("<b>");
      }
      sb.append(" ").append(parameter.getName());
      if (parameter.getDefaultValue() != null) {
        sb.append("[=").append(parameter.getDefaultValue()).append("]");
      }
      if (enableHtml && i == currentParameter) {
        sb.append("</b>");
      }
      i++;
    }
    if (enableHtml) {
      sb.append("</body></html>");
    }
    return sb.toString();
  }

  /**
   * The x coordinate follows the caret, while y is relative to the text field rather than the
   * caret line.
   */
  private static RelativePoint getInfoPopupPosition(Editor editor, Dimension preferredSize) {
    VisualPosition visualPosition = editor.getCaretModel().getVisualPosition();
    final Point p = editor.visualPositionToXY(new VisualPosition(visualPosition.line, visualPosition.column));

    // A negative popup height puts the popup's bottom edge at the top of the field, e.g. y = -20
    // for a label 20 pixels tall.
    p.y = -preferredSize.height;
    final EditorTextField textField = editor.getDocument().getUserData(EDITOR_TEXT_FIELD_KEY);
    return new RelativePoint(textField, p);
  }

  /**
   * Cancels the stored popup unless it is already disposed, then clears the key; does nothing when
   * no popup is stored.
   */
  public static void destroyInfoPopup(Editor editor) {
    Trinity<JBPopup, JLabel, FrameworkCommand> oldPopupTrinity = editor.getDocument().getUserData(COMPLETION_INFO_POPUP_KEY);

    if (oldPopupTrinity != null) {
      JBPopup oldPopup = oldPopupTrinity.getFirst();

      if (!oldPopup.isDisposed()) {
        oldPopup.cancel();
      }
      editor.getDocument().putUserData(COMPLETION_INFO_POPUP_KEY, null);
    }
  }
}
