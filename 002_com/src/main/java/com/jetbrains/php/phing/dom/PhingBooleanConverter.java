package com.jetbrains.php.phing.dom;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

/**
 * Reads Phing's boolean words in any case: true, yes and on give true, false, no and off give
 * false. An absent attribute gives the default; any other text gives null.
 */
public class PhingBooleanConverter extends Converter<Boolean> {
  @NonNls private static final List<String> TRUE_WORDS = Arrays.asList("true", "yes", "on");
  @NonNls private static final List<String> FALSE_WORDS = Arrays.asList("false", "no", "off");

  private final boolean myDefaultValue;

  public PhingBooleanConverter(boolean defaultValue) {
    myDefaultValue = defaultValue;
  }

  @Override
  public Boolean fromString(@Nullable String s, ConvertContext context) {
    if (s == null) {
      return myDefaultValue;
    }
    // Blanks are trimmed and case is folded with a fixed locale, so " YES " matches "yes" whatever
    // the default locale is.
    String word = s.trim().toLowerCase(Locale.ENGLISH);
    return TRUE_WORDS.contains(word) ? Boolean.TRUE : FALSE_WORDS.contains(word) ? Boolean.FALSE : null;
  }

  @Override
  public String toString(@Nullable Boolean value, ConvertContext context) {
    // Writes back "true" or "false" only, so an attribute read as "yes" or "on" is not written
    // back in that form.
    return value == null ? null : value.toString();
  }
}
