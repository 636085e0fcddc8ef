package com.jetbrains.php.framework.parsing;

import org.jetbrains.annotations.NotNull;

/**
 * One word of the console input after the command's text: an option or a parameter.
 */
public abstract class UserInputPart {
  private final String myText;

  /**
   * Kept as given. An option passes only the part before "=".
   */
  protected UserInputPart(@NotNull String text) {
    myText = text;
  }

  @NotNull
  public String getText() {
    return myText;
  }
}
