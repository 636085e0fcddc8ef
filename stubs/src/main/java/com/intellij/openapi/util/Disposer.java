// Stand-in for the host's Disposer: a tree of disposables; disposing a parent disposes its children first.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class Disposer {
  private static final Map<Disposable, List<Disposable>> ourChildren = new IdentityHashMap<>();

  public static synchronized void register(@NotNull Disposable parent, @NotNull Disposable child) {
    ourChildren.computeIfAbsent(parent, p -> new ArrayList<>()).add(child);
  }

  public static void dispose(@NotNull Disposable disposable) {
    List<Disposable> children;
    synchronized (Disposer.class) {
      children = ourChildren.remove(disposable);
    }
    if (children != null) {
      for (int i = children.size() - 1; i >= 0; i--) dispose(children.get(i));
    }
    disposable.dispose();
  }
}
