// Stand-in for the host's PhpCSConfiguration: one configured PhpCS tool.
package com.jetbrains.php.tools.quality.phpcs;

import com.jetbrains.php.tools.quality.QualityToolConfiguration;

public class PhpCSConfiguration implements QualityToolConfiguration {
  private String myToolPath = "";

  @Override
  public String getToolPath() {
    return myToolPath;
  }

  private String myPhpCodeBeautifierPath = "";

  public String getPhpCodeBeautifierPath() {
    return myPhpCodeBeautifierPath;
  }
}
