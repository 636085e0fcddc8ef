package com.jetbrains.php.lang.intentions;

/**
 * Which generated properties get a PHPDoc comment.
 */
public enum PhpGenerateDocOption {
  NONE,
  ALWAYS,
  /**
   * Only properties without a declared type get a comment.
   */
  WITHOUT_DECLARED_TYPE
}
