package com.intellij.ide.binding;

// A licence dialog card for a session.
public interface SessionModel {
}
