package com.jetbrains.php.refactoring.introduce.introduceVariable;

import com.jetbrains.php.refactoring.introduce.PhpIntroduceSettings;

/**
 * The field settings extend these, so a field carries the embed choice too.
 */
public interface PhpIntroduceVariableSettings extends PhpIntroduceSettings {
  /** Whether the new variable is written into the string the value was selected in. */
  boolean isEmbedVariable();
}
