package com.intellij.ide.binding;

// A licence dialog card that runs the calls of its model.
public interface Invoker {
}
