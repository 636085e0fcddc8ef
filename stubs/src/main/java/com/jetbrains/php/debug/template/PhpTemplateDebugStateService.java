// Stand-in for the host's PhpTemplateDebugStateService: a template engine's debug settings, its cache folder.
package com.jetbrains.php.debug.template;

import org.jetbrains.annotations.Nullable;

public abstract class PhpTemplateDebugStateService {
  private String myCachePath;

  public @Nullable String getCachePath() {
    return myCachePath;
  }

  public void setCachePath(@Nullable String cachePath) {
    myCachePath = cachePath;
  }

  /** Set up once a cache folder is given. */
  public boolean isWellConfigured() {
    return myCachePath != null && !myCachePath.isBlank();
  }
}
