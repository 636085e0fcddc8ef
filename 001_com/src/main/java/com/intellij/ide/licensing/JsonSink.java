package com.intellij.ide.licensing;

// Receives the events JsonEventDispatcher reads from a JSON document.
public interface JsonSink {
}
