/*
 * Holds the single Twig language instance, created with the ID "Twig".
 */
package com.jetbrains.twig;

import com.intellij.lang.Language;

public final class TwigLanguage extends Language {
  public static final TwigLanguage INSTANCE = new TwigLanguage();

  private TwigLanguage() {
    super("Twig");
  }
}
