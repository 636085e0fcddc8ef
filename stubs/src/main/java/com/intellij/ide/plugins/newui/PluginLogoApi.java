// Stand-in for the host's PluginLogoApi: the host's plug-in logos are not here, so no plug-in has one.
package com.intellij.ide.plugins.newui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;

import javax.swing.Icon;

public final class PluginLogoApi {
  public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Object project) {
    return null;
  }
}
