// Stand-in for the host's PresentableNodeDescriptor: only its coloured text fragment.
package com.intellij.ide.util.treeView;

import com.intellij.ui.SimpleTextAttributes;

public abstract class PresentableNodeDescriptor {
  public static final class ColoredFragment {
    private final String myText;
    private final String myToolTip;
    private final SimpleTextAttributes myAttributes;

    public ColoredFragment(String text, String toolTip, SimpleTextAttributes attributes) {
      myText = text;
      myToolTip = toolTip;
      myAttributes = attributes;
    }
  }
}
