// Stand-in for the host's PresentationData.
package com.intellij.ide.projectView;

import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.colors.TextAttributesKey;

import javax.swing.Icon;

public class PresentationData implements ItemPresentation {
  private final String myPresentableText;
  private final String myLocationString;
  private final Icon myIcon;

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
}
