package com.intellij.ide.statistics;

// Where a licence dialog usage event comes from.
public interface EventSource {
}
