package com.intellij.ide.remote.session.binding;

// A licence dialog card for the state of a remote session.
public interface StateHandle {
}
