package com.intellij.ide.licensing;

// Obtains licences for a tool from a licence server.
public interface ToolHandler {
}
