package com.jetbrains.php.refactoring;

import com.intellij.openapi.util.Condition;
import com.jetbrains.php.config.PhpLanguageLevel;
import com.jetbrains.php.lang.PhpLangUtil;
import org.jetbrains.annotations.NotNull;

/**
 * File-name helpers of the PHP refactorings: a file name is a name and an optional extension after the last dot.
 */
public final class PhpNameUtil {
  private PhpNameUtil() {
  }

  @NotNull
  public static String getNameWithoutExtension(@NotNull String fileName) {
    int dot = fileName.lastIndexOf('.');
    // The last dot counts: "a.b.php" gives "a.b", and ".htaccess" gives "".
    return dot < 0 ? fileName : fileName.substring(0, dot);
  }

  @NotNull
  public static String getExtension(@NotNull String fileName) {
    int dot = fileName.lastIndexOf('.');
    // "a.b.php" gives "php"; "name." and a name without a dot both give "".
    return dot < 0 ? "" : fileName.substring(dot + 1);
  }

  /** A PHP label: a letter, underscore or byte above 0x7f, then those or digits. */
  public static boolean isValidClassName(@NotNull String name) {
    return name.matches("[a-zA-Z_\\x80-\\xff][a-zA-Z0-9_\\x80-\\xff]*");
  }

  /**
   * Names separated by backslashes, one leading backslash allowed. Before PHP 8.0 a reserved word may not be one of
   * the names.
   */
  public static boolean isValidNamespaceFullName(@NotNull String name, @NotNull PhpLanguageLevel languageLevel) {
    // The -1 limit keeps trailing empty parts, so "A\\" and "A\\\\B" fail on the empty name, as do
    // "" and "\\".
    String[] parts = (name.startsWith("\\") ? name.substring(1) : name).split("\\\\", -1);
    for (String part : parts) {
      // Reserved words are rejected only below PHP 8.0.
      if (!isValidClassName(part) || languageLevel.compareTo(PhpLanguageLevel.PHP800) < 0 && PhpLangUtil.isPhpReservedKeyword(part)) return false;
    }
    return true;
  }

  @NotNull
  public static String getFullFileName(@NotNull String name, @NotNull String extension) {
    // The inverse of the two getters above: an empty extension adds no dot.
    return extension.isEmpty() ? name : name + "." + extension;
  }

  /** prefix + name + suffix, or with the first number from 1 after the name that makes it not taken. */
  @NotNull
  public static String unique(@NotNull String name, @NotNull String prefix, @NotNull String suffix, @NotNull Condition<? super String> isTaken) {
    // The number goes between name and suffix: with "Foo" and "Foo1" taken, prefix "I" and suffix
    // "Test" give "IFoo2Test" once "IFooTest" is taken too.
    String candidate = prefix + name + suffix;
    // Loops until isTaken returns false.
    for (int i = 1; isTaken.value(candidate); i++) {
      candidate = prefix + name + i + suffix;
    }
    return candidate;
  }
}
