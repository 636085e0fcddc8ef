// Stand-in for the host's DocumentEvent.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Document;
import java.util.EventObject;
import org.jetbrains.annotations.NotNull;

public class DocumentEvent extends EventObject {
  /**
   * Carries only the document, no change.
   */
  public DocumentEvent(@NotNull Document document) {
    super(document);
  }
}
