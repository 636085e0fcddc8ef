// Stand-in for the host's PluginId.
package com.intellij.openapi.extensions;

public final class PluginId {
  private final String idString;

  private PluginId(String idString) {
    this.idString = idString;
  }

  private static final java.util.Map<String, PluginId> ourIds = new java.util.concurrent.ConcurrentHashMap<>();

  /** One id object a string, as the host keeps them. */
  public static PluginId getId(String idString) {
    return ourIds.computeIfAbsent(idString, PluginId::new);
  }

  public String getIdString() {
    return idString;
  }
}
