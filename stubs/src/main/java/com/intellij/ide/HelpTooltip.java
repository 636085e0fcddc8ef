// Stand-in for the host's HelpTooltip: sets the description as the component's plain tooltip.
package com.intellij.ide;

import javax.swing.JComponent;

public class HelpTooltip {
  private String myDescription;

  public HelpTooltip setDescription(String description) {
    myDescription = description;
    return this;
  }

  public void installOn(JComponent component) {
    component.setToolTipText(myDescription);
  }

  public static void dispose(JComponent component) {
    component.setToolTipText(null);
  }

  /**
   * Does nothing here; the host hides a help popup that is showing.
   */
  public static void hide(JComponent component) {
  }
}
