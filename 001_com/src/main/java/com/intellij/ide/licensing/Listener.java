package com.intellij.ide.licensing;

// Told when the licence state of a product changes.
public interface Listener {
}
