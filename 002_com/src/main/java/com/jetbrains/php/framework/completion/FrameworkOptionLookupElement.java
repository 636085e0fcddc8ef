/*
 * A completion item for one command option, shown and inserted either by its full name or by its
 * shortcut. createElements yields both forms when the option has a shortcut, and only the name
 * form otherwise. On insert, it closes any open info popup, lets the option insert itself, and
 * reopens the command's popup only for options that take no value. Help text comes from the
 * option, and the owning command's aliased text serves as the help command.
 */
package com.jetbrains.php.framework.completion;

import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.framework.FrameworkInfoPopupTypedHandler;
import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkOption;

import java.util.Arrays;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class FrameworkOptionLookupElement extends LookupElement implements FrameworkLookupElement {
  private final FrameworkOption myOption;
  private final PsiFile myPsiFile;
  private final FrameworkCommand myCommand;
  /**
   * Chooses which form is shown and inserted; the other form, when present, appears as grayed type
   * text.
   */
  private final boolean myUseShortcut;

  private FrameworkOptionLookupElement(FrameworkOption option, @NotNull PsiFile psiFile, FrameworkCommand command, boolean useShortcut) {
    myCommand = command;
    myUseShortcut = useShortcut;
    myOption = option;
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
    return getLookupString();
  }

  @Override
  public String getHelp() {
    return myOption.getHelp();
  }

  @NotNull
  @Override
  public String getCommandForHelp() {
    return getAliasedCommand();
  }

  public String getAliasedCommand() {
    return myCommand.getAliasedBasicText();
  }

  @Override
  @NotNull
  public String getLookupString() {
    return myUseShortcut ? myOption.getShortcut() : myOption.getName();
  }

  @Override
  public void renderElement(LookupElementPresentation presentation) {
    // The type text is grayed in both forms.
    presentation.setTypeGrayed(true);
    if (myUseShortcut) {
      presentation.setItemText(myOption.getShortcut());
      presentation.setTypeText(myOption.getName());
    }
    else {
      presentation.setItemText(myOption.getName());
      if (myOption.hasShortcut()) {
        presentation.setTypeText(myOption.getShortcut());
      }
    }
  }

  @Override
  public void handleInsert(InsertionContext context) {
    Editor editor = context.getEditor();
    FrameworkCompletionContributor.destroyInfoPopup(editor);
    myOption.handleInsert(context);
    // When reopened, the popup reflects the document text after the option's own insertion has
    // run.
    if (!myOption.hasValue()) {
      FrameworkInfoPopupTypedHandler.showInfoPopup(editor.getDocument().getText(), editor, myCommand);
    }
  }

  /**
   * For an option with a shortcut, this returns two items, name form first and shortcut form
   * second, sharing the same option, file and command.
   */
  public static Iterable<LookupElement> createElements(FrameworkOption option, PsiFile file, FrameworkCommand command) {
    if (option.hasShortcut()) {
      return Arrays.asList(new FrameworkOptionLookupElement(option, file, command, false),
                           new FrameworkOptionLookupElement(option, file, command, true));
    }

    return Collections.singletonList(new FrameworkOptionLookupElement(option, file, command, false));
  }

  public FrameworkOption getOption() {
    return myOption;
  }
}
