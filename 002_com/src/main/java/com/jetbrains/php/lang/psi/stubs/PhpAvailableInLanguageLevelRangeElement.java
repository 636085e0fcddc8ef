package com.jetbrains.php.lang.psi.stubs;

import org.jetbrains.annotations.Nullable;

/**
 * An element available only from and/or up to a PHP language level.
 */
public interface PhpAvailableInLanguageLevelRangeElement {
  /**
   * Either bound may be null, because an element can be limited from one side only.
   */
  @Nullable
  String getAvailableInLanguageLevelFrom();

  @Nullable
  String getAvailableInLanguageLevelTo();
}
