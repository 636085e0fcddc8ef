// Stand-in for the host's PresentableNodeDescriptor: only its coloured text fragment.
package com.intellij.ide.util.treeView;

import com.intellij.ui.SimpleTextAttributes;

public abstract class PresentableNodeDescriptor {
  public static final class ColoredFragment {
    public ColoredFragment(String text, String toolTip, SimpleTextAttributes attributes) {
    }
  }
}
