package com.jetbrains.php.framework;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.Key;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The console input with the commands whose aliased text it starts with; kept on the console's
 * document while the input and the commands stay the same.
 */
public final class FrameworkCurrentInputData {
  static final Key<FrameworkCurrentInputData> INPUT_DATA_KEY = Key.create("FRAMEWORK_CURRENT_INPUT_DATA");

  private final String myUserInput;
  private final List<FrameworkCommand> myCommands;
  /**
   * Filled once in the constructor, since the input and the command list never change for this
   * object.
   */
  private final List<FrameworkCommand> myMatchingCommands = new ArrayList<FrameworkCommand>();

  private FrameworkCurrentInputData(@NotNull String userInput, @NotNull List<FrameworkCommand> commands) {
    myUserInput = userInput;
    myCommands = commands;
    for (FrameworkCommand command : commands) {
      // This is a prefix test only, so command "cache" matches input "cache:clear". findCommand
      // applies the whole-word rule.
      if (userInput.startsWith(command.getAliasedBasicText())) {
        myMatchingCommands.add(command);
      }
    }
  }

  @NotNull
  public static FrameworkCurrentInputData countInputData(@NotNull String userInput, @NotNull List<FrameworkCommand> commands) {
    return new FrameworkCurrentInputData(userInput, commands);
  }

  @NotNull
  public static FrameworkCurrentInputData getOrUpdate(@NotNull Document document, @NotNull String userInput, @NotNull List<FrameworkCommand> commands) {
    FrameworkCurrentInputData data = document.getUserData(INPUT_DATA_KEY);
    // The cached data is reused only when both the input and the command list are equal element by
    // element. Otherwise it is recomputed and replaces the entry on the document.
    if (data == null || !data.myUserInput.equals(userInput) || !data.myCommands.equals(commands)) {
      data = countInputData(userInput, commands);
      document.putUserData(INPUT_DATA_KEY, data);
    }
    return data;
  }

  @NotNull
  public String getUserInput() {
    return myUserInput;
  }

  /**
   * The command with the longest aliased text the input starts with.
   *
   * @param wholeWord   the aliased text must be followed by a space or end the input
   * @param enabledOnly commands of disabled tools are skipped
   */
  @Nullable
  public FrameworkCommand findCommand(boolean wholeWord, boolean enabledOnly) {
    FrameworkCommand result = null;
    for (FrameworkCommand command : myMatchingCommands) {
      String text = command.getAliasedBasicText();
      if (enabledOnly && !command.isEnabled()) continue;
      // With whole words, input "cache:clear" rejects command "cache" because the character at 5
      // is ':'. Input equal to the text, or "cache x", passes.
      if (wholeWord && myUserInput.length() > text.length() && myUserInput.charAt(text.length()) != ' ') continue;
      // The longest text wins; on equal lengths, the earlier command in the list is kept.
      if (result == null || text.length() > result.getAliasedBasicText().length()) {
        result = command;
      }
    }
    return result;
  }
}
