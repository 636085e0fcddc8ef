// Stand-in for the host's DynamicPaidPluginsService: a host with no paid plug-ins has none to load.
package com.intellij.ide.plugins;

public final class DynamicPaidPluginsService {
  private static final DynamicPaidPluginsService instance = new DynamicPaidPluginsService();

  public static DynamicPaidPluginsService getInstance() {
    return instance;
  }

  public void loadPaidPlugins() {
  }
}
