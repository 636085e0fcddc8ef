// Stand-in for the host's PhpSdkConfig: a PHP version and its include path.
package com.jetbrains.php.config;

import java.util.ArrayList;
import java.util.List;

public class PhpSdkConfig {
  public String version;
  private List<String> myIncludePaths = new ArrayList<>();

  public List<String> getIncludePaths() {
    return myIncludePaths;
  }

  public void setIncludePaths(List<String> includePaths) {
    myIncludePaths = new ArrayList<>(includePaths);
  }
}
