// Stand-in for the host's AllIcons: blank icons, the host's images are not here.
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Each icon is an ImageIcon with no image, so it paints nothing and reports a width and height of
 * -1, where the host's icons are real images.
 */
public final class AllIcons {
  public static final class Language {
    public static final Icon Php = new ImageIcon();
  }

  public static final class Modules {
    public static final Icon ExcludeRoot = new ImageIcon();
  }

  public static final class ToolbarDecorator {
    public static final Icon AddFolder = new ImageIcon();
  }

  public static final class Nodes {
    public static final Icon PpLibFolder = new ImageIcon();
    public static final Icon Field = new ImageIcon();
    public static final Icon Method = new ImageIcon();
  }

  public static final class Actions {
    public static final Icon Refresh = new ImageIcon();
    public static final Icon Preview = new ImageIcon();
    public static final Icon Cancel = new ImageIcon();
    public static final Icon Suspend = new ImageIcon();
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = new ImageIcon();
  }

  public static final class Debugger {
    public static final Icon Console = new ImageIcon();
  }

  public static final class Ide {
    public static final Icon Readonly = new ImageIcon();
    public static final Icon External_link_arrow = new ImageIcon();
    public static final Icon Gift = new ImageIcon();
  }

  public static final class Plugins {
    public static final Icon PluginLogo = new ImageIcon();
    public static final Icon Disabled = new ImageIcon();
  }

  public static final class General {
    public static final Icon Floating = new ImageIcon();
    public static final Icon BalloonError = new ImageIcon();
    public static final Icon BalloonInformation = new ImageIcon();
    public static final Icon InspectionsOK = new ImageIcon();
    public static final Icon ArrowDown = new ImageIcon();
    public static final Icon ArrowRight = new ImageIcon();
  }
}
