package com.intellij.ide.statistics;

// How a licence dialog action ended.
public interface ActionResult {
}
