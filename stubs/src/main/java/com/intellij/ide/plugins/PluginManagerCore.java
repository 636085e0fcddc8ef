// Stand-in for the host's PluginManagerCore: keeps the ids of disabled plug-ins.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginManagerCore {
  public static final PluginManagerCore INSTANCE = new PluginManagerCore();
  private static final Set<PluginId> disabled = ConcurrentHashMap.newKeySet();

  /** No plug-in is installed beside the host. */
  public static boolean isPluginInstalled(PluginId id) {
    return false;
  }

  public static boolean arePluginsInitialized() {
    return true;
  }

  public static IdeaPluginDescriptor[] getPlugins() {
    // Empty here, unlike the IDE, which returns all loaded plug-ins.
    return new IdeaPluginDescriptor[0];
  }

  public java.util.concurrent.CompletableFuture<java.util.List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
    return java.util.concurrent.CompletableFuture.completedFuture(java.util.List.of());
  }

  public static boolean isDisabled(PluginId id) {
    return disabled.contains(id);
  }

  public static boolean disablePlugin(PluginId id) {
    return disabled.add(id);
  }
}
