package com.intellij.ide.licensing;

// Obtains a licence from the project's settings.
public class ProjectHandler implements ConfigElement<BuildInfoProvider> {
  private final AssetFlags owner;
  private final BuildInfoProvider target;

  /**
   * Same fields as BrowsableItem, but the constructor takes owner before target.
   */
  public ProjectHandler(long key, AssetFlags owner, BuildInfoProvider target) {
    this.owner = owner;
    this.target = target;
  }
}
