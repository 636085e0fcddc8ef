// Stand-in for the host's VirtualFileManager: the VFS change topic and URLs.
package com.intellij.openapi.vfs;

import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.util.messages.Topic;
import org.jetbrains.annotations.NotNull;

public abstract class VirtualFileManager {
  public static final Topic<BulkFileListener> VFS_CHANGES = new Topic<>("NewVirtualFileSystem changes", BulkFileListener.class);

  public static @NotNull String constructUrl(@NotNull String protocol, @NotNull String path) {
    return protocol + "://" + path;
  }
}
