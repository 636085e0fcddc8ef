package com.intellij.ide.licensing;

// The log a licence session of one product writes to.
public interface LogContext {
}
