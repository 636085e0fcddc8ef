// Stand-in for the host's PluginManagerCore: keeps the ids of disabled plug-ins.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginManagerCore {
  private static final Set<PluginId> disabled = ConcurrentHashMap.newKeySet();

  public static boolean disablePlugin(PluginId id) {
    return disabled.add(id);
  }
}
