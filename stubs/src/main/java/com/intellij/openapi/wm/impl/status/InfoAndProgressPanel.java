// Stand-in for the host's InfoAndProgressPanel: the client property that marks a balloon that is never shown.
package com.intellij.openapi.wm.impl.status;

public class InfoAndProgressPanel {
  public static final String FAKE_BALLOON = "InfoAndProgressPanel.fakeBalloon";
}
