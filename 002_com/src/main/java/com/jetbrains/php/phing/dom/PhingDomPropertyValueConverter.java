package com.jetbrains.php.phing.dom;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import org.jetbrains.annotations.Nullable;

/**
 * The value of a property task is kept as written; ${...} references in it are expanded when the
 * build runs.
 */
public class PhingDomPropertyValueConverter extends Converter<String> {
  @Override
  public String fromString(@Nullable String s, ConvertContext context) {
    // Nothing is expanded here: "${a}/b" stays "${a}/b" both ways, and null stays null.
    return s;
  }

  @Override
  public String toString(@Nullable String s, ConvertContext context) {
    return s;
  }
}
