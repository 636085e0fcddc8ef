// Stand-in for the host's DnDNativeTarget: a drop from outside the IDE, with its transferable.
package com.intellij.ide.dnd;

import java.awt.datatransfer.Transferable;

public interface DnDNativeTarget extends DnDTarget {
  interface EventInfo {
    Transferable getTransferable();
  }
}
