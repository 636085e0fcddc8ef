// Stand-in for the host's Disposer: the tree of disposables.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.NotNull;

public final class Disposer {
  private static final Map<Disposable, List<Disposable>> children = new IdentityHashMap<>();
  private static final Map<Disposable, Boolean> disposed = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

  public static Disposable newDisposable() {
    return () -> {
    };
  }

  public static synchronized void register(Disposable parent, Disposable child) {
    children.computeIfAbsent(parent, p -> new ArrayList<>()).add(child);
  }

  /**
   * A second call runs dispose again here, whereas the platform disposes each object only once.
   */
  public static void dispose(Disposable disposable) {
    List<Disposable> kids;
    synchronized (Disposer.class) {
      kids = children.remove(disposable);
    }
    if (kids != null) for (int i = kids.size() - 1; i >= 0; i--) dispose(kids.get(i));
    disposable.dispose();
    disposed.put(disposable, true);
  }

  public static boolean isDisposed(Disposable disposable) {
    return disposed.containsKey(disposable);
  }
  private static final Map<Disposable, List<Disposable>> ourChildren = new IdentityHashMap<>();

}
