// Stand-in for the host's FileChooser: the stand-in host shows no dialog, so nothing is chosen.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Consumer;
import org.jetbrains.annotations.Nullable;

import java.awt.Component;
import java.util.List;

public final class FileChooser {
  public static @Nullable VirtualFile chooseFile(FileChooserDescriptor descriptor, @Nullable Component parent, @Nullable Project project,
                                                 @Nullable VirtualFile toSelect) {
    return null;
  }

  /**
   * The callback is never called, as when the platform's dialog is cancelled.
   */
  public static void chooseFiles(FileChooserDescriptor descriptor, @Nullable Project project, @Nullable Component parent,
                                 @Nullable VirtualFile toSelect, Consumer<? super List<VirtualFile>> callback) {
  }
}
