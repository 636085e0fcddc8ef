// Stand-in for the host's PhpLanguageFeature: a language feature and the first level that has it.
package com.jetbrains.php.config;

public enum PhpLanguageFeature {
  TRAITS(PhpLanguageLevel.PHP540),
  CLASS_CONSTANT_VISIBILITY(PhpLanguageLevel.PHP710);

  private final PhpLanguageLevel mySince;

  PhpLanguageFeature(PhpLanguageLevel since) {
    mySince = since;
  }

  public PhpLanguageLevel getSince() {
    return mySince;
  }
}
