// Stand-in for the host's JsonLanguage.
package com.intellij.json;

import com.intellij.lang.Language;

public final class JsonLanguage extends Language {
  public static final JsonLanguage INSTANCE = new JsonLanguage();

  private JsonLanguage() {
    super("JSON");
  }
}
