package com.intellij.ide.codewithme.access;

// The access a shared session gives its guests.
public interface AccessMode {
}
