package com.intellij.ide.licensing;

// Tells the licence handlers about the running build of a plug-in.
public class DefaultBuildInfoProvider implements BuildInfoProvider {
  private final CallArgs product;
  private final String pluginId;
  private final int version;

  /**
   * All three fields are final, so a provider for another plug-in version has to be made anew.
   */
  public DefaultBuildInfoProvider(long key, CallArgs product, String pluginId, int version) {
    this.product = product;
    this.pluginId = pluginId;
    this.version = version;
  }
}
