// Stand-in for the host's DocumentListener.
package com.intellij.openapi.editor.event;

import java.util.EventListener;
import org.jetbrains.annotations.NotNull;

public interface DocumentListener extends EventListener {
  default void beforeDocumentChange(@NotNull DocumentEvent event) {
  }

  default void documentChanged(@NotNull DocumentEvent event) {
  }
}
