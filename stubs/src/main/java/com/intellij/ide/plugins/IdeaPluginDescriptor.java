// Stand-in for the host's IdeaPluginDescriptor.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

public interface IdeaPluginDescriptor {
  PluginId getPluginId();

  boolean isEnabled();

  String getProductCode();
  /** Shipped with the IDE rather than installed. */
  default boolean isBundled() {
    return false;
  }
}
