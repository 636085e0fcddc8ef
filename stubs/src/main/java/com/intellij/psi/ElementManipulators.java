// Stand-in for the host's ElementManipulators: the manipulator registered for an element's class or one of its supertypes.
package com.intellij.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ElementManipulators {
  public static final ElementManipulators INSTANCE = new ElementManipulators();

  private final Map<Class<?>, ElementManipulator<?>> myManipulators = new ConcurrentHashMap<>();

  /**
   * Only manipulators added here are found; IntelliJ also finds those registered through the
   * elementManipulator extension point.
   */
  public void addExplicitExtension(@NotNull Class<?> forClass, @NotNull ElementManipulator<?> manipulator) {
    myManipulators.put(forClass, manipulator);
  }

  @SuppressWarnings("unchecked")
  public static @Nullable <T extends PsiElement> ElementManipulator<T> getManipulator(@NotNull T element) {
    Deque<Class<?>> queue = new ArrayDeque<>();
    queue.add(element.getClass());
    while (!queue.isEmpty()) {
      Class<?> aClass = queue.poll();
      ElementManipulator<?> manipulator = INSTANCE.myManipulators.get(aClass);
      if (manipulator != null) return (ElementManipulator<T>)manipulator;
      if (aClass.getSuperclass() != null) queue.add(aClass.getSuperclass());
      queue.addAll(java.util.List.of(aClass.getInterfaces()));
    }
    return null;
  }
}
