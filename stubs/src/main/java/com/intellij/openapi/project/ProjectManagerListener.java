// Stand-in for the host's ProjectManagerListener.
package com.intellij.openapi.project;

import java.util.EventListener;
import org.jetbrains.annotations.NotNull;

/**
 * Only projectClosing here; the platform declares more.
 */
public interface ProjectManagerListener extends EventListener {
  default void projectClosing(@NotNull Project project) {
  }
}
