// Stand-in for the host's PresentationData.
package com.intellij.ide.projectView;

import com.intellij.ide.util.treeView.PresentableNodeDescriptor;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.colors.TextAttributesKey;

import javax.swing.Icon;

public class PresentationData implements ItemPresentation {
  private final String myPresentableText;
  private final String myLocationString;
  private Icon myIcon;
  private String myTooltip;
  private java.awt.Color myForcedTextForeground;

  public PresentationData() {
    this(null, null, null, null);
  }

  /**
   * attributesKey is ignored here; the IDE keeps it for the text.
   */
  public PresentationData(String presentableText, String locationString, Icon icon, TextAttributesKey attributesKey) {
    myPresentableText = presentableText;
    myLocationString = locationString;
    myIcon = icon;
  }

  @Override
  public String getPresentableText() {
    return myPresentableText;
  }

  @Override
  public String getLocationString() {
    return myLocationString;
  }

  @Override
  public Icon getIcon(boolean unused) {
    return myIcon;
  }

  public void setIcon(Icon icon) {
    myIcon = icon;
  }

  public String getTooltip() {
    return myTooltip;
  }

  public void setTooltip(String tooltip) {
    myTooltip = tooltip;
  }

  public java.awt.Color getForcedTextForeground() {
    return myForcedTextForeground;
  }

  public void setForcedTextForeground(java.awt.Color color) {
    myForcedTextForeground = color;
  }

  /**
   * Drops the fragment; the IDE adds it to the coloured text.
   */
  public void addText(PresentableNodeDescriptor.ColoredFragment fragment) {
  }
}
