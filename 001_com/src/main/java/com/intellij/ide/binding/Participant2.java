package com.intellij.ide.binding;

// A participant of the session, as the access card lists it.
public interface Participant2 {
}
