package com.intellij.ide.licensing;

// What the current licence handler found.
public interface HandlerResult {
}
