/*
 * Supplies completion inside the framework command-line text field, which is recognised by an
 * EditorTextField stored in the document's user data; every other editor gets nothing from this
 * contributor. Before completion, it saves edited descriptions and refreshes the validation
 * console. When the data service reports errors, it also raises a notification whose action opens
 * that console. Completion offers every enabled command and, once the input starts with a known
 * command plus a space, adds options placed before parameters and parameter variants from
 * extensions. It falls back to path variants when no command matches the typed line.
 */
package com.jetbrains.php.framework.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.psi.PsiFile;
import com.intellij.ui.EditorTextField;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkCurrentInputData;
import com.jetbrains.php.framework.FrameworkParameterCompletionContributor;
import com.jetbrains.php.framework.FrameworkPathCompletionContributor;
import com.jetbrains.php.framework.FrameworkUtils;
import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkDataService;
import com.jetbrains.php.framework.FrameworkOption;
import com.jetbrains.php.framework.parsing.OptionPart;
import com.jetbrains.php.framework.parsing.ParamPart;
import com.jetbrains.php.framework.parsing.UserInputPart;
import com.jetbrains.php.framework.FrameworkToolWindowComponent;
import com.jetbrains.php.framework.ui.FrameworkUiUtils;

import java.util.List;

import javax.swing.JLabel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkCompletionContributor extends CompletionContributor {
  /**
   * The key under which the command-line field is attached to its document; its presence is what
   * marks an editor as this tool's input.
   */
  public static final Key<EditorTextField> EDITOR_TEXT_FIELD_KEY = Key.create("EDITOR_TEXT_FIELD_KEY");

  @Override
  public void beforeCompletion(@NotNull CompletionInitializationContext context) {
    // In unit test mode, nothing is saved, refreshed or notified.
    if (ApplicationManager.getApplication().isUnitTestMode()) return;
    EditorTextField textField = getEditorTextField(context.getEditor());
    if (textField == null) return;

    Project project = context.getProject();

    FrameworkDataService dataService = FrameworkDataService.getInstance(project);
    dataService.saveEditedDescriptions();
    List<Pair<String, VirtualFile>> errorMessages = dataService.getErrorMessages();
    // The tool window may not be registered; in that case the console is left alone, but the
    // notification below can still fire.
    ToolWindow toolWindow = ToolWindowManager.getInstance(project).getToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
    if (toolWindow != null) {
      FrameworkToolWindowComponent component = FrameworkToolWindowComponent.getToolWindowComponent(toolWindow.getContentManager());
      ConsoleView consoleView = component.getValidateConsoleView();
      setTextToErrorConsoleIfExists(consoleView, errorMessages);
    }

    // With an empty error list, an existing console has just been cleared and no notification is
    // raised.
    if (errorMessages.isEmpty()) return;

    // The action captures this call's project and error list. When clicked, it registers the tool
    // window if needed, creates the validation console, rewrites the same errors, scrolls to the
    // top and brings the validation tab forward.
    AnAction showAction = new DumbAwareAction("Show description") {
      @Override
      public void actionPerformed(AnActionEvent e) {
        ToolWindow toolWindow = FrameworkUiUtils.getOrRegisterToolWindow(project);
        FrameworkToolWindowComponent component = FrameworkToolWindowComponent.getToolWindowComponent(toolWindow.getContentManager());
        ConsoleView consoleView = component.getOrCreateValidationConsole(project);
        setTextToErrorConsoleIfExists(consoleView, errorMessages);
        consoleView.scrollTo(0);
        toolWindow.activate(null);
        component.showValidationTab();
      }
    };
    Notification notification = new Notification(
      "Command Line Tool",
      FrameworkBundle.message("framework.tool.window.message.title.command.line.tool"),
      FrameworkBundle.message("framework.parse.error.message"), NotificationType.ERROR);
    notification.addAction(showAction);
    Notifications.Bus.notify(notification, project);
  }

  /**
   * Null for any editor outside the framework command-line field; both completion entry points use
   * this null to return early.
   */
  @Nullable
  public static EditorTextField getEditorTextField(@NotNull Editor editor) {
    //noinspection ConstantConditions
    return editor.getDocument().getUserData(EDITOR_TEXT_FIELD_KEY);
  }

  /**
   * For each error, prints the file name as a hyperlink that opens the file without focusing it,
   * then ": message" and a newline. With a null console, nothing happens.
   */
  private static void setTextToErrorConsoleIfExists(@Nullable ConsoleView consoleView,
                                                    List<Pair<String, VirtualFile>> errorMessages) {
    if (consoleView == null) return;

    consoleView.clear();
    for (final Pair<String, VirtualFile> errorMessageData : errorMessages) {
      consoleView.printHyperlink(errorMessageData.getSecond().getName(), new HyperlinkInfo() {
        @Override
        public void navigate(Project project) {
          FileEditorManager fileEditorManager = FileEditorManager.getInstance(project);
          fileEditorManager.openFile(errorMessageData.getSecond(), false);
        }
      });
      consoleView.print(": " + errorMessageData.getFirst() + "\n", ConsoleViewContentType.NORMAL_OUTPUT);
    }
  }

  @Override
  public void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result) {
    Editor editor = parameters.getEditor();
    EditorTextField textField = getEditorTextField(editor);
    if (textField == null) {
      return;
    }
    Document document = editor.getDocument();
    PsiFile file = parameters.getOriginalFile();
    // The whole line up to the caret is the prefix, so commands are matched against everything
    // typed, not just the last word.
    String userInput = document.getText().substring(0, parameters.getOffset());
    CompletionResultSet commandResult = result.withPrefixMatcher(userInput);
    FrameworkDataService dataService = FrameworkDataService.getInstance(file.getProject());

    // Records whether any enabled command matches the full input; if none does, path variants are
    // added at the end.
    boolean prefixMatched = false;
    PrefixMatcher prefixMatcher = commandResult.getPrefixMatcher();
    for (FrameworkCommand command : dataService.getCommands()) {
      if (command.isEnabled()) {
        FrameworkCommandLookupElement lookupElement = new FrameworkCommandLookupElement(command, file);
        commandResult.addElement(lookupElement);
        prefixMatched = prefixMatched || prefixMatcher.prefixMatches(lookupElement);
      }
    }

    Project project = parameters.getOriginalFile().getProject();
    FrameworkCurrentInputData currentData = FrameworkCurrentInputData.getOrUpdate(document, userInput, dataService.getCommands());
    FrameworkCommand command = currentData.findCommand(true, true);
    // Arguments are completed only after the command text plus a space: for command "cmd", input
    // "cmd x" passes while "cmd" alone does not.
    if (command != null && userInput.startsWith(command.getAliasedBasicText() + " ")) {
      List<UserInputPart> parts = FrameworkUtils.parseCurrentInput(userInput, command);
      UserInputPart last = parts.get(parts.size() - 1);
      // Options are suggested only when the part being typed is a non-empty option token.
      if (last instanceof OptionPart && !last.getText().isEmpty()) {
        addOptionsBeforeCompletion((OptionPart)last, command, result, file);
      }

      // When the last part is not a parameter, index 0 is used, so the first parameter's variants
      // are offered. For example, with two parameters, ParamPart number 1 selects the second
      // parameter, while number 2 fails the size check and offers nothing.
      int currentParameter = last instanceof ParamPart ? ((ParamPart)last).getNumber() : 0;
      if (currentParameter < command.getParameters().size()) {
        FrameworkCommand.Parameter parameter = command.getParameters().get(currentParameter);
        String lastText = StringUtil.notNullize(last.getText());
        // Parameter variants are matched against the last part's text, not against the whole line.
        CompletionResultSet parameterCompletionResultSet = result.withPrefixMatcher(lastText);
        for (FrameworkParameterCompletionContributor extension : FrameworkParameterCompletionContributor.EXTENSION_POINT.getExtensions()) {
          for (LookupElement lookupElement : extension.getVariants(command, parameter, lastText)) {
            parameterCompletionResultSet.addElement(lookupElement);
          }
        }
      }
    }
    if (!prefixMatched) {
      FrameworkPathCompletionContributor.addPathCompletionVariants(result, userInput, project);
    }
    // Keeps other contributors from adding variants to this field.
    result.stopHere();
  }

  private static void addOptionsBeforeCompletion(OptionPart last,
                                                 FrameworkCommand command,
                                                 CompletionResultSet result,
                                                 PsiFile psiFile) {
    // Nothing is offered when the command has no options before its parameters.
    if (command.getOptionsBeforeParams().isEmpty()) return;
    // An option that already has value text is treated as complete, so no names are suggested. An
    // option with a value but null value text still gets suggestions.
    if (last.hasValue()) {
      if (last.getValueText() != null) return;
    }
    String optionText = last.getText();
    // Candidates are matched against the option token typed so far.
    CompletionResultSet optionsResult = result.withPrefixMatcher(optionText);
    for (FrameworkOption option : command.getOptionsBeforeParams()) {
      optionsResult.addAllElements(FrameworkOptionLookupElement.createElements(option, psiFile, command));
    }
  }

  /**
   * Builds the parameter list, putting a space before each name, writing defaults as "[=value]"
   * and adding "..." when the command takes unlimited parameters. With htmlTags set, the output is
   * wrapped in html/body and the parameter at currentParameterIndex is bolded. For example,
   * parameters a and b (default 1), index 1, unlimited gives "<html><body> a<b> b[=1]</b>
   * ...</body></html>".
   */
  @NotNull
  public static String getParamsDescription(FrameworkCommand command, boolean htmlTags, int currentParameterIndex) {
    int i = 0;
    StringBuilder sb = new StringBuilder();
    if (htmlTags) {
      sb.append("<html><body>");
    }
    for (FrameworkCommand.Parameter param : command.getParameters()) {
      if (htmlTags && i == currentParameterIndex) {
        sb.append("<b>");
      }
      sb.append(" ").append(param.getName());
      if (param.hasDefaultValue()) {
        sb.append("[=").append(param.getDefaultValue()).append("]");
      }
      if (htmlTags && i == currentParameterIndex) {
        sb.append("</b>");
      }
      i++;
    }
    if (command.hasInfiniteParameters()) {
      // An index past the last named parameter bolds the ellipsis instead; for example, with two
      // parameters, index 2 gives " <b>...</b>".
      if (currentParameterIndex > command.getParameters().size() - 1) {
        sb.append(" <b>...</b>");
      } else {
        sb.append(" ...");
      }
    }
    if (htmlTags) {
      sb.append("</body></html>");
    }
    return sb.toString();
  }

  /**
   * Cancels the stored popup if it is not yet disposed, then clears the entry so that getPopupInfo
   * returns null afterwards.
   */
  public static void destroyInfoPopup(Editor editor) {
    PopupInfo oldPopupTrinity = PopupInfo.getPopupInfo(editor.getDocument());
    if (oldPopupTrinity != null) {
      final JBPopup oldPopup = oldPopupTrinity.popup;
      if (!oldPopup.isDisposed()) {
        oldPopup.cancel();
      }
      PopupInfo.putPopupInfo(editor.getDocument(), null);
    }
  }

  /**
   * Ties a shown info popup to its label and command; at most one is stored per document, under a
   * private key.
   */
  public static class PopupInfo {

    private static final Key<PopupInfo> COMPLETION_INFO_POPUP_KEY = Key.create("COMPLETION_INFO_POPUP");

    public final FrameworkCommand command;
    public final JLabel label;
    public final JBPopup popup;

    public PopupInfo(JBPopup popup, JLabel label, FrameworkCommand command) {
      this.command = command;
      this.label = label;
      this.popup = popup;
    }

    @Nullable
    public static PopupInfo getPopupInfo(@NotNull Document document) {
      return document.getUserData(COMPLETION_INFO_POPUP_KEY);
    }

    public static void putPopupInfo(@NotNull Document document, @Nullable PopupInfo popupInfo) {
      document.putUserData(COMPLETION_INFO_POPUP_KEY, popupInfo);
    }
  }
}
