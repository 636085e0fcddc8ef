// Stand-in for the host's HintListener.
package com.intellij.ui;

import java.util.EventListener;
import java.util.EventObject;

public interface HintListener extends EventListener {
  void hintHidden(EventObject event);
}
