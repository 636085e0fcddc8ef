package com.intellij.ide.binding;

// A licence dialog card for a client session.
public interface ClientSession2 {
}
