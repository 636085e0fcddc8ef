// Stand-in for the host's IdeaPluginDescriptor.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

public interface IdeaPluginDescriptor {
  PluginId getPluginId();

  /** A loaded plug-in is enabled. */
  default boolean isEnabled() {
    return true;
  }

  /** A plug-in with no product code is free. */
  default String getProductCode() {
    return null;
  }

  /** Shipped with the IDE rather than installed. */
  default boolean isBundled() {
    return false;
  }
}
