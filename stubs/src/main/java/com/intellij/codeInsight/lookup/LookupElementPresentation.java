// Stand-in for the host's LookupElementPresentation: how a variant is shown.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

public class LookupElementPresentation {
  private String myItemText;
  private String myTailText;
  private String myTypeText;
  private boolean myTypeGrayed;
  private Icon myIcon;

  public void setItemText(String text) {
    myItemText = text;
  }

  public String getItemText() {
    return myItemText;
  }

  public String getTailText() {
    return myTailText;
  }

  public void setTypeText(String text) {
    myTypeText = text;
  }

  public String getTypeText() {
    return myTypeText;
  }

  public void setTypeGrayed(boolean grayed) {
    myTypeGrayed = grayed;
  }

  public boolean isTypeGrayed() {
    return myTypeGrayed;
  }

  public void setIcon(Icon icon) {
    myIcon = icon;
  }

  public Icon getIcon() {
    return myIcon;
  }

  public void setTailText(String text, boolean grayed) {
    // Ignores grayed, unlike the platform, which stores it with the tail text.
    myTailText = text;
  }
}
