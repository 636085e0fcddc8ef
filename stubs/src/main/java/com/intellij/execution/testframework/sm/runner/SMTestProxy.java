// Stand-in for the host's SMTestProxy: a node of a test run's tree.
package com.intellij.execution.testframework.sm.runner;

public class SMTestProxy {
  private final String myName;
  private final String myLocationUrl;

  /**
   * isSuite is dropped here; the host keeps it.
   */
  public SMTestProxy(String name, boolean isSuite, String locationUrl) {
    myName = name;
    myLocationUrl = locationUrl;
  }

  public String getName() {
    return myName;
  }

  public String getLocationUrl() {
    return myLocationUrl;
  }
}
