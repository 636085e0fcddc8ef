package com.intellij.ide.statistics;

// Logs the usage events of the licence dialog.
public interface StatEventLogger {
}
