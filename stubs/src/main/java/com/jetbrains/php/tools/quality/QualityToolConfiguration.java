// Stand-in for the host's QualityToolConfiguration: one configured quality tool (interpreter and tool path).
package com.jetbrains.php.tools.quality;

public interface QualityToolConfiguration {
  String getToolPath();
}
