package com.jetbrains.php.refactoring.introduce;

/**
 * The choices every introduce refactoring is run with.
 */
public interface PhpIntroduceSettings {
  /**
   * The chosen name, without a "$" even for variables.
   */
  String getName();

  /**
   * Passed to findOccurrences to pick which occurrences get replaced.
   */
  boolean isReplaceAllOccurrences();
}
