// Stand-in for the host's FileDocumentManagerListener.
package com.intellij.openapi.fileEditor;

import java.util.EventListener;

public interface FileDocumentManagerListener extends EventListener {
  default void beforeAllDocumentsSaving() {
  }
}
