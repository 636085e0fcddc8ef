package com.intellij.ide.licensing;

// Obtains a licence through the account in a browser.
public class BrowsableItem implements ConfigElement<BuildInfoProvider> {
  private final AssetFlags owner;
  private final BuildInfoProvider target;

  /**
   * Owner and target are final, so pointing at another build or manager needs a new handler.
   */
  public BrowsableItem(long key, BuildInfoProvider target, AssetFlags owner) {
    this.owner = owner;
    this.target = target;
  }
}
