// Stand-in for the host's PhpDocTagParser.
package com.jetbrains.php.lang.documentation.phpdoc.parser.tags;

import org.jetbrains.annotations.NotNull;

public class PhpDocTagParser {
  /** A bound of {@code int<min, max>}: an integer, {@code min} or {@code max}. */
  public static boolean isIntRangeBound(@NotNull String text) {
    return text.matches("-?\\d+") || text.equals("min") || text.equals("max");
  }
}
