// Stand-in for the host's EditorFactoryListener.
package com.intellij.openapi.editor.event;

import java.util.EventListener;
import org.jetbrains.annotations.NotNull;

public interface EditorFactoryListener extends EventListener {

  default void editorReleased(@NotNull EditorFactoryEvent event) {
  }
}
