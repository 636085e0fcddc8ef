// Stand-in for the host's StatusBarWidget and the presentations a widget shows itself through.
package com.intellij.openapi.wm;

import com.intellij.util.Consumer;
import java.awt.event.MouseEvent;
import javax.swing.Icon;

public interface StatusBarWidget {
  String ID();

  default WidgetPresentation getPresentation() {
    return null;
  }

  interface WidgetPresentation {
    default String getTooltipText() {
      return null;
    }

    default String getShortcutText() {
      return null;
    }

    default Consumer<MouseEvent> getClickConsumer() {
      return null;
    }
  }

  interface TextPresentation extends WidgetPresentation {
    String getText();

    float getAlignment();
  }

  interface IconPresentation extends WidgetPresentation {
    Icon getIcon();
  }

  interface MultipleTextValuesPresentation extends WidgetPresentation {
    String getSelectedValue();

    default Icon getIcon() {
      return null;
    }
  }
}
