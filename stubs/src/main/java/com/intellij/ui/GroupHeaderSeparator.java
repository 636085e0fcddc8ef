// Stand-in for the host's GroupHeaderSeparator: a caption over a line heading a group of list rows.
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import java.awt.Insets;

public class GroupHeaderSeparator extends JLabel {
  private boolean hideLine;

  public GroupHeaderSeparator(Insets labelInsets) {
    setBorder(new EmptyBorder(labelInsets));
  }

  public void setCaption(String caption) {
    setText(caption);
  }

  public void setHideLine(boolean hideLine) {
    this.hideLine = hideLine;
  }

  public void setCaptionCentered(boolean captionCentered) {
    setHorizontalAlignment(captionCentered ? SwingConstants.CENTER : SwingConstants.LEADING);
  }
}
