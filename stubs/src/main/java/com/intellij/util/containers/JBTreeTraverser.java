// Stand-in for the host's JBTreeTraverser: walks a tree given by a children function.
package com.intellij.util.containers;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class JBTreeTraverser<T> {
  private final T myRoot;
  private final Function<? super T, ? extends Iterable<? extends T>> myChildren;

  public JBTreeTraverser(T root, Function<? super T, ? extends Iterable<? extends T>> children) {
    myRoot = root;
    myChildren = children;
  }

  public @NotNull JBIterable<T> preOrderDfsTraversal() {
    // Walks the whole tree at once, not lazily as the host's does.
    List<T> result = new ArrayList<>();
    collect(myRoot, result);
    return JBIterable.from(result);
  }

  private void collect(T node, List<T> result) {
    result.add(node);
    for (T child : myChildren.apply(node)) collect(child, result);
  }
}
