/*
 * Keeps a parameter info popup above a console text field in step with what the user types. For
 * each typed character (checkAutoPopup) or deletion (the backspace handler), movePopup computes
 * the input text and finds the matching command through FrameworkCurrentInputData. getUpdateData
 * then compares that command with the one of the popup stored on the document, choosing whether to
 * create, replace, destroy, move or leave the popup. The popup, its label and its command are kept
 * per document as PopupInfo, which showInfoPopup writes and the update path reads.
 */
package com.jetbrains.php.framework;

import com.intellij.codeInsight.editorActions.TypedHandlerDelegate;
import com.intellij.codeInsight.hint.HintUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.VisualPosition;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.psi.PsiFile;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.php.framework.completion.FrameworkCompletionContributor;
import com.jetbrains.php.framework.completion.FrameworkCompletionContributor.PopupInfo;
import com.jetbrains.php.framework.parsing.OptionPart;
import com.jetbrains.php.framework.parsing.UserInputPart;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.jetbrains.annotations.NotNull;

import static com.jetbrains.php.framework.completion.FrameworkCompletionContributor.EDITOR_TEXT_FIELD_KEY;
import static com.jetbrains.php.framework.completion.FrameworkCompletionContributor.destroyInfoPopup;

public class FrameworkInfoPopupTypedHandler extends TypedHandlerDelegate {

  @NotNull
  @Override
  public Result checkAutoPopup(char charTyped, @NotNull Project project, @NotNull Editor editor, @NotNull PsiFile file) {
    movePopup(editor, charTyped, false);
    // CONTINUE leaves the normal typing and autopopup handling to proceed.
    return Result.CONTINUE;
  }

  public static void movePopup(final Editor editor, final char charCame, boolean isBackspace) {
    EditorTextField editorTextField = EDITOR_TEXT_FIELD_KEY.get(editor.getDocument());
    // Editors not registered under EDITOR_TEXT_FIELD_KEY are not console inputs and are ignored.
    if (editorTextField == null) return;

    String text = editorTextField.getText();
    // For a typed character, the character is appended so matching works on the text as it will
    // be; for backspace, the field text is used as is.
    if (!isBackspace) {
      text += charCame;
    }

    List<FrameworkCommand> commands = FrameworkDataService.getInstance(editor.getProject()).getCommands();
    PopupInfo infoPopupTrinity = PopupInfo.getPopupInfo(editor.getDocument());
    // No stored popup info means no current popup, so getUpdateData can only choose create,
    // destroy or ignore.
    FrameworkCommand previousCommand = infoPopupTrinity == null ? null : infoPopupTrinity.command;

    FrameworkCurrentInputData inputData = FrameworkCurrentInputData.getOrUpdate(editor.getDocument(), text, commands);
    InfoPopupUpdateData updateData = getUpdateData(inputData, previousCommand);
    switch (updateData.myUpdateAction) {
      case CREATE:
        showInfoPopup(text, editor, updateData.myMatchingCommand);
        break;
      case DESTROY_CURRENT:
        destroyInfoPopup(editor);
        if (updateData.myMatchingCommand != null) {
          showInfoPopup(text, editor, updateData.myMatchingCommand);
        }
        break;
      case DESTROY:
        destroyInfoPopup(editor);
        break;
      case UPDATE:
        JBPopup infoPopup = infoPopupTrinity == null ? null : infoPopupTrinity.popup;
        // A popup disposed elsewhere leaves stale info behind; that info is cleared and nothing is
        // shown.
        if (infoPopup == null || infoPopup.isDisposed()) {
          PopupInfo.putPopupInfo(editor.getDocument(), null);
          return;
        }

        VisualPosition visualPosition = editor.getCaretModel().getVisualPosition();
        Point point = editor.visualPositionToXY(new VisualPosition(visualPosition.line, visualPosition.column));
        SwingUtilities.convertPointToScreen(point, editorTextField);
        // Shifting up by the popup height places it above the caret line.
        point.translate(0, -infoPopup.getSize().height);
        int rightTextFieldPosition = editorTextField.getLocationOnScreen().x + editorTextField.getWidth() - 5;
        // X is clamped to 5 pixels inside the field's right edge; for example, a field at screen x
        // 100 with width 400 caps x at 495.
        point.x = Math.min(point.x, rightTextFieldPosition);
        infoPopup.setLocation(point);

        int currentParameter = FrameworkUtils.getCurrentParameterNumber(text, updateData.myMatchingCommand);
        String newText = FrameworkCompletionContributor.getParamsDescription(infoPopupTrinity.command, true, currentParameter);
        infoPopupTrinity.label.setText(newText);
        // The description text changes with the current parameter, so the popup is resized to the
        // label's new preferred size.
        infoPopup.setSize(infoPopupTrinity.label.getPreferredSize());
        break;
      default:
        // nothing to do
    }
  }

