/*
 * Runs a breadth-first search from each node not yet placed, following dependencies.get through
 * any element, and gathers the nodes it reaches into a component. When a search reaches a node
 * that an earlier search placed, that earlier component is merged into the new one and dropped,
 * which handles one-way links. For example, with only B linking to A, starting at A gives {A},
 * then starting at B reaches A and yields {B, A}.
 */
package com.jetbrains.php.refactoring.codesmells;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Splits the given nodes into connected components along the links of a dependency map. Links may
 * pass through elements that are not nodes; such elements join components but are not members.
 */
public class DependencyGraph<T> {
  private final List<Set<T>> myComponents = new ArrayList<>();
  private final Map<T, Set<T>> myComponentOf = new HashMap<>();

  public DependencyGraph(@NotNull Collection<? extends T> nodes, @NotNull DependencyMap<T, T> dependencies) {
    for (T node : nodes) {
      // Skipped once placed, whether by its own search or by an earlier one that reached it.
      if (myComponentOf.containsKey(node)) continue;
      Set<T> component = new LinkedHashSet<>();
      Set<T> visited = new HashSet<>();
      Deque<T> queue = new ArrayDeque<>();
      queue.add(node);
      visited.add(node);
      while (!queue.isEmpty()) {
        T current = queue.poll();
        if (nodes.contains(current)) {
          Set<T> existing = myComponentOf.get(current);
          if (existing != null && existing != component) {
            component.addAll(existing);
            for (T member : existing) myComponentOf.put(member, component);
            // Removed by identity, so a different component with equal contents would not also be
            // dropped.
            myComponents.removeIf(c -> c == existing);
          }
          component.add(current);
          myComponentOf.put(current, component);
        }
        for (T next : dependencies.get(current)) {
          if (visited.add(next)) queue.add(next);
        }
      }
      myComponents.add(component);
    }
  }

  public @NotNull List<Set<T>> getComponents() {
    return myComponents;
  }

  public @Nullable Set<T> getContainingGraphComponent(@NotNull T node) {
    return myComponentOf.get(node);
  }
}
