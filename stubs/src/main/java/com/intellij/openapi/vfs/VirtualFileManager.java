// Stand-in for the host's VirtualFileManager: the listeners of file changes.
package com.intellij.openapi.vfs;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jetbrains.annotations.NotNull;

public class VirtualFileManager {
  private static final VirtualFileManager ourInstance = new VirtualFileManager();
  private final List<VirtualFileListener> myListeners = new CopyOnWriteArrayList<>();

  public static VirtualFileManager getInstance() {
    return ourInstance;
  }

  public void addVirtualFileListener(@NotNull VirtualFileListener listener, @NotNull Disposable parentDisposable) {
    myListeners.add(listener);
    Disposer.register(parentDisposable, () -> removeVirtualFileListener(listener));
  }

  public void removeVirtualFileListener(@NotNull VirtualFileListener listener) {
    myListeners.remove(listener);
  }
}
