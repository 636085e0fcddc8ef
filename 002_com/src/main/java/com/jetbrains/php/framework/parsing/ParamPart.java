package com.jetbrains.php.framework.parsing;

import org.jetbrains.annotations.NotNull;

/**
 * A parameter word with its zero-based position among the parameters.
 */
public class ParamPart extends UserInputPart {
  private final int myNumber;

  /**
   * The number is stored as given, with no range check.
   */
  public ParamPart(@NotNull String text, int number) {
    super(text);
    myNumber = number;
  }

  public int getNumber() {
    return myNumber;
  }
}
