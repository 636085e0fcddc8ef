package com.intellij.ide.diagnostics;

// The log a licence session of one product writes to.
public interface LogContext {
}
