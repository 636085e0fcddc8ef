package com.intellij.ide.licensing;

// Obtains a licence through an activation action.
public class ActionHandler implements ConfigElement<BuildInfoProvider> {
  private final AssetFlags owner;
  private final BuildInfoProvider target;

  /**
   * Parameter order differs from the fields: target first, owner last; the key is not kept.
   */
  public ActionHandler(BuildInfoProvider target, long key, AssetFlags owner) {
    this.owner = owner;
    this.target = target;
  }
}
