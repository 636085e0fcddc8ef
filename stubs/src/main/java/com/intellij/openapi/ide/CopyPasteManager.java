// Stand-in for the host's CopyPasteManager: keeps the last contents copied.
package com.intellij.openapi.ide;

import java.awt.datatransfer.Transferable;

public class CopyPasteManager {
  private static final CopyPasteManager ourInstance = new CopyPasteManager();
  private Transferable myContents;

  public static CopyPasteManager getInstance() {
    return ourInstance;
  }

  public void setContents(Transferable contents) {
    // Not the system clipboard, unlike the host.
    myContents = contents;
  }

  public Transferable getContents() {
    return myContents;
  }
}
