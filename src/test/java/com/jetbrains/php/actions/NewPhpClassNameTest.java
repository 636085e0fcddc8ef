/*
 * Checks class name validation on a few cases. A leading underscore and later digits are accepted,
 * but a leading digit, a hyphen or an empty name are not. It also checks that the PHP 5.4 level
 * has traits.
 */
package com.jetbrains.php.actions;

import com.jetbrains.php.config.PhpLanguageFeature;
import com.jetbrains.php.config.PhpLanguageLevel;
import com.jetbrains.php.refactoring.PhpNameUtil;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class NewPhpClassNameTest {
  @Test
  void classNamesAndTraitKind() {
    assertTrue(PhpNameUtil.isValidClassName("_My_Class2"));
    assertFalse(PhpNameUtil.isValidClassName("2Class"));
    assertFalse(PhpNameUtil.isValidClassName("My-Class"));
    assertFalse(PhpNameUtil.isValidClassName(""));
    assertTrue(PhpLanguageLevel.PHP540.hasFeature(PhpLanguageFeature.TRAITS));
  }
}
