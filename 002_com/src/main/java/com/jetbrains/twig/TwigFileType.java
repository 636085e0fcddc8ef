/*
 * Defines the Twig file type as a single instance: it binds files to the Twig language, names the
 * type "Twig", takes its description from the bundle's language.name text, and uses twig as the
 * default extension.
 */
package com.jetbrains.twig;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class TwigFileType extends LanguageFileType {
  public static final TwigFileType INSTANCE = new TwigFileType();

  private TwigFileType() {
    super(TwigLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public String getName() {
    return "Twig";
  }

  @NotNull
  @Override
  public String getDescription() {
    return TwigBundle.message("language.name");
  }

  @NotNull
  @Override
  public String getDefaultExtension() {
    return "twig";
  }

  @Override
  public Icon getIcon() {
    return null;
  }
}
