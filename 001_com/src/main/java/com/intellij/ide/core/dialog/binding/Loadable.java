package com.intellij.ide.core.dialog.binding;

// A model value that is loaded when asked for.
public interface Loadable<T> {
}
