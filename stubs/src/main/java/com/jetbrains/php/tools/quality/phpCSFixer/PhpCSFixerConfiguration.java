// Stand-in for the host's PhpCSFixerConfiguration: one configured PhpCSFixer tool.
package com.jetbrains.php.tools.quality.phpCSFixer;

import com.jetbrains.php.tools.quality.QualityToolConfiguration;

public class PhpCSFixerConfiguration implements QualityToolConfiguration {
  private String myToolPath = "";

  @Override
  public String getToolPath() {
    return myToolPath;
  }
}
