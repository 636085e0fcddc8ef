// Stand-in for the host's EditorMouseMotionListener.
package com.intellij.openapi.editor.event;

import org.jetbrains.annotations.NotNull;

import java.util.EventListener;

public interface EditorMouseMotionListener extends EventListener {
  default void mouseMoved(@NotNull EditorMouseEvent event) {
  }
}
