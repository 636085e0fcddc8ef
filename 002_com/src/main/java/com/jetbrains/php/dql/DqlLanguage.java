package com.jetbrains.php.dql;

import com.intellij.lang.Language;

/**
 * The Doctrine query language, as written in query strings of PHP code.
 */
public class DqlLanguage extends Language {
  public static final DqlLanguage INSTANCE = new DqlLanguage();

  private DqlLanguage() {
    // DqlFileType binds to this single instance, whose id is DQL.
    super("DQL");
  }
}
