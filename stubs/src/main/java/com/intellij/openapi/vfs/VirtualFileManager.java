// Stand-in for the host's VirtualFileManager: the VFS change topic, URLs and the listeners of file changes.
package com.intellij.openapi.vfs;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.util.messages.Topic;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VirtualFileManager {
  public static final Topic<BulkFileListener> VFS_CHANGES = new Topic<>("NewVirtualFileSystem changes", BulkFileListener.class);
  private static final VirtualFileManager ourInstance = new VirtualFileManager();
  private final List<VirtualFileListener> myListeners = new CopyOnWriteArrayList<>();

  public static @NotNull String constructUrl(@NotNull String protocol, @NotNull String path) {
    return protocol + "://" + path;
  }

  /** The path part of a URL ("file:///a/b" gives "/a/b"); a plain path stays as it is. */
  public static @NotNull String extractPath(@NotNull String url) {
    int separator = url.indexOf("://");
    return separator < 0 ? url : url.substring(separator + 3);
  }

  public static VirtualFileManager getInstance() {
    return ourInstance;
  }

  /**
   * Listeners are kept but never told of any change here, unlike the platform.
   */
  public void addVirtualFileListener(@NotNull VirtualFileListener listener, @NotNull Disposable parentDisposable) {
    myListeners.add(listener);
    Disposer.register(parentDisposable, () -> removeVirtualFileListener(listener));
  }

  public void removeVirtualFileListener(@NotNull VirtualFileListener listener) {
    myListeners.remove(listener);
  }
}
