// Stand-in for the host's TitlePanel: a popup caption showing a text, with an icon for the active and inactive state.
package com.intellij.ui;

import javax.swing.Icon;
import javax.swing.JLabel;
import java.awt.BorderLayout;

public class TitlePanel extends CaptionPanel {
  private final JLabel myLabel = new JLabel();

  /**
   * The inactive icon is ignored here; the host's panel shows it while the popup is inactive.
   */
  public TitlePanel(Icon regular, Icon inactive) {
    super();
    setLayout(new BorderLayout());
    myLabel.setIcon(regular);
    add(myLabel, BorderLayout.CENTER);
  }

  public void setText(String text) {
    myLabel.setText(text);
  }
}
