// Stand-in for the host's ComposerLogMessageBuilder: the settings pages a composer log message links to.
package com.jetbrains.php.composer.actions.log;

public final class ComposerLogMessageBuilder {
  public enum Settings {
    TEST_FRAMEWORKS
  }
}
