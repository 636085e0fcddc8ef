// Stand-in for the host's PluginManager: the one plug-in loaded is the one META-INF/plugin.xml describes.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;

public final class PluginManager {
  /**
   * Always empty here, unlike the IDE, which lists every loaded plug-in.
   */
  public static IdeaPluginDescriptor[] getPlugins() {
    return new IdeaPluginDescriptor[0];
  }

  public static @Nullable IdeaPluginDescriptor getPlugin(@Nullable PluginId id) {
    if (id == null) return null;
    try (InputStream stream = PluginManager.class.getResourceAsStream("/META-INF/plugin.xml")) {
      if (stream == null) return null;
      String loaded = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getElementsByTagName("id").item(0).getTextContent().trim();
      if (!loaded.equals(id.getIdString())) return null;
      return new IdeaPluginDescriptor() {
        @Override
        public PluginId getPluginId() {
          return PluginId.getId(loaded);
        }

        @Override
        public boolean isEnabled() {
          return true;
        }

        @Override
        public String getProductCode() {
          return null;
        }
      };
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot read META-INF/plugin.xml", e);
    }
  }
}
