package com.jetbrains.php.refactoring.introduce.introduceField;

import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.refactoring.introduce.introduceVariable.PhpIntroduceVariableSettings;
import org.jetbrains.annotations.Nullable;

public interface PhpIntroduceFieldSettings extends PhpIntroduceVariableSettings {
  /**
   * May be null; the declaration then uses private.
   */
  PhpModifier.Access getAccess();

  InitPlace getInitPlace();

  boolean isStatic();

  /** Where the new field gets its value. */
  enum InitPlace {
    CURRENT_METHOD, FIELD_DECLARATION, CONSTRUCTOR;

    /** The place whose toString() the text is; null for null or any other text. */
    public static @Nullable InitPlace fromString(@Nullable String text) {
      for (InitPlace place : values()) {
        // The text must equal toString exactly, case included; any other text falls through to
        // null.
        if (place.toString().equals(text)) return place;
      }
      return null;
    }
  }
}
