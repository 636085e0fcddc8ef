// Stand-in for the host's LaravelPintConfiguration: one configured LaravelPint tool.
package com.jetbrains.php.tools.quality.laravelPint;

import com.jetbrains.php.tools.quality.QualityToolConfiguration;

public class LaravelPintConfiguration implements QualityToolConfiguration {
  private String myToolPath = "";

  @Override
  public String getToolPath() {
    return myToolPath;
  }
}
