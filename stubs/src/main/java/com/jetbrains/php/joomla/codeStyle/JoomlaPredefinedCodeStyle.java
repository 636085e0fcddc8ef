// Stand-in for the host's JoomlaPredefinedCodeStyle: the Joomla! PHP style, with the base PHP values.
package com.jetbrains.php.joomla.codeStyle;

import com.jetbrains.php.lang.formatter.PhpPredefinedCodeStyleBase;

public final class JoomlaPredefinedCodeStyle extends PhpPredefinedCodeStyleBase {
  public JoomlaPredefinedCodeStyle() {
    super("Joomla!");
  }
}
