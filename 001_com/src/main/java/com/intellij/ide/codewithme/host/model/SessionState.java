package com.intellij.ide.codewithme.host.model;

// The state of the host's shared session, with the access mode it runs in.
public interface SessionState {
}
