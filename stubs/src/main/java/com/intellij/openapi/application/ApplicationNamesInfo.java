// Stand-in for the host's ApplicationNamesInfo: the product name from the idea.product.name setting.
package com.intellij.openapi.application;

/**
 * Empty when idea.product.name is unset.
 */
public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo instance = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return instance;
  }

  public String getFullProductName() {
    return System.getProperty("idea.product.name", "");
  }
}
