package com.intellij.ide.licensing.model;

// Sends licence requests and answers them.
public interface RequestDispatcher {
}
