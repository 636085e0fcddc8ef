// Stand-in for the host's TreeVisitor: decides at each path how a tree walk goes on.
package com.intellij.ui.tree;

import javax.swing.tree.TreePath;

public interface TreeVisitor {
  Action visit(TreePath path);

  enum Action { INTERRUPT, CONTINUE, SKIP_CHILDREN, SKIP_SIBLINGS }

  /** Looks for the node whose converted value matches the component, going into the nodes that contain it. */
  abstract class ByComponent<C, T> implements TreeVisitor {
    private final C myComponent;
    private final com.intellij.util.Function<Object, ? extends T> myConverter;

    public ByComponent(C component, com.intellij.util.Function<Object, ? extends T> converter) {
      myComponent = component;
      myConverter = converter;
    }

    @Override
    public Action visit(TreePath path) {
      T value = myConverter.fun(path.getLastPathComponent());
      if (value == null) return Action.SKIP_CHILDREN;
      if (matches(value, myComponent)) return Action.INTERRUPT;
      return contains(value, myComponent) ? Action.CONTINUE : Action.SKIP_CHILDREN;
    }

    protected boolean matches(T pathComponent, C thisComponent) {
      return pathComponent.equals(thisComponent);
    }

    protected abstract boolean contains(T pathComponent, C thisComponent);
  }
}
