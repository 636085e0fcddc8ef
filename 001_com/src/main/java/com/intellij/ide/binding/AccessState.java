package com.intellij.ide.binding;

// The access a participant of the session is given, as a licence dialog card shows it.
public interface AccessState {
}
