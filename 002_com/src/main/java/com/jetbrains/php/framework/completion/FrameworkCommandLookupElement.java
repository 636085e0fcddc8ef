/*
 * Wraps one framework command as a completion item. The item shows the command's aliased text,
 * followed by a tail that lists its parameters. On insert, it closes any open info popup and opens
 * a fresh one for this command. When the command takes parameters, the lookup string ends with a
 * space, so the caret lands ready for the first argument. The help methods reuse that same string,
 * trimmed.
 */
package com.jetbrains.php.framework.completion;

import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.framework.FrameworkInfoPopupTypedHandler;
import com.jetbrains.php.framework.FrameworkCommand;

import org.jetbrains.annotations.NotNull;

public class FrameworkCommandLookupElement extends LookupElement implements FrameworkLookupElement {
  private final FrameworkCommand myCommand;
  private final String myPatternText;
  private final PsiFile myPsiFile;

  public FrameworkCommandLookupElement(FrameworkCommand command,
                                       @NotNull PsiFile psiFile) {
    myCommand = command;
    // The parameter tail is built once, as plain text with no HTML; the index -1 means no
    // parameter is highlighted.
    myPatternText = FrameworkCompletionContributor.getParamsDescription(command, false, -1);
    myPsiFile = psiFile;
  }

  @Override
  @NotNull
  public PsiFile getPsiFile() {
    return myPsiFile;
  }

  @Override
  @NotNull
  public String getTitleForHelp() {
    return myCommand.getAliasedBasicText();
  }

  @Override
  public String getHelp() {
    return myCommand.getHelp();
  }

  @NotNull
  @Override
  public String getCommandForHelp() {
    // Trimming drops the trailing space that getLookupString adds for commands with parameters.
    return getLookupString().trim();
  }

  @Override
  @NotNull
  public String getLookupString() {
    // For example, a command "cmd" with parameters yields "cmd ", while one with no parameters
    // yields "cmd".
    return myCommand.getParameters().isEmpty() ?
           myCommand.getAliasedBasicText() :
           myCommand.getAliasedBasicText() + " ";
  }

  public FrameworkCommand getCommand() {
    return myCommand;
  }

  @Override
  public void renderElement(LookupElementPresentation presentation) {
    presentation.setItemText(myCommand.getAliasedBasicText());
    presentation.setTailText(myPatternText, true);
  }

  @Override
  public void handleInsert(InsertionContext context) {
    Editor editor = context.getEditor();
    // The old popup is cancelled and its entry cleared first, so the document holds only the popup
    // shown next.
    FrameworkCompletionContributor.destroyInfoPopup(editor);
    // The popup is built from the document's full text as it stands after the lookup string was
    // inserted.
    FrameworkInfoPopupTypedHandler.showInfoPopup(editor.getDocument().getText(), editor, myCommand);
  }
}
