package com.jetbrains.php.framework.parsing;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An option word ("-v", "--env=prod"): its text is the option up to "=", its value what follows.
 */
public class OptionPart extends UserInputPart {
  @Nullable private final String myValueText;
  private final boolean myHasValue;

  public OptionPart(@NotNull String word) {
    super(word.contains("=") ? word.substring(0, word.indexOf('=')) : word);
    myHasValue = word.contains("=");
    // Splits at the first "=": "--env=a=b" has text "--env" and value "a=b". "--env=" has a value
    // but a null value text.
    String value = myHasValue ? word.substring(word.indexOf('=') + 1) : "";
    myValueText = value.isEmpty() ? null : value;
  }

  public boolean hasValue() {
    return myHasValue;
  }

  /** Null while no value is typed after "=". */
  @Nullable
  public String getValueText() {
    return myValueText;
  }
}