  public static InfoPopupUpdateData getUpdateData(FrameworkCurrentInputData data, FrameworkCommand previousCommand) {
    // Decision order: a non-empty option as the last input part destroys the popup; otherwise an
    // existing popup is replaced or updated, and with none, one is created only for a command that
    // has parameters.
    FrameworkCommand matchingCommand = data.findCommand(true, true);
    if (matchingCommand != null) {
      List<UserInputPart> parts = FrameworkUtils.parseCurrentInput(data.getUserInput(), matchingCommand);
      UserInputPart part = parts.get(parts.size() - 1);
      if (part instanceof OptionPart && !part.getText().isEmpty()) {
        return new InfoPopupUpdateData(matchingCommand, InfoPopupUpdate.DESTROY);
      }
    }

    // A different command, including null, gives DESTROY_CURRENT; movePopup then reopens the popup
    // only when a new command matched.
    if (previousCommand != null) {
      if (!previousCommand.equals(matchingCommand)) {
        return new InfoPopupUpdateData(matchingCommand, InfoPopupUpdate.DESTROY_CURRENT);
      }
      return new InfoPopupUpdateData(matchingCommand, InfoPopupUpdate.UPDATE);
    }

    if (matchingCommand != null && !matchingCommand.getParameters().isEmpty()) {
      return new InfoPopupUpdateData(matchingCommand, InfoPopupUpdate.CREATE);
    }
    return new InfoPopupUpdateData(matchingCommand, InfoPopupUpdate.IGNORE);
  }

  public static void showInfoPopup(String inputText, Editor editor, FrameworkCommand command) {
    // A command without parameters, or unit test mode, shows nothing and clears any stored info.
    if (command.getParameters().isEmpty() || ApplicationManager.getApplication().isUnitTestMode()) {
      PopupInfo.putPopupInfo(editor.getDocument(), null);
      return;
    }

    int currentParameter = FrameworkUtils.getCurrentParameterNumber(inputText, command);
    JLabel renderer = new JLabel(FrameworkCompletionContributor.getParamsDescription(command, true, currentParameter));
    renderer.setFont(UIUtil.getLabelFont());
    renderer.setBackground(HintUtil.getInformationColor());
    renderer.setOpaque(true);
    renderer.setBorder(BorderFactory.createCompoundBorder(LineBorder.createGrayLineBorder(), BorderFactory.createEmptyBorder(0, 5, 0, 5)));

    JBPopupFactory popupFactory = JBPopupFactory.getInstance();
    // The label serves as both the content and the preferred focus component.
    JBPopup infoPopup = popupFactory.createComponentPopupBuilder(renderer, renderer).createPopup();
    Dimension preferredSize = renderer.getPreferredSize();
    infoPopup.getContent().setBorder(null);

    RelativePoint relativePoint = getInfoPopupPosition(editor, preferredSize);

    infoPopup.show(relativePoint);
    // Storing the info after showing lets later movePopup calls find and update this popup.
    PopupInfo.putPopupInfo(editor.getDocument(), new PopupInfo(infoPopup, renderer, command));
  }

  private static RelativePoint getInfoPopupPosition(Editor editor, Dimension preferredSize) {
    VisualPosition visualPosition = editor.getCaretModel().getVisualPosition();
    Point p = editor.visualPositionToXY(new VisualPosition(visualPosition.line, visualPosition.column));
    // Y is set relative to the text field rather than the caret, so the popup's bottom meets the
    // field's top edge; a 20-pixel label gives y = -20, while x still follows the caret.
    p.y = -preferredSize.height;
    EditorTextField textField = EDITOR_TEXT_FIELD_KEY.get(editor.getDocument());
    // Callers must have registered the text field; movePopup checks this before any popup is
    // shown.
    assert textField != null;
    return new RelativePoint(textField, p);
  }

  /**
   * Pairs the matched command, which may be null, with the action chosen for the popup.
   */
  public static class InfoPopupUpdateData {
    public final FrameworkCommand myMatchingCommand;
    public final InfoPopupUpdate myUpdateAction;

    public InfoPopupUpdateData(FrameworkCommand matchingCommand, InfoPopupUpdate action) {
      myMatchingCommand = matchingCommand;
      myUpdateAction = action;
    }
  }

  /**
   * DESTROY_CURRENT may reopen a popup for a newly matched command, whereas DESTROY only closes
   * it; IGNORE falls through to the default branch of movePopup.
   */
  public enum InfoPopupUpdate {
    CREATE,
    UPDATE,
    DESTROY_CURRENT,
    IGNORE,
    DESTROY
  }
}
